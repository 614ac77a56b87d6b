/*
 * Suspend lambda whose integer type selects how timeoutMillis is delivered. The target is an
 * interaction controller's time handler, a transaction's event bus, or another object named in the
 * branch. Owner and payload are cast per branch.
 */
package unnamed

import android.net.Network
import kotlinx.coroutines.CoroutineScope

class SuspendNetworkTask(
    var owner: Any?,
    val timeoutMillis: Long,
    val payload: Any?,
    val type: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Both secondary constructors leave owner null, so types 1 and 2 must be built with the
     * primary constructor.
     */
    constructor(payload: InteractionController, timeoutMillis: Long) : this(null, timeoutMillis, payload, 0)

    constructor(timeoutMillis: Long, payload: TaskBlock) : this(null, timeoutMillis, payload, 3)

    /**
     * Types 0 to 2 return Unit. Only the else branch returns its call's own result.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (type) {
            0 -> (payload as InteractionController).timeHandler(scope, TimestampEvent(timeoutMillis))

            1 -> {
                val settings = payload as TransactionSettings
                // A non-Transaction owner throws ClassCastException here.
                val transaction = owner as Transaction
                transaction.eventBus.send(TimeoutEvent(timeoutMillis), settings.target).value
            }

            2 -> (owner as ads_mobile_sdk.p22).a(timeoutMillis, payload as Network, null, false)

            else -> return ads_mobile_sdk.ax0.f.h(timeoutMillis, ScopedTask(scope, payload as TaskBlock, null, 6))
        }
        return Unit
    }
}
