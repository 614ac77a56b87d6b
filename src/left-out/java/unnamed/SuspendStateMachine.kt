/*
 * Packs five two-argument suspend bodies into one continuation class and picks one by caseIndex.
 * They cover gesture detection, a loop that reruns a pointer block and waits for all pointers up,
 * a press/release reporter, an emitter that drains a producer into an OutputScope, and a
 * press-outcome classifier that writes to a ResultHolder. invoke first calls create, which copies
 * the captured value and argument into a fresh instance and stores the receiver, then runs
 * invokeSuspend on that copy. Before every suspension each body saves its locals in state and
 * value and sets label, so the next invokeSuspend resumes in the matching label branch.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.isActive

// Several restricted coroutine bodies for pointer input in one class; caseIndex selects the body that runs.
class SuspendStateMachine (
    @JvmField val argument: Any?,
    continuation: Continuation<Any?>?,
    @JvmField val caseIndex: Int):
    RestrictedCoroutineBase(2, continuation), (Any?, Any?) -> Any? {
    /**
     * Resume point: 0 on first entry, then the label set just before the last suspension. Any
     * label a body does not know ends in an illegal-state failure.
     */
    @JvmField var label: Int = 0
    /**
     * Captured data from the secondary constructor, such as callbacks, a dispatcher context or a
     * pointer pass depending on the case. Case 2 reuses it to keep the down change, and case 3 to
     * keep its output scope, across a suspension.
     */
    @JvmField var value: Any? = null
    /**
     * Receiver stored by create and saved again before each suspension. Case 3 uses it instead for
     * the item being emitted.
     */
    @JvmField var state: Any? = null

    constructor(value: Any?, argument: Any?, continuation: Continuation<Any?>?, caseIndex: Int) :
        this(argument, continuation, caseIndex) {
        this.value = value
    }

    /**
     * A fresh instance per invocation keeps label and saved locals from being shared between runs.
     * Cases 2 and 3 do not carry value over. Case 3 puts the receiver in value because its state
     * slot holds the pending item.
     */
    override fun create(input: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        when (caseIndex) {
            0 -> {
                val task = SuspendStateMachine(value, argument, completion, 0)
                task.state = input
                return task
            }

            1 -> {
                val task = SuspendStateMachine(value, argument, completion, 1)
                task.state = input
                return task
            }

            2 -> {
                val task = SuspendStateMachine(argument, completion, 2)
                task.state = input
                return task
            }

            3 -> {
                val task = SuspendStateMachine(argument, completion, 3)
                task.value = input
                return task
            }

            else -> {
                val task = SuspendStateMachine(value, argument, completion, 4)
                task.state = input
                return task
            }
        }
    }

    override fun invoke(input: Any?, completion: Any?): Any? =
        (create(input, completion as Continuation<Any?>) as SuspendStateMachine).invokeSuspend(Unit)

    /**
     * Each branch returns COROUTINE_SUSPENDED when a callee suspends, Unit when the body finishes,
     * and null after reporting an unknown label.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val finalPass = PointerPass.Final
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val scope = state as OutputScope
                        val callbacks = value as GestureCallbacks
                        val tracker = TrackerState()
                        val config = argument as GestureConfig
                        label = 1
                        // label is set to 1 before the call, so a suspended detection resumes in
                        // the label 1 branch; that branch only rethrows a failure and then
                        // finishes with Unit.
                        if (Gestures.detect(scope, callbacks, tracker, config, false, true, this) == suspended) {
                            return suspended
                        }
                    }

                    1 -> ResultChecks.throwOnFailure(result)

                    else -> {
                        // Any other label means resume was called without invoke, or after the
                        // body had already finished.
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            1 -> {
                // Repeats the block while the context is active, waiting for all pointers up after each run.
                val context = value as DispatcherContext
                val scope: PointerAwaitScope
                var error: CancellationException? = null
                // step selects the loop stage: 0 after a CancellationException, 1 to run the
                // block, 2 to wait for all pointers up after the block returned.
                var step: Int
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        scope = state as PointerAwaitScope
                        step = 1
                    }

                    // A resume from the block with a cancellation is recorded rather than thrown,
                    // so the loop can still decide between rethrowing and waiting for pointers up.
                    1 -> {
                        scope = state as PointerAwaitScope
                        step = try {
                            ResultChecks.throwOnFailure(result)
                            2
                        } catch (e: CancellationException) {
                            error = e
                            0
                        }
                    }

                    2 -> {
                        scope = state as PointerAwaitScope
                        step = try {
                            ResultChecks.throwOnFailure(result)
                            1
                        } catch (e: CancellationException) {
                            error = e
                            0
                        }
                    }

                    3 -> {
                        scope = state as PointerAwaitScope
                        ResultChecks.throwOnFailure(result)
                        step = 1
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    when (step) {
                        0 -> {
                            // If the context itself is cancelled, the recorded exception is
                            // rethrown. Otherwise the cancellation came only from the block, so
                            // the loop waits for all pointers up and runs the block again.
                            if (!context.isActive) throw error!!
                            state = scope
                            label = 3
                            // label 3 resumes at step 1, which means the block runs again after
                            // the pointers have lifted.
                            if (PointerWaits.awaitAllUp(scope, finalPass, this) == suspended) return suspended
                            step = 1
                        }

                        1 -> {
                            // Besides the rethrow at step 0, this is the only exit. Trace: the
                            // block returns, step 2 waits for all up, step 1 finds the context
                            // still active and reruns the block.
                            if (!context.isActive) return Unit
                            try {
                                val block = argument as (Any?, Any?) -> Any?
                                state = scope
                                label = 1
                                if (block.invoke(scope, this) == suspended) return suspended
                                step = 2
                            } catch (e: CancellationException) {
                                error = e
                                step = 0
                            }
                        }

                        else -> {
                            state = scope
                            try {
                                label = 2
                                val next = PointerWaits.awaitAllUp(scope, finalPass, this)
                                if (next == suspended) return suspended
                                step = 1
                            } catch (e: CancellationException) {
                                error = e
                                step = 0
                            }
                        }
                    }
                }
            }

            2 -> {
                // Reports the press on the first down and the release once that pointer is no longer pressed.
                val callbacks = argument as PressCallbacks
                val scope: PointerAwaitScope
                lateinit var down: PointerChange
                var first: Any? = null
                var event: Any? = null
                // step 0 handles the first down; step 1 inspects the event that has just arrived.
                var step = 0
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        scope = state as PointerAwaitScope
                        state = scope
                        label = 1
                        // label 1 resumes with the first down change as its result.
                        first = DownEvents.awaitDown(scope, this, 2)
                        if (first == suspended) return suspended
                    }

                    1 -> {
                        scope = state as PointerAwaitScope
                        ResultChecks.throwOnFailure(result)
                        first = result
                    }

                    2 -> {
                        // The down change was saved in value before the suspension, because a
                        // local would not survive it.
                        down = value as PointerChange
                        scope = state as PointerAwaitScope
                        ResultChecks.throwOnFailure(result)
                        event = result
                        step = 1
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // step is 0 only on the first pass, so onPress fires once per down even though the
                // loop may run many times.
                if (step == 0) {
                    down = first as PointerChange
                    val uptime = down.uptimeMillis
                    callbacks.onPress()
                }
                loop@ while (true) {
                    if (step != 0) {
                        val changes = (event as PointerEventData).changes
                        val size = changes.size
                        for (i in 0 until size) {
                            val change = changes[i] as PointerChange
                            // A change with the same pointer id that is still pressed means the
                            // press goes on, so the loop waits for the next Main pass event. If no
                            // change matches, for example because that pointer lifted or is absent
                            // from the list, onRelease fires and the body ends.
                            if (Gestures.idsMatch(change.id, down.id) && change.pressed) {
                                step = 0
                                continue@loop
                            }
                        }
                        callbacks.onRelease()
                        return Unit
                    }
                    state = scope
                    value = down
                    label = 2
                    event = scope.awaitEvent(PointerPass.Main, this)
                    if (event == suspended) return suspended
                    step = 1
                }
            }

            3 -> {
                // Emits produced items until the producer returns null.
                var item: Any? = null
                val scope: OutputScope
                var step: Int
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        scope = value as OutputScope
                        step = 0
                    }

                    1 -> {
                        item = state
                        scope = value as OutputScope
                        ResultChecks.throwOnFailure(result)
                        step = 1
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    if (step != 0) {
                        // A null item ends the body only after the producer has returned null.
                        // Trace: the producer yields A, B and then null; A is emitted, a resume
                        // follows, B is emitted, another resume follows, and the null ends it with
                        // Unit.
                        if (item == null) return Unit
                        step = 0
                    } else {
                        val next = (argument as () -> Any?).invoke()
                        if (next != null) {
                            value = scope
                            state = next
                            label = 1
                            // The next producer call happens only after invokeSuspend is resumed
                            // at label 1, which is why the scope and item are saved first.
                            scope.emit(next, this)
                            return suspended
                        }
                        item = null
                        step = 1
                    }
                }
            }

            else -> {
                // Stores how the press ended: released, interrupted or cancelled.
                val holder = argument as ResultHolder
                val canceled = PressCancelled
                val scope: PointerAwaitScope
                var current: Any? = null
                var following: Any? = null
                // step 0 waits for an event on the pass stored in value, step 1 classifies that
                // event, and step 2 checks the follow-up Final pass event.
                var step: Int
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        scope = state as PointerAwaitScope
                        step = 0
                    }

                    1 -> {
                        scope = state as PointerAwaitScope
                        ResultChecks.throwOnFailure(result)
                        current = result
                        step = 1
                    }

                    2 -> {
                        scope = state as PointerAwaitScope
                        ResultChecks.throwOnFailure(result)
                        following = result
                        step = 2
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                loop@ while (true) {
                    when (step) {
                        0 -> {
                            val pass = value as PointerPass
                            state = scope
                            label = 1
                            current = scope.awaitEvent(pass, this)
                            if (current == suspended) return suspended
                            step = 1
                        }

                        1 -> {
                            val event = current as PointerEventData
                            val changes = event.changes
                            val size = changes.size
                            for (i in 0 until size) {
                                // The first change that is not released decides the outcome. Event
                                // type 2 gives PressInterrupted. Any consumed or out-of-bounds
                                // change gives PressCancelled. Otherwise the same event is awaited
                                // on the Final pass.
                                if (!PointerChecks.isReleased(changes[i] as PointerChange)) {
                                    if (event.type == 2) {
                                        holder.value = PressInterrupted
                                        return Unit
                                    }
                                    val count = changes.size
                                    for (j in 0 until count) {
                                        val change = changes[j] as PointerChange
                                        // Bounds use the host size widened by touchPadding, so a
                                        // pointer slightly outside the host still counts as
                                        // inside.
                                        if (change.isConsumed() ||
                                            PointerChecks.isOutOfBounds(change, scope.host.size, scope.touchPadding())) {
                                            holder.value = canceled
                                            return Unit
                                        }
                                    }
                                    state = scope
                                    label = 2
                                    following = scope.awaitEvent(finalPass, this)
                                    if (following == suspended) return suspended
                                    step = 2
                                    continue@loop
                                }
                            }
                            // Reached only when every change is released. The result carries the
                            // first change of the event.
                            holder.value = PressReleased(changes[0] as PointerChange)
                            return Unit
                        }

                        else -> {
                            // On the Final pass any consumed change cancels the press. Otherwise
                            // step 0 waits for the next event on the original pass.
                            val changes = (following as PointerEventData).changes
                            val size = changes.size
                            for (i in 0 until size) {
                                if ((changes[i] as PointerChange).isConsumed()) {
                                    holder.value = canceled
                                    return Unit
                                }
                            }
                            step = 0
                        }
                    }
                }
            }
        }
    }
}
