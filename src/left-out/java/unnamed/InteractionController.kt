/*
 * Extends the drag node base so that a drag's user input runs through the state holder's priority
 * runner at user-input priority. Seek and playback events instead launch undispatched coroutines
 * on the node scope. dispatchUserInput needs holder assigned first and hands back either the
 * suspension marker or Unit. The two event handlers do nothing while the node is detached, or when
 * previousState or nextState is the matching no-op callback.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

// Drag node that runs drags through the holder's priority runner and launches the start and stop callbacks.
class InteractionController (
    action: ActionSuspendFunction,
    active: Boolean,
    flowHolder: FlowHolder,
    orientation: Orientation?):
    DragNodeBase(action, active, flowHolder, orientation) {

    @JvmField var enabled = false

    @JvmField var holder: DragStateHolder? = null

    @JvmField var previousState: TernaryAction? = null
    @JvmField var nextState: TernaryAction? = null

    override fun dispatchUserInput(step: DragStep, completion: DragStep): Any? {
        // Without an orientation no drag is dispatched and the call completes at once with Unit.
        val current = orientation ?: return Unit
        val stateHolder = this.holder
        val block = CoroutineTask(step, this, current, null, 3)
        // holder must be set before the first drag and its runner must be a PriorityRunner,
        // otherwise this throws.
        val handle = stateHolder!!.runner as PriorityRunner
        val mapper = CombineMapper(stateHolder, block, null, 0)
        var outcome = handle.run(InputPriority.UserInput, mapper, completion)
        // Together with the next check, any result other than the suspension marker collapses to
        // Unit, so the caller sees only those two values.
        if (outcome != COROUTINE_SUSPENDED) {
            outcome = Unit
        }
        if (outcome == COROUTINE_SUSPENDED) return outcome
        return Unit
    }

    override fun onSeek(position: Long) {
        // The start callback is launched only when it differs from the no-op one, which skips a
        // coroutine launch per seek when nothing would run.
        if (attached && previousState != NoOpCallbacks.onStart) {
            nodeScope().launch(
                start = CoroutineStart.UNDISPATCHED,
                block = SuspendTask(this, position, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun onPlaybackEvent(event: PlaybackEvent) {
        if (!attached || nextState == NoOpCallbacks.onStop) return
        val current = orientation ?: return
        nodeScope().launch(
            start = CoroutineStart.UNDISPATCHED,
            block = CoroutineTask(this, event, current, null, 4) as suspend CoroutineScope.() -> Unit)
    }

    override fun isEnabled ( ) = enabled
}
