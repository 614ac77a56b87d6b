/*
 * Runs one coroutine at a time in a scope whose context adds this object as the exception handler.
 * relaunch cancels any running job before launching the block again, and both cancel methods
 * cancel and forget it. A failure is tagged with a trace when its context carries an ErrorContext,
 * then passed to the constructor context's handler.
 */
package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class RelaunchableJob(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) : JobController, CoroutineExceptionHandler {
    val context = context
    val block = block

    val scope = CoroutineScope(context + this)
    var job: Job? = null

    override fun relaunch() {
        job?.cancel("Old job was still running!")
        job = scope.launch(block = block)
    }

    override fun cancelAndClear() {
        job?.cancel(ControllerCancellation(1))
        job = null
    }

    override fun cancelPending() {
        job?.cancel(ControllerCancellation(1))
        job = null
    }

    override val key = CoroutineExceptionHandler.Key

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        context[ErrorContext.Key]?.let {
            Helpers.attachTrace(ContextAction(11, it, this), exception)
        }
        // Reads the constructor's context rather than the scope's, where this object replaces any
        // other handler.
        val handler = this.context[key] ?: throw exception // throw the exception if it's not handled
        handler.handleException(context, exception)
    }
}
