/*
 * A suspend lambda over a ScrollReceiver that scrolls toward target.value and repeats while a
 * shared boolean holder says another pass is needed. Each pass measures the gap between the target
 * and the animated value in animationRef. When the user is not dragging and the gap is at least
 * threshold, it scrolls one threshold-sized step and animates the rest with a short tween;
 * otherwise it scrolls the whole gap at once. After each pass, FlingController.settle gets a 50 ms
 * budget minus any animation time and returns whether to loop again. Locals live in fields across
 * suspensions, and label says where to resume.
 */
package unnamed

class SmoothScrollCoroutine(
    val target: FlingTarget,
    val animationRef: ObjectHolder,
    val stateRef: ObjectHolder,
    val threshold: Float,
    val controller: FlingController,
    val speed: Float,
    val host: ScrollHost,
    completion: ContinuationHandle?,
) : CoroutineBase(2, completion), TwoArgFunction {
    /**
     * pendingFlag keeps the loop flag across suspensions. resultFlag names the holder that takes
     * the boolean result when resuming at labels 1 and 3, and it is null at label 2, where the
     * result is not stored.
     */
    var pendingFlag: FloatHolder? = null
    var resultFlag: FloatHolder? = null
    /**
     * step keeps the tween duration, so a resume at label 2 can subtract it from the 50 ms settle
     * budget.
     */
    var step: Int = 0
    var label: Int = 0
    var receiver: Any? = null

    override fun create(value: Any?, completion: ContinuationHandle?): ContinuationHandle {
        val copy = SmoothScrollCoroutine(target, animationRef, stateRef, threshold, controller, speed, host, completion)
        copy.receiver = value
        return copy
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ScrollReceiver, p2 as ContinuationHandle?) as SmoothScrollCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val state = label
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        val scrollReceiver: ScrollReceiver
        val flag: FloatHolder
        when (state) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                scrollReceiver = receiver as ScrollReceiver
                flag = FloatHolder(0)
                // Starting as true makes the loop body run at least once.
                flag.value = true
            }
            1, 3 -> {
                val settledFlag = resultFlag!!
                flag = pendingFlag!!
                scrollReceiver = receiver as ScrollReceiver
                ResultChecks.throwOnFailure(result)
                // The boolean from settle decides whether the loop runs again.
                settledFlag.value = result as Boolean
            }
            2 -> {
                val elapsed = step
                flag = pendingFlag!!
                scrollReceiver = receiver as ScrollReceiver
                ResultChecks.throwOnFailure(result)
                // This matches the code that follows an animateTo that did not suspend: with the
                // flag still false, settle decides whether to loop, using what is left of 50 ms.
                if (!flag.value) {
                    receiver = scrollReceiver
                    pendingFlag = flag
                    resultFlag = flag
                    label = 3
                    val settled = FlingController.settle(controller, stateRef, target, host, animationRef, 50L - elapsed, this)
                    if (settled === suspended) {
                        return suspended
                    }
                    flag.value = settled as Boolean
                }
            }
            else -> {
                ErrorHelpers.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            if (!flag.value) {
                return Unit
            }
            // Clearing the flag first ends the loop unless a settle result, or the SettleCallback
            // that holds flag, sets it again.
            flag.value = false
            val distance = target.value -
                (((animationRef.value as AnimatedFloat).state as StateHolder<*>).value as Number).toFloat()
            // Gaps of at least [threshold] move one step and animate the rest; smaller gaps or drags scroll directly.
            if (!(stateRef.value as DragState).isDragging) {
                val abs = Math.abs(distance)
                if (!(abs < threshold)) {
                    // With threshold 10 and a distance of -35, delta is -10 and the remaining gap
                    // of 25 is animated.
                    val delta = Math.signum(distance) * threshold
                    controller.scrollBy(scrollReceiver, delta)
                    val current = animationRef.value as AnimatedFloat
                    // The animated value moves forward by delta, so the tween starts where the
                    // step scroll left off.
                    val moved = AnimatedFloats.copyWith(
                        current,
                        ((current.state as StateHolder<*>).value as Number).toFloat() + delta,
                        0.0f,
                        30,
                    )
                    animationRef.value = moved
                    // The duration is the remaining gap divided by speed, capped at 100. A gap of
                    // 25 at speed 1 gives 25 ms, leaving 25 ms for settle; at speed 0.1 it would
                    // be 250, cut to 100.
                    var duration = MathUtils.roundToInt(
                        Math.abs(target.value - ((moved.state as StateHolder<*>).value as Number).toFloat()) / speed,
                    )
                    if (duration > 100) {
                        duration = 100
                    }
                    val animation = animationRef.value as AnimatedFloat
                    val destination = target.value
                    val onSettled = SettleCallback(controller, stateRef, target, host, flag, 3)
                    receiver = scrollReceiver
                    pendingFlag = flag
                    resultFlag = null
                    step = duration
                    label = 2
                    val start = FlingTarget()
                    // start records the animation's value before animateTo begins and is handed to
                    // the frame handler.
                    start.value = ((animation.state as StateHolder<*>).value as Number).toFloat()
                    if (Animations.animateTo(
                            animation,
                            destination,
                            AnimationSpecs.tween(duration, 2, Easings.standard),
                            true,
                            ScrollFrameHandler(start, controller, scrollReceiver, onSettled, 5),
                            this,
                        ) === suspended
                    ) {
                        return suspended
                    }
                    if (!flag.value) {
                        receiver = scrollReceiver
                        pendingFlag = flag
                        resultFlag = flag
                        label = 3
                        val settled = FlingController.settle(controller, stateRef, target, host, animationRef, 50L - duration, this)
                        if (settled === suspended) {
                            return suspended
                        }
                        flag.value = settled as Boolean
                    }
                    // Goes back to the flag check, whose value now comes from settle or from the
                    // callback.
                    continue
                }
            }
            // Small gaps, and any gap while the user is dragging, are scrolled in one call and get
            // the full 50 ms settle budget.
            controller.scrollBy(scrollReceiver, distance)
            receiver = scrollReceiver
            pendingFlag = flag
            resultFlag = flag
            label = 1
            val settled = FlingController.settle(controller, stateRef, target, host, animationRef, 50L, this)
            if (settled === suspended) {
                return suspended
            }
            flag.value = settled as Boolean
        }
    }
}
