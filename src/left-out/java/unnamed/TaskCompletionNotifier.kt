/*
 * resetAndLock takes the mutex and clears both flags. waitIdle locks and at once unlocks, so it
 * waits for that holder. dispose sets disposed and frees the mutex. Density values come from the
 * wrapped density.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

/**
 * Lock that callers can wait on until [dispose] releases it.
 */
internal class TaskCompletionNotifier(val density: Density2) : PressScope,
    Density2 by density {
    private val mutex = Mutex(false)
    var pending = false
    var disposed = false

    suspend fun waitIdle() : Boolean {
        if (!disposed && !pending) {
            mutex.lock()
            mutex.unlock()
        }
        return disposed
    }

    suspend fun resetAndLock() {
        mutex.lock()
        disposed = false
        pending = false
    }

    fun dispose() {
        disposed = true
        if (mutex.isLocked) mutex.unlock()
    }
}
