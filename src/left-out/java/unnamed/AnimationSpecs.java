/*
 * Picks a tween spec for animating a Dp value, going by the kind of spec currently running or,
 * when none is running, by the kind of target spec. When no tween applies, it falls back to the
 * holder's own animateTo. If the call returns the suspension marker, that marker is passed up
 * unchanged; otherwise the method returns Unit.
 */
package unnamed;

import kotlin.Unit;

public abstract class AnimationSpecs {
    public static final TweenMotionSpec fastSpec;
    public static final TweenMotionSpec mediumSpec;
    public static final TweenMotionSpec slowSpec;

    static {
        BezierEasing easing = new BezierEasing(0.4f, 0.0f, 0.6f, 1.0f);
        fastSpec = new TweenMotionSpec(120, 0, Easings.DEFAULT);
        mediumSpec = new TweenMotionSpec(150, 0, easing);
        slowSpec = new TweenMotionSpec(120, 0, easing);
    }

    public static final Object animateToFloat(BannerSizeResolver holder, float value, MotionSpec targetSpec, MotionSpec currentSpec, SuspendLambda2 continuation) {
        TweenMotionSpec spec;
        // A non-null currentSpec decides alone: one of the four known kinds gives fastSpec, any
        // other kind gives null, and targetSpec is never consulted.
        if (currentSpec != null) {
            spec = (currentSpec instanceof AnimationSpecImpl || (currentSpec instanceof KeyframeSpec) || (currentSpec instanceof LinearSpec) || (currentSpec instanceof SpringMotionSpec))
                ? fastSpec : null;
        } else if (targetSpec != null) {
            // Target kinds map as follows: AnimationSpecImpl, KeyframeSpec and SpringMotionSpec
            // give mediumSpec, LinearSpec gives slowSpec, and anything else gives null.
            if (!((targetSpec instanceof AnimationSpecImpl) || (targetSpec instanceof KeyframeSpec))) {
                if (targetSpec instanceof LinearSpec) {
                    spec = slowSpec;
                } else {
                    spec = (targetSpec instanceof SpringMotionSpec) ? mediumSpec : null;
                }
            } else {
                spec = mediumSpec;
            }
        } else {
            spec = null;
        }
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        if (spec != null) {
            Object result = BannerSizeResolver.animate(holder, new DpValue(value), spec, continuation, 12);
            if (result == suspended) return result;
            return Unit.INSTANCE;
        }
        Object runAnimation = holder.animateTo(new DpValue(value), continuation);
        if (runAnimation == suspended) return runAnimation;
        return Unit.INSTANCE;
    }
}
