/*
 * Runs one of three coroutine bodies as a suspend function of a scope, with the constructor-set
 * mode choosing the body. Mode 0 drives a playback controller, mode 1 runs a size animation and
 * mode 2 emits actions in a loop while the scope stays active. create copies the captured fields
 * into a new instance bound to the given completion, and invoke runs invokeSuspend on that copy.
 * Across suspensions, label records where to resume, and source and delay carry loop state.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// Three suspend blocks share this class; mode selects the one that runs
class DelayedSuspendAction private constructor(
    val mode: Int,
    var delay: Float,
    var source: Any?,
    val extra: Any?,
    continuation: Continuation<Any?>?
) : CoroutineBase(2, continuation), SuspendFunction2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Starts at 0 for the first entry. Each body sets it before a suspending call so that a resume
     * takes the matching branch, and any unexpected value reaches the illegal-state branch.
     */
    var label: Int = 0

    constructor(
        delay: Float,
        playback: PlaybackController,
        target: TargetValue,
        continuation: Continuation<Any?>?
    ) : this(0, delay, playback, target, continuation)

    constructor(
        holder: ConfigHolder,
        target: Float,
        config: ConfigCallback,
        continuation: Continuation<Any?>?
    ) : this(1, target, holder, config, continuation)

    constructor(
        emitter: Emitter,
        continuation: Continuation<Any?>?
    ) : this(2, 0f, null, emitter, continuation)

    /**
     * The constructor overloads map back onto the same fields, so mode 0 and mode 1 read delay,
     * source and extra in their own roles.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> = when (mode) {
        0 -> DelayedSuspendAction(delay, source as PlaybackController, extra as TargetValue, completion)
        1 -> DelayedSuspendAction(source as ConfigHolder, delay, extra as ConfigCallback, completion)
        else -> {
            val action = DelayedSuspendAction(extra as Emitter, completion)
            // The emitter loop runs on the scope it is started with
            action.source = value
            action
        }
    }

    /**
     * Every call builds a fresh instance, so the body starts at label 0 no matter what state this
     * instance holds.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as DelayedSuspendAction).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? = when (mode) {
        0 -> invokePlayback(result)
        1 -> invokeConfig(result)
        else -> invokeEmitter(result)
    }

    private fun invokePlayback(result: Any?): Any? {
        val playback = source as PlaybackController
        val initialDelay = delay

        when (label) {
            0 -> {
                ResultChecks.checkResult(result)
                // A positive delay only calls moveTo. For example, with delay 0.5 the code resumes
                // at label 1, skips the zero-delay block and returns Unit.
                if (initialDelay > 0f) {
                    label = 1
                    val moveTo = playback.moveTo(initialDelay, (playback.stateHolder as StateHolder).value, this)
                    if (moveTo == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            1 -> ResultChecks.checkResult(result)
            2 -> {
                ResultChecks.checkResult(result)
                return Unit
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        if (initialDelay == 0f) {
            val target = extra as TargetValue
            // Set before the launch, so a resume lands in branch 2 and returns Unit.
            label = 2
            val emitter = playback.emitter ?: return Unit

            // Nothing to do when both states already hold the target
            if ((playback.targetState as StateHolder).value == target) {
                val stateOne = (playback.stateHolder as StateHolder).value
                if (stateOne == target) return Unit
            }

            val launch = Launcher.launch(
                playback.scope,
                DragSettleCoroutine(playback, target, emitter, null, 1),
                this
            )
            // A result that is not COROUTINE_SUSPENDED means the launch finished at once, so the
            // body completes with Unit.
            if (launch != COROUTINE_SUSPENDED) return Unit
            return COROUTINE_SUSPENDED
        }

        return Unit
    }

    private fun invokeConfig(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultChecks.checkResult(result)
                val holder = source as ConfigHolder
                val animator = (holder.`animator` as BannerSizeResolver)
                val target = delay
                val config = extra as ConfigCallback

                label = 1
                val animated = BannerSizeResolver.animate(animator, target, config, this, 12)
                if (animated == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> ResultChecks.checkResult(result)
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }

    private fun invokeEmitter(result: Any?): Any? {
        val delayMs: Float
        val currentScope: CoroutineScope

        when (label) {
            0 -> {
                ResultChecks.checkResult(result)
                currentScope = source as CoroutineScope
                // Computed only on the first entry. It is stored in delay before each emit so that
                // a resume at label 1 reuses it.
                delayMs = ContextScale.scaleFactor(currentScope.coroutineContext)
            }
            1 -> {
                delayMs = delay
                currentScope = source as CoroutineScope
                ResultChecks.checkResult(result)
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // The loop ends once the scope is no longer active and then returns Unit.
        while (currentScope.isActive) {
            val emitter = extra as Emitter
            val action = EmitAction(emitter, delayMs)

            // Saved before suspending, because a resume reads these fields back instead of locals.
            source = currentScope
            delay = delayMs
            label = 1

            val emit = EmitTargets.current(context).emit(action, this)
            if (emit == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }

        return Unit
    }
}
