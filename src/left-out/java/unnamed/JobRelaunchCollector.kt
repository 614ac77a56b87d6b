/*
 * Collects flow values in one of two modes chosen by kind. With kind 0, each emitted value cancels
 * and joins the job stored in target, then launches a new job in scope that runs action on the
 * value, so the previous job has finished before the next one starts. Any other kind treats values
 * as booleans and writes a derived boolean into the BooleanState in target.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class JobRelaunchCollector(
    val target: Any?,
    val scope: Any?,
    val action: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val holder = target as ObjectHolder
                val job = holder.value as Job?
                if (job != null) {
                    // Joining waits until the cancelled job has completed, so the old job and the
                    // new one never run side by side.
                    job.cancel(CancellationMarker())
                    job.join()
                }
                val launchScope = scope as CoroutineScope
                val block = TaskAction(action as TwoArgFunction, value, launchScope, null, 1)
                // UNDISPATCHED runs the block on the current thread up to its first suspension,
                // and the job is stored so the next emit can cancel it.
                holder.value = launchScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = block as (suspend CoroutineScope.() -> Unit),
                )
            }
            else -> {
                val booleanValue = value as Boolean
                val pair = scope as ComposedState
                (target as BooleanState).value = if (booleanValue) {
                    ((action as ObservableState<*>).value as TwoArgFunction)
                        .invoke(pair.source.snapshot(), (pair.current as StateHolder<*>).value) as Boolean
                } else {
                    // A false value skips the predicate and writes false directly.
                    false
                }
            }
        }
    }
}
