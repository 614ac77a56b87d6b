/*
 * Runs a one-step suspending animation that moves the animator's progress to the eased value of
 * the params fraction, written as a hand-built coroutine state machine. invoke builds a fresh
 * instance through create and starts it. label records whether animateTo has already been issued.
 * Both kind values carry identical steps.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ProgressAnimation(
    val animator: OverlayAnimator,
    val params: ParamsHolder,
    completionSource: Continuation,
    val kind: Int
) : CoroutineBase(2, completionSource), SuspendFunction2 {
    /**
     * The label is 0 before the first run and 1 after animateTo was called; any other value is
     * rejected with a logged error and a null result.
     */
    var label: Int = 0

    override fun create(receiver: Any?, completionSource: Continuation): Continuation {
        return when (kind) {
            0 -> ProgressAnimation(animator, params, completionSource, 0)
            else -> ProgressAnimation(animator, params, completionSource, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation
        return when (kind) {
            0 -> (create(scope, completion) as ProgressAnimation).invokeSuspend(Unit)
            else -> (create(scope, completion) as ProgressAnimation).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                // A resume with label 1 means animateTo suspended and has now finished, so only a
                // failure result needs rethrowing.
                if (label != 0) {
                    if (label != 1) {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val progress = animator.progress
                    val target = EasingCurves.standard.transform(params.fraction)
                    // The label is set before animateTo because this coroutine is passed as its
                    // continuation and may be resumed with the label already advanced.
                    label = 1
                    // If animateTo finishes without suspending, Unit is returned directly instead
                    // of waiting for a resume.
                    if (progress.animateTo(target, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                if (label != 0) {
                    if (label != 1) {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val progress = animator.progress
                    val target = EasingCurves.standard.transform(params.fraction)
                    label = 1
                    if (progress.animateTo(target, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
