/*
 * Runs one of three suspending actions on the same owner, chosen by the variant fixed at
 * construction. Variant 0 starts the owner. Variant 1 waits for readiness, then forwards conflated
 * state updates. Any other variant attempts a connection unless a failed result is already
 * recorded.
 */
package unnamed

import kotlinx.coroutines.flow.conflate

class ConnectionStateCollector(
    private val variant: Int,
    private val manager: ConnectionStateOwner
) {
    suspend operator fun invoke(): Any? {
        when (variant) {
            0 -> {
                manager.start()
                return Unit
            }
            1 -> {
                // Wait until the owner is ready, then forward only the latest state changes.
                manager.readiness.deferred.await()
                // conflate drops updates the slower forwarder has not taken yet, so only the
                // latest is delivered; collect suspends until the update flow ends.
                manager.getMessages().updates().conflate().collect(StateForwarder(1, manager))
                return Unit
            }
            else -> {
                val result = manager.connectionResult
                // An existing FailedState is returned as is, and connect is not attempted.
                if (result.current() is FailedState) return result.current()
                try {
                    manager.connect()
                } catch (err: Throwable) {
                    // Any Throwable from connect is returned wrapped with -1 rather than
                    // propagated.
                    return FailureResult(err, -1)
                }
                return manager.finish(false)
            }
        }
    }
}
