/*
 * Runs one settle step for a PlaybackController, and mode chooses which one. Mode 0 animates to
 * target inside coroutineScope, so run returns only when that work completes. Any other mode
 * cancels ongoing work, resets the frame state and snaps the state to target.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class DragSettleCoroutine(
    private val owner: PlaybackController,
    private val target: Any,
    private val animatable: AnimationTrack,
    private val mode: Int
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                coroutineScope {
                    owner.animateTo(target, animatable)
                }
            }
            else -> {
                owner.cancelOngoing()
                val valueState = owner.valueState
                owner.lastFrameTime = Long.MIN_VALUE
                owner.setFraction(0.0f)
                val state = owner.settledState
                // The direction is computed before valueState.value is overwritten below. It is -4
                // if target equals the settled value, -5 if it equals the current value, and
                // otherwise -3. Only -3 reaches runAnimation.
                val direction =
                    if (target == (state as ValueStateHolder).value) -4.0f
                    else if (target == (valueState as ValueStateHolder).value) -5.0f
                    else -3.0f
                animatable.setTarget(target)
                animatable.setStartTime(0L)
                (valueState as ValueStateHolder).value = target
                owner.setFraction(0.0f)
                owner.applyTarget(target)
                animatable.setDirection(direction)
                if (direction == -3.0f) {
                    PlaybackController.runAnimation(owner)
                }
                animatable.finish()
            }
        }
    }
}
