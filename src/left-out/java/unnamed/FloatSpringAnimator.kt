/*
 * Performs a fling that settles on a target offset, choosing between a decay animation and a snap
 * approach. animate passes a no-op progress callback to animateValue, which runs
 * animateWithContext in the dispatcher context and returns the leftover velocity. computeAnimation
 * picks the animation from how far the fling would decay on its own.
 */
package unnamed

import kotlinx.coroutines.withContext

class FloatSpringAnimator(
  @JvmField val decayA: SnapLayoutProvider,
  @JvmField val decayB: DecaySpec,
  @JvmField val decayC: SnapSpec,
) : FlingHandler {
  @JvmField
  val dispatcher: MotionScaleContext = MotionScales.defaultScale

  /**
   * decayA is compared by identity and the two specs by equals; hashCode stays consistent because
   * identical objects share a hash.
   */
  override fun equals(other: Any?): Boolean = other is FloatSpringAnimator &&
    other.decayC == decayC &&
    other.decayB == decayB &&
    other.decayA === decayA

  override fun hashCode(): Int =
    decayA.hashCode() +
    (decayB.hashCode() + decayC.hashCode() * 31) * 31

  companion object {
    @JvmStatic
    suspend fun computeAnimation(
      animator: FloatSpringAnimator,
      scope: ScrollScopeBase,
      targetOffset: Float,
      velocity: Float,
      onRemaining: RemainingOffsetCallback,
    ): AnimationValueState {
      // A zero offset or zero velocity needs no animation, so the result is a state built directly
      // from the inputs.
      if (Math.abs(targetOffset) == 0.0f || Math.abs(velocity) == 0.0f) {
        return AnimationStates.create(targetOffset, velocity)
      }

      val decay = animator.decayB
      val decayViaFloat = DecayVectorSpec(17, decay.floatDecay).targetValue(FloatVector(0.0f), FloatVector(velocity)) as FloatVector
      // Decay when the fling alone travels at least the target offset, otherwise approach with the snap spec
      val anim = if (Math.abs(decayViaFloat.value) >= Math.abs(targetOffset)) {
        DecayApproachAnimation(9, decay)
      } else {
        TargetApproachAnimation(2, animator.decayC)
      }

      val animWithTimeLimit = anim.approach(scope, targetOffset, velocity, onRemaining) as FlingResult
      return animWithTimeLimit.state
    }
  }

  override suspend fun animate(scope: FlingScrollScope, initialVelocity: Float): Float =
    animateValue(scope, initialVelocity, Callbacks.noOpProgress)

  suspend fun animateWithContext(
    scope: ScrollScopeBase,
    initialVelocity: Float,
    onProgress: OneArgFunction,
  ): FlingResult {
    val update = withContext(
      dispatcher,
      FlingContextBlock(this, initialVelocity, onProgress, scope, null)
    ) as FlingResult
    // The progress callback is reset to 0 only after withContext returns.
    onProgress.invoke(0.0f)
    return update
  }

  suspend fun animateValue(
    scope: ScrollScopeBase, initialVelocity: Float, onProgress: OneArgFunction): Float {
    val update = animateWithContext(scope, initialVelocity, onProgress)
    val remaining = update.remainingOffset
    // Leftover velocity is reported only while some offset remains
    val v = if (remaining != 0.0f) (update.state.velocity() as Number).toFloat() else 0.0f
    return v
  }
}
