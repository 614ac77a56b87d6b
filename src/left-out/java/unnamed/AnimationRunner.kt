/*
 * Animates the distance field toward zero one frame at a time, giving each frame callback this
 * runner so its fields can change between frames. isAnimating allows only one run at a time, and
 * the finally block resets timing state even if a frame throws.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class AnimationRunner(primitiveDensity: ConfigCallback) {
    val mutatorMutex = primitiveDensity.build(Flows.floatConverter)

    var startTime = Long.MIN_VALUE
    var distance = 0f
    var velocity = ZERO_VELOCITY
    var isAnimating = false

    suspend fun runAnimation(vector: LayoutTask, onStep: () -> Unit) {
        check(!isAnimating) { "animateToZero called while previous animation is running" }
        val job = coroutineContext[DurationScaleKey.key] as DurationScale?
        val durationScale = job?.scaleFactor() ?: 1f
        isAnimating = true
        try {
            // Step frame by frame until the remaining distance is close to zero.
            while (!(Math.abs(distance) < 0.01f)) {
                FrameClocks.frameClockOf(coroutineContext).awaitFrame(FrameStep(this, durationScale, vector))
                onStep.invoke()
                if (durationScale == 0f) break
            }
            // Skips the final frame only when distance is exactly zero. A leftover of, say, 0.005
            // still gets one more frame.
            if (Math.abs(distance) == 0f) return
            FrameClocks.frameClockOf(coroutineContext).awaitFrame(DispatchingCallback(9, this, vector))
            onStep.invoke()
        } finally {
            startTime = Long.MIN_VALUE
            velocity = ZERO_VELOCITY
            isAnimating = false
        }
    }

    companion object {
        val ZERO_VELOCITY = FloatVector(0f)
    }
}
