package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Completes the startup gate after three seconds unless it is already complete.
class DelayedCompleter : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(3000L)
        val deferred = DeferredGate.gate
        // Skipping an already completed deferred keeps any earlier completion in place; complete
        // would return false anyway.
        if (deferred.isCompleted) {
            return
        } else {
            deferred.complete(Unit)
            return
        }
    }
}
