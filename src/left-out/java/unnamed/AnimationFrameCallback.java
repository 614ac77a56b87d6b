/*
 * Runs once per animation frame. Given the frame time in nanoseconds, it builds an AnimationStep
 * from the stored initial value, the state's converter and current value, the spec, and a
 * threshold check over the velocity vector. It hands that step to ContextHelper.startAnimation
 * together with the threshold and the end callback, and only then publishes the step through the
 * target wrapper.
 */
package unnamed;

import kotlin.Unit;

public final class AnimationFrameCallback implements ActionSuspendFunction {
    public final NullableWrapper target;
    public final Object initialValue;
    public final AnimationStateHolder animationState;
    public final AnimationInfo animationSpec;
    public final VelocityVector velocityVector;
    public final float threshold;
    public final ActionSuspendFunction onEnd;

    public AnimationFrameCallback(NullableWrapper target, Object initialValue, AnimationStateHolder animationState, AnimationInfo animationSpec, VelocityVector velocityVector, float threshold, ActionSuspendFunction onEnd) {
        this.target = target;
        this.initialValue = initialValue;
        this.animationState = animationState;
        this.animationSpec = animationSpec;
        this.velocityVector = velocityVector;
        this.threshold = threshold;
        this.onEnd = onEnd;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument must be a Long, or the cast fails. The same frame time is passed to both
        // time parameters of the new step.
        long timeNanos = (Long) arg;
        AnimationStateHolder state = this.animationState;
        VectorConverter converter = state.getConverter();
        Object value = state.getValue();
        VelocityVector velocityVector = this.velocityVector;
        ThresholdCheck thresholdCheck = new ThresholdCheck(velocityVector, 1);
        Object initialValue = this.initialValue;
        AnimationInfo animationSpec = this.animationSpec;
        AnimationStep step = new AnimationStep(initialValue, converter, animationSpec, timeNanos, value, timeNanos, thresholdCheck);
        ContextHelper.startAnimation(step, timeNanos, this.threshold, state, velocityVector, this.onEnd);
        this.target.value = step;
        return Unit.INSTANCE;
    }
}
