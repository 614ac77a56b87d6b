/*
 * Base for workers that run a block inside a supervisor scope and expose an isRunning flag while
 * it runs. Its companion adds a helper that consumes every change of a touch event.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope

abstract class SupervisedWorker(
    @JvmField val connection: InputDispatcher,
    @JvmField val callback: Function2<*, *, *>,
    @JvmField var listener: WorkerListener,
) {

    /** True while [runSupervised] is running its block. */
    @JvmField
    var isRunning: Boolean = false

    @JvmField
    val components = ComponentHolder(11)

    suspend fun runSupervised(action: suspend CoroutineScope.() -> Unit) {
        isRunning = true
        // supervisorScope returns only after every child launched by the block has finished, and
        // one child failing does not cancel the others. isRunning therefore stays true until all
        // children are done.
        supervisorScope {
            action()
        }
        isRunning = false
    }

    companion object {
        /** Consumes every change of the event. */
        @JvmStatic
        fun dispatchAll(listener: TouchEvent) {
            val changes = listener.changes
            val size = changes.size
            for (i in 0 until size) {
                (changes[i] as TouchChange).consume()
            }
        }
    }
}
