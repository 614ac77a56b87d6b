/*
 * Implements DispatchTarget by broadcasting to the map handed to the BaseCryptoReceiver base
 * class, which it reads back as secondary and scope. Map keys are ignored. Each method only
 * launches work and returns, so the suspend methods never wait for any target to finish. A
 * target's failure goes to the scope's job rather than to the caller.
 */
package unnamed

import ads_mobile_sdk.n13
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Forwards every call to each registered target, each on its own coroutine.
class DirectDispatchAction(
    scope: CoroutineScope,
    source: Map<String, DispatchTarget>
) : BaseCryptoReceiver(scope, source), DispatchTarget {

    override suspend fun dispatchEvents(event: n13) {
        // If secondary holds something other than a Map, this cast throws ClassCastException
        // before any target is called.
        val s = this.secondary as Map<String, DispatchTarget>
        for ((_, fn) in s) {
            (this.scope as CoroutineScope).launch(LaunchContext.dispatcher) {
                // Every target receives the same event instance.
                fn.dispatchEvents(event)
            }
        }
    }

    override suspend fun dispatchPending() {
        for ((_, fn) in this.secondary as Map<String, DispatchTarget>) {
            (this.scope as CoroutineScope).launch(LaunchContext.dispatcher) {
                fn.dispatchPending()
            }
        }
    }

    /**
     * Not a suspend function; it can run outside a coroutine because launch needs only the stored
     * scope.
     */
    override fun dispatchAll() {
        for ((_, fn) in this.secondary as Map<String, DispatchTarget>) {
            (this.scope as CoroutineScope).launch(LaunchContext.dispatcher) {
                fn.dispatchAll()
            }
        }
    }

    override suspend fun dispatchMap(map: Map<String, Any>) {
        for ((_, fn) in this.secondary as Map<String, DispatchTarget>) {
            (this.scope as CoroutineScope).launch(LaunchContext.dispatcher) {
                fn.dispatchMap(map)
            }
        }
    }

    override suspend fun dispatchRequest(request: BaseRequest) {
        for ((_, fn) in this.secondary as Map<String, DispatchTarget>) {
            (this.scope as CoroutineScope).launch(LaunchContext.dispatcher) {
                fn.dispatchRequest(request)
            }
        }
    }
}
