/*
 * A process-wide gate: every caller of awaitGate suspends until the shared deferred completes.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred

abstract class DeferredGate {

    companion object {

        val gate = CompletableDeferred<Unit>()

        suspend fun awaitGate() = gate.await()
    }
}
