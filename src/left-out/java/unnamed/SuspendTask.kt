/*
 * Suspend lambda dispatching on type. Some branches pass delayMillis to a ticker or event bus.
 * Others delay first and then fail a waiting continuation or call into target. Type 5 reads
 * delayMillis as a packed duration rather than milliseconds.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

class SuspendTask(
    val target: Any?,
    val delayMillis: Long,
    val type: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Same fields as the primary constructor, with delayMillis first.
     */
    constructor(delayMillis: Long, target: Any?, type: Int) : this(target, delayMillis, type)

    override suspend fun invoke(scope: CoroutineScope) {
        when (type) {
            0 -> (target as TickerHolder).ticker.tick(delayMillis)

            1 -> (target as EventBus).send(TimestampEvent(delayMillis), EventTargets.DEFAULT)

            2 -> {
                // The two delays add up to delayMillis.
                delay(delayMillis - 8L)
                delay(8L)
                // once the whole delay has passed, the waiting continuation is failed
                (target as TimeoutGuard).continuation?.resumeWith(Result.failure(TimeoutError(delayMillis)))
            }

            3 -> (target as ads_mobile_sdk.p22).a(delayMillis, null, null, false)

            4 -> (target as ads_mobile_sdk.sv1).c.e(delayMillis)

            5 -> {
                // the value is a packed kotlin.time.Duration: the lowest bit selects milliseconds over nanoseconds
                val amount = delayMillis shr 1
                // Example: 7 has bit 1 set, so amount 3 means 3 milliseconds. 6 has it clear, so 3
                // nanoseconds.
                delay(if ((delayMillis and 1L) == 0L) amount.nanoseconds else amount.milliseconds)
                ads_mobile_sdk.g5.a(target as ads_mobile_sdk.g5)
            }

            else -> {
                val owner = target as ads_mobile_sdk.p30
                owner.a(owner.m, owner.o, delayMillis)
            }
        }
    }
}
