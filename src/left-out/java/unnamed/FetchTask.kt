/*
 * Runs one of many small suspend bodies, chosen by kind, as a hand-built coroutine state machine:
 * kinds 0 to 28 each have a branch, and any other kind falls to the text-classifier branch. invoke
 * calls create to build a fresh task bound to the caller's continuation, then runs that task's
 * invokeSuspend from label 0. When a body suspends, the continuation machinery later calls
 * invokeSuspend again with the result, and label tells the body where to resume. Besides label,
 * the bodies share receiver and capturedArg, and several bodies overwrite receiver so that a local
 * value survives a suspension. The bodies cover event emission, per-frame popup repositioning,
 * cursor blinking, store updates and guarded edits, config loading and saving, scroll requests and
 * gesture handling.
 */
package unnamed

import android.net.Uri
import android.util.Log
import android.view.textclassifier.TextClassifier
import com.priteza.tempovpn.TempoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Suspend lambda bodies selected by [kind]; [label] holds the point to resume at,
 * [receiver] and [capturedArg] hold the captured values.
 */
class FetchTask(
    receiver: Any?,
    val capturedArg: Any?,
    continuation: Continuation<Any?>?,
    val kind: Int
) : CoroutineBase(2, continuation), SuspendFunction2<Any?, Any?, Any?> {

    /**
     * Resume point of the running body: 0 means not started, and each body stores the next point
     * here before a suspending call. On re-entry the body branches on it, and any value the body
     * does not expect ends in Failures.illegalState followed by a null return.
     */
    var label = 0
    /**
     * Holds the first captured value, or the value passed to invoke for kinds 3, 4, 13, 16 and 27.
     * Kinds 3, 4, 8, 12, 18 and 27 also use it as a save slot for a value that must outlive a
     * suspension, such as a scope, a flag or a state flow.
     */
    var receiver: Any? = receiver

    /**
     * Leaves receiver null; create uses it when receiver will be filled from the invoke argument
     * or set later by the body itself.
     */
    constructor(capturedArg: Any?, continuation: Continuation<Any?>?, kind: Int) : this(null, capturedArg, continuation, kind)

    // Runs a library suspend call with this task as its continuation; returns its value or COROUTINE_SUSPENDED.
    private fun runSuspending(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

    /**
     * At label 0 every branch first checks result with throwOnFailure, does its work, stores the
     * next label and calls a suspend function with this task as the continuation. If that call
     * returns the suspension marker, the marker is passed up unchanged. Otherwise the branch goes
     * straight on, as if it had resumed at once.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        // The marker is compared by identity (===) with the return value of every suspending call.
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            // Emits the captured enter event through the receiver emitter and finishes with Unit
            // once the emit has completed.
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val emitter = receiver as EventEmitter
                    val event = capturedArg as EnterEvent
                    // Label is set before emit, so a later resume enters the label 1 branch, which
                    // only rethrows a failed result and then returns Unit.
                    label = 1
                    if (emitter.emit(event, this) === suspended) return suspended
                }
                return Unit
            }
            // Same shape as kind 0, but emits the captured exit event.
            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val emitter = receiver as EventEmitter
                    val event = capturedArg as ExitEvent
                    label = 1
                    if (emitter.emit(event, this) === suspended) return suspended
                }
                return Unit
            }
            // First waits for one frame, then collects the receiver's shared flow into a collector
            // wrapping the captured listener. If sharedFlow() is null, the body ends right after
            // the frame with Unit.
            2 -> {
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        CoroutineResultUtils.throwOnFailure(result)
                        NothingValue.raise()
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val frameAction = IndexedLambda(12)
                    label = 1
                    // The frame clock is looked up from this task's own coroutine context, so the
                    // wait follows whatever clock the caller's context carries.
                    if (FrameClocks.frameClockOf(context).withFrame(FrameCallbackWrapper(1, frameAction), this) === suspended) {
                        return suspended
                    }
                }
                // This step is reached both after a direct frame return and after a resume at
                // label 1.
                val flow = (receiver as FlowOwner).sharedFlow() ?: return Unit
                val collector = CollectorLambda(0, capturedArg as FlowListener)
                label = 2
                // Label 2 is set first, so a resume after collection lands in the branch that
                // raises through NothingValue. A collect that returns straight away is handled the
                // same way on the next line.
                if (runSuspending { flow.collect(collector) } === suspended) return suspended
                NothingValue.raise()
                return null
            }
            // Publishes a session state and then waits with no resume in the shown block. The body
            // therefore ends only through cancellation, when the registered CancelHandler receives
            // the scope and handle.
            3 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val scope = receiver as LaunchScope
                    val handle = capturedArg as ResourceHandle
                    // The scope is stored back so that it stays reachable while the task waits.
                    receiver = scope
                    label = 1
                    // Waits until cancelled; the session state is set up before waiting.
                    val waitResult = runSuspending {
                        suspendCancellableCoroutine<Any?> { continuation ->
                            val session = handle.session
                            val token = session.token
                            // The token is acquired before the SessionState that wraps it is
                            // published into session.state, so readers of that state see an
                            // already acquired token.
                            token.acquire()
                            val state = SessionState(session, token)
                            session.state.set(state)
                            // The handler is attached inside the suspend block, before the wait
                            // begins, so a cancellation at any point during the wait reaches it.
                            continuation.invokeOnCancellation(CancelHandler(0, scope, handle))
                        }
                    }
                    if (waitResult === suspended) return suspended
                }
                NothingValue.raise()
                return null
            }
            // Keeps a popup aligned with its anchor: after each frame it compares the anchor's
            // screen position with the last stored one and repositions only on change.
            4 -> {
                val scope: CoroutineScope
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On a resume after a frame wait, the scope is restored from receiver, and the
                    // position check for that frame runs here before the loop waits again.
                    scope = receiver as CoroutineScope
                    CoroutineResultUtils.throwOnFailure(result)
                    val popup = capturedArg as PopupView
                    // The popup's location array serves as the store for the previous coordinates;
                    // getLocationOnScreen overwrites it in place with the anchor's current
                    // position.
                    val location = popup.locationOnScreen
                    if (popup.isAttachedToWindow) {
                        val oldX = location[0]
                        val oldY = location[1]
                        popup.anchorView.getLocationOnScreen(location)
                        // Example: stored (100, 200) and anchor now at (100, 240) gives a changed
                        // y, so updatePosition runs; an unchanged (100, 200) skips it.
                        if (oldX != location[0] || oldY != location[1]) {
                            popup.updatePosition()
                        }
                    }
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    scope = receiver as CoroutineScope
                }
                // Re-checks the anchor position on every frame while the scope is active.
                while (scope.isActive) {
                    val frameAction = IndexedLambda(14)
                    receiver = scope
                    label = 1
                    // When the context carries a FrameElement, that element's awaitFrame is used
                    // as the frame wait; otherwise the context's frame clock runs the frame
                    // action.
                    val element = context[ContextKeys.FRAME_ELEMENT] as FrameElement?
                    val frameResult: Any?
                    if (element == null) {
                        frameResult = FrameClocks.frameClockOf(context).withFrame(frameAction, this)
                    } else {
                        FrameLambda(frameAction, null, 2)
                        frameResult = element.awaitFrame()
                    }
                    if (frameResult === suspended) return suspended
                    val popup = capturedArg as PopupView
                    val location = popup.locationOnScreen
                    // A detached popup is skipped for this frame, but the loop keeps waiting on
                    // later frames as long as the scope is active.
                    if (!popup.isAttachedToWindow) {
                        continue
                    }
                    val oldX = location[0]
                    val oldY = location[1]
                    popup.anchorView.getLocationOnScreen(location)
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    popup.updatePosition()
                }
                // Reached only once the scope is no longer active; the body then completes with
                // Unit.
                return Unit
            }
            // If the activation is active, stops the captured scroll controller at
            // PreventUserInput priority. Afterwards, a controller that is still busy while the
            // activation is inactive is reset.
            5 -> {
                val activation = receiver as ActivationState
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    if (activation.isActive()) {
                        label = 1
                        if ((capturedArg as ScrollController).stopWith(InputPriority.PreventUserInput, this) === suspended) {
                            return suspended
                        }
                    }
                }
                val controller = capturedArg as ScrollController
                // The activation is read again after any suspension, so a deactivation that
                // happened during stopWith still leads to the reset.
                if (controller.isBusy() && !activation.isActive()) {
                    controller.reset()
                }
                return Unit
            }
            // Runs InputHandling.handle on the receiver scope with a handler built from the
            // captured bounds; the body ends when that call completes.
            6 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val scope = receiver as InputScope
                    val bounds = capturedArg as Bounds
                    val handler = BoundsLambda(7, bounds)
                    label = 1
                    if (InputHandling.handle(scope, handler, this) === suspended) return suspended
                }
                return Unit
            }
            // Runs InputHandling.handle with the captured handler as given and completes when that
            // call returns.
            7 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val scope = receiver as HandlerScope
                    val handler = capturedArg as InputHandler
                    label = 1
                    if (InputHandling.handle(scope, handler, this) === suspended) return suspended
                }
                return Unit
            }
            // Hands the progress channel, as a flow, to the task's progress handler, and requires
            // that the handler collected it.
            8 -> {
                val task = capturedArg as ProgressTask
                val flag: CollectFlag
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    flag = receiver as CollectFlag
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    // When the task has nothing to report, the body returns at once without
                    // touching the channel.
                    if (!task.shouldReport()) {
                        return Unit
                    }
                    flag = CollectFlag(0)
                    val handler = task.progressHandler
                    val channel = task.progressChannel
                    // consumeAsFlow allows the channel to be collected only once. The completion
                    // callback receives the same flag that is checked after the handler returns.
                    val flow = channel.consumeAsFlow().onCompletion(ProgressCompletion(flag, null))
                    // The flag is parked in receiver so the check can still reach it after the
                    // handler suspends.
                    receiver = flag
                    label = 1
                    if (handler.invoke(flow, this) === suspended) return suspended
                }
                // A handler that returns without collecting leaves the flag unset, and the body
                // fails with the illegal-state message.
                if (!flag.collected) {
                    Failures.illegalState("You must collect the progress flow")
                    return null
                }
                return Unit
            }
            // Animates the dismiss offset back to zero, then marks the view hidden and runs the
            // captured callback, in that order and only after the animation has finished.
            9 -> {
                val state = receiver as DismissState
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val animator = state.offsetAnimator
                    label = 1
                    // Animates by the difference to zero: for an offset of 120 this is
                    // animateBy(-120), which moves the offset to 0.
                    if (animator.animateBy(0.0f - animator.offset, this) === suspended) return suspended
                }
                (state.visibility.state as SnapshotMutableValue).value = false
                (capturedArg as Runnable).run()
                return Unit
            }
            10 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    // Scrolls the text cursor into view: the selection start is mapped to the
                    // displayed text, clamped, turned into a cursor rectangle and handed to the
                    // requester.
                    val field = receiver as TextFieldState
                    val mapping = field.offsetMapping
                    val selection = field.currentValue().selection
                    // The selection start is packed into the upper 32 bits.
                    val offset = mapping.toTransformed((selection shr 32).toInt())
                    var layoutState: TextLayoutState? = null
                    val layoutCache = field.layoutCache
                    if (layoutCache != null) {
                        layoutState = layoutCache.current()
                    }
                    // A layout must exist at this point; the !! throws a NullPointerException when
                    // the cache is null or has no current state.
                    val layout = layoutState!!.layout
                    // The transformed offset is clamped to the range from 0 to the text length;
                    // for example, 15 in a 10-character text becomes 10 and -2 becomes 0.
                    val rect = layout.cursorRect(RangeUtils.coerceIn(offset, 0, layout.input.text.content.length))
                    val requester = capturedArg as ViewRequester
                    label = 1
                    if (requester.bringIntoView(rect, this) === suspended) return suspended
                }
                return Unit
            }
            // Detects taps on the receiver gesture scope with a tap handler built from the
            // captured field state, and completes when detection returns.
            11 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val scope = receiver as GestureScope
                    val field = capturedArg as TextFieldState
                    val onTap = FieldTapLambda(field, 1)
                    label = 1
                    if (TapGestures.detect(scope, onTap, this) === suspended) return suspended
                }
                return Unit
            }
            12 -> {
                // Blinks the cursor in 500 ms steps and hides it when blinking ends.
                val blinker = capturedArg as CursorBlinker
                // Phase is the point to continue from: 1 = fresh start or after the old job
                // finished, 2 = after the endless wait, 3 = after a delay that followed a visible
                // step, 4 = after a delay that followed a hidden step.
                val phase: Int
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2 && label != 3 && label != 4) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        phase = label
                    } else {
                        CoroutineResultUtils.throwOnFailure(result)
                        phase = 1
                    }
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    // The receiver holds the previous blink job. Cancelling it and waiting for it
                    // to end comes before any alpha write, so the old job's writes end before this
                    // job's first write.
                    val job = receiver as Job?
                    if (job != null) {
                        label = 1
                        if (runSuspending { job.cancelAndJoin() } === suspended) return suspended
                    }
                    phase = 1
                }
                try {
                    when (phase) {
                        1 -> {
                            blinker.cursorAlpha.update(1.0f)
                            // With blinking off, the cursor stays fully visible and the body waits
                            // until it is cancelled; it never reaches the delay loop.
                            if (!blinker.blinkEnabled) {
                                label = 2
                                if (runSuspending { awaitCancellation() } === suspended) return suspended
                                // Reached only if the wait returns a value at once; it is ended by
                                // throwing, in the same way as the phase 2 resume.
                                throw NothingValueException(0.toByte(), 1)
                            }
                        }
                        2 -> {
                            // Cancellation delivers a failed result here, which throwOnFailure
                            // rethrows. The catch below then hides the cursor.
                            CoroutineResultUtils.throwOnFailure(result)
                            throw NothingValueException(0.toByte(), 1)
                        }
                        3 -> CoroutineResultUtils.throwOnFailure(result)
                        4 -> {
                            CoroutineResultUtils.throwOnFailure(result)
                            blinker.cursorAlpha.update(1.0f)
                        }
                    }
                    // Phase 3 has already finished its visible 500 ms, so it goes straight into
                    // the loop. The other phases first hold the cursor visible for 500 ms.
                    if (phase != 3) {
                        label = 3
                        if (runSuspending { delay(500L) } === suspended) return suspended
                    }
                    // Each pass shows the cursor hidden for 500 ms and then visible for 500 ms.
                    // Label 3 is set before the second delay, so a resume from it re-enters at
                    // phase 3.
                    do {
                        blinker.cursorAlpha.update(0.0f)
                        label = 4
                        if (runSuspending { delay(500L) } === suspended) return suspended
                        blinker.cursorAlpha.update(1.0f)
                        label = 3
                    } while (runSuspending { delay(500L) } !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    // Any exit by exception, cancellation included, leaves the cursor hidden
                    // before the exception is rethrown.
                    blinker.cursorAlpha.update(0.0f)
                    throw e
                }
            }
            // Runs Migrations.runAll with the captured list and the receiver api, and completes
            // with Unit.
            13 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val api = receiver as InitApi
                    val list = capturedArg as List<*>
                    label = 1
                    if (Migrations.runAll(list, api, this) === suspended) return suspended
                }
                return Unit
            }
            // Applies an update message to the store. The cached state decides whether to run the
            // transform under the coordinator lock at once, to read and initialise first, or to
            // fail.
            14 -> {
                val message = capturedArg as UpdateMessage
                val store = receiver as DataStoreCore
                if (label != 0) {
                    if (label == 1) {
                        CoroutineResultUtils.throwOnFailure(result)
                        // The result of the lock call is the body's own result. The same holds for
                        // the label 3 resume below.
                        return result
                    }
                    if (label != 2) {
                        if (label != 3) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        CoroutineResultUtils.throwOnFailure(result)
                        return result
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val state = store.inMemoryCache.currentState()
                    if (state is DataState) {
                        val transform = message.transform
                        val callerContext = message.callerContext
                        label = 1
                        // With data already in memory, the transform runs under the lock, and the
                        // lock's return value, the suspension marker included, is returned
                        // directly.
                        return store.coordinator().lock(TransformLambda(store, callerContext, transform, null), this)
                    }
                    if (state !is ReadFailedState && state !is UninitializedState) {
                        if (state is FinalState) {
                            throw state.error
                        }
                        if (state is UnexpectedState) {
                            Failures.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        Branches.noMatch()
                        return null
                    }
                    // Compared by identity: only when the failed or uninitialised state is the
                    // same object the message last saw is a fresh read tried. Any newer failure is
                    // thrown instead.
                    if (state !== message.lastState) {
                        throw (state as ReadFailedState).error
                    }
                    label = 2
                    // After readAndInit, whether it returned at once or after a resume at label 2,
                    // control reaches the locked transform below with label 3.
                    if (DataStoreCore.readAndInit(store, this) === suspended) return suspended
                }
                val transform = message.transform
                val callerContext = message.callerContext
                label = 3
                return store.coordinator().lock(TransformLambda(store, callerContext, transform, null), this)
            }
            // Invokes the receiver suspend function with the value of the captured DataState and
            // returns that function's result as the body's result.
            15 -> {
                if (label != 0) {
                    if (label == 1) {
                        CoroutineResultUtils.throwOnFailure(result)
                        return result
                    }
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                CoroutineResultUtils.throwOnFailure(result)
                val function = receiver as SuspendFunction2<Any?, Any?, Any?>
                val value = (capturedArg as DataState).value
                label = 1
                return function.invoke(value, this)
            }
            // Passes the receiver message to DataStoreCore.handleUpdate for the captured store;
            // the body completes with Unit.
            16 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val message = receiver as UpdateMessage
                    val store = capturedArg as DataStoreCore
                    label = 1
                    if (DataStoreCore.handleUpdate(store, message, this) === suspended) return suspended
                }
                return Unit
            }
            // Decides whether to listen for lifecycle events. It needs at least one subscriber
            // with data collection enabled and sessions not being turned off by the settings.
            17 -> {
                val initializer = receiver as SessionsInitializer
                val settings = initializer.settings
                // Stays true when neither the local override nor the remote setting gives a value.
                var enabled = true
                if (label == 0 || label == 1) {
                    val subscribers: Any?
                    if (label == 1) {
                        CoroutineResultUtils.throwOnFailure(result)
                        subscribers = result
                    } else {
                        CoroutineResultUtils.throwOnFailure(result)
                        label = 1
                        subscribers = SessionSubscribers.INSTANCE.registeredSubscribers(this)
                        if (subscribers === suspended) return suspended
                    }
                    // An empty subscriber map makes any() false, so the body logs and stops
                    // without fetching settings.
                    val anyCollecting = (subscribers as Map<*, *>).values.any {
                        (it as Subscriber).handle.isDataCollectionEnabled()
                    }
                    if (!anyCollecting) {
                        Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                        return Unit
                    }
                    label = 2
                    // Settings are refreshed before the enabled flags are read, so the check below
                    // sees the updated values.
                    if (settings.updateSettings(this) === suspended) return suspended
                } else if (label == 2) {
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // The local override wins over the remote setting; both unset means enabled.
                val localEnabled = settings.localOverride.sessionEnabled()
                if (localEnabled != null) {
                    enabled = localEnabled
                } else {
                    val remoteEnabled = settings.remoteSettings.sessionEnabled()
                    if (remoteEnabled != null) {
                        enabled = remoteEnabled
                    }
                }
                if (!enabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    val app = initializer.app
                    val listener = ListenerLambda(16)
                    // The app check runs before the listener is added to the app's lifecycle
                    // listeners.
                    app.checkNotDeleted()
                    app.lifecycleListeners.add(listener)
                }
                return Unit
            }
            // Loads the config and stores it as the view model's current value; the state flow is
            // kept in receiver while the load is suspended.
            18 -> {
                val stateFlow: MutableStateFlow<Any?>
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    stateFlow = receiver as MutableStateFlow<Any?>
                    CoroutineResultUtils.throwOnFailure(result)
                    loaded = result
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    stateFlow = (capturedArg as ConfigViewModel).currentValue
                    receiver = stateFlow
                    label = 1
                    loaded = ConfigRepository.INSTANCE.load(this)
                    if (loaded === suspended) return suspended
                }
                stateFlow.value = loaded
                return Unit
            }
            // Saves the receiver string, then clears the loading flag and refreshes the view
            // model. Any Exception, from the save or from refresh, still leaves loading false.
            19 -> {
                val viewModel = capturedArg as ConfigViewModel
                val loading = viewModel.loading
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A save that failed while suspended arrives here as a failed result; it is
                    // turned into an exception and handled like a direct failure.
                    try {
                        CoroutineResultUtils.throwOnFailure(result)
                    } catch (e: Exception) {
                        loading.value = false
                        return Unit
                    }
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    try {
                        val value = receiver as String
                        label = 1
                        if (ConfigRepository.INSTANCE.save(value, this) === suspended) return suspended
                    } catch (e: Exception) {
                        loading.value = false
                        return Unit
                    }
                }
                try {
                    // Loading is cleared before refresh runs, so a refresh that throws is caught
                    // without changing that outcome.
                    loading.value = false
                    viewModel.refresh()
                } catch (e: Exception) {
                    loading.value = false
                }
                return Unit
            }
            // Guards an edit of the preference store with the inEdit flag: a nested edit fails up
            // front, and every exit path clears the flag.
            20 -> {
                val storage = receiver as JavaDataStorage
                val inEdit = storage.inEdit
                var edited: Any? = null
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        CoroutineResultUtils.throwOnFailure(result)
                        edited = result
                    } catch (e: Throwable) {
                        inEdit.set(false)
                        throw e
                    }
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    // An edit started while another edit of the same storage is still running is
                    // rejected with the illegal-state message before anything is changed.
                    if (inEdit.get() == true) {
                        Failures.illegalState("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                        return null
                    }
                    inEdit.set(true)
                    try {
                        val store = storage.dataStore
                        val action = EditLambda(capturedArg as EditAction, null, 0)
                        label = 1
                        edited = CoroutineResultUtils.editStore(store, action, this)
                        // The edit flag stays set while the edit is suspended.
                        if (edited === suspended) return suspended
                    } catch (e: Throwable) {
                        inEdit.set(false)
                        throw e
                    }
                }
                val preferences: PreferenceSnapshot
                try {
                    // The cast sits inside a try block, so a result of the wrong type also clears
                    // the flag before the exception propagates.
                    preferences = edited as PreferenceSnapshot
                } catch (e: Throwable) {
                    inEdit.set(false)
                    throw e
                }
                inEdit.set(false)
                return preferences
            }
            // Reads the first preference snapshot, or null, and returns the value stored under the
            // captured key. It returns null when there is no snapshot or no value.
            21 -> {
                val first: Any?
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                    first = result
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val data = (receiver as JavaDataStorage).dataStore.data
                    label = 1
                    // firstOrNull takes a single emission, so the body reads the current data once
                    // and does not keep listening.
                    first = runSuspending { data.firstOrNull() }
                    if (first === suspended) return suspended
                }
                val preferences = first as PreferenceSnapshot?
                if (preferences != null) {
                    val value = preferences.valueOf(capturedArg as PreferenceKey)
                    if (value != null) {
                        return value
                    }
                }
                return null
            }
            // Detects presses on the receiver gesture scope with a press handler built from the
            // captured handler, and completes when detection returns.
            22 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val scope = receiver as GestureScope
                    val onPress = PressLambda(capturedArg as PressHandler, null, 1)
                    label = 1
                    if (PressGestures.detect(scope, onPress, this) === suspended) return suspended
                }
                return Unit
            }
            // Starts forwarding from the receiver source to the captured sink and always reports
            // suspension. A later resume at label 1 rethrows a failure or raises, so the body has
            // no normal result.
            23 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    } else {
                        CoroutineResultUtils.throwOnFailure(result)
                        NothingValue.raise()
                    }
                    return null
                }
                CoroutineResultUtils.throwOnFailure(result)
                val source = receiver as EventSource
                val sink = capturedArg as EventSink
                label = 1
                // The return value of forward is not checked; the body reports the suspension
                // marker whether or not forward suspended.
                EventForwarding.forward(source, sink, this)
                return suspended
            }
            // Reads whether onboarding has been completed from the onboarding preference store,
            // sets the start route from it, and then runs the receiver action.
            24 -> {
                val completed: Any?
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                    completed = result
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    label = 1
                    val application: TempoApplication = AppProvider.application()
                    val data = (OnboardingStore.dataStoreDelegate.getValue(application, OnboardingStore.properties[0]) as PreferenceStore).data
                    // first() takes the first value of the mapped flow, which is then used as a
                    // Boolean.
                    completed = runSuspending { MappedFlow(3, data).first() }
                    if (completed === suspended) return suspended
                }
                // true selects the home route and false the onboarding route. The route is written
                // before the action runs.
                val onboarded = completed as Boolean
                (capturedArg as MutableValueState).value = if (onboarded) Destination.HOME.route else Destination.ONBOARDING.route
                (receiver as Action).invoke()
                return Unit
            }
            // Imports from the captured Uri through the receiver importer's repository, and
            // completes with Unit.
            25 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val repository = (receiver as FileImporter).repository
                    val uri = capturedArg as Uri
                    label = 1
                    if (repository.importFrom(uri, this) === suspended) return suspended
                }
                return Unit
            }
            // Collects the receiver StateFlow into a collector wrapping the captured listener. A
            // StateFlow collection does not complete normally, so anything past it raises.
            26 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val flow = receiver as StateFlow<*>
                    val collector = CollectorLambda(2, capturedArg as StateListener)
                    label = 1
                    if (runSuspending { flow.collect(collector) } === suspended) return suspended
                }
                NothingValue.raise()
                return null
            }
            // Serves scroll requests from the animator's channel one at a time until the scope is
            // inactive. activeJob is cleared on both normal and exceptional exit.
            27 -> {
                val animator = capturedArg as ScrollAnimator
                if (label != 0 && label != 1 && label != 2) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // 0 = fresh start, 1 = resumed with a received request, 2 = resumed after an
                // animation; only case 1 already holds a request to handle.
                val resumedAt = label
                if (resumedAt == 0) {
                    CoroutineResultUtils.throwOnFailure(result)
                }
                val scope = receiver as CoroutineScope
                try {
                    var received: Any? = null
                    if (resumedAt != 0) {
                        CoroutineResultUtils.throwOnFailure(result)
                    }
                    if (resumedAt == 1) {
                        received = result
                    }
                    // Handles scroll requests one by one while the scope is active.
                    var needsReceive = resumedAt != 1
                    while (true) {
                        if (needsReceive) {
                            // Activity is checked only before receiving, so a request already
                            // received is still animated before the loop can end.
                            if (!scope.coroutineContext.isActive) {
                                break
                            }
                            val requests = animator.requests
                            receiver = scope
                            label = 1
                            received = runSuspending { requests.receive() }
                            if (received === suspended) return suspended
                        }
                        needsReceive = true
                        val request = received as ScrollRequest
                        // Offsets of 6 and 1 are converted to pixels with the animator's density
                        // for each request, so a density change applies from the next request on.
                        val largeOffset = animator.density.toPx(6.0f)
                        val smallOffset = animator.density.toPx(1.0f)
                        val target = animator.target
                        receiver = scope
                        label = 2
                        if (ScrollAnimator.animateRequest(animator, target, request, largeOffset, smallOffset, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    animator.activeJob = null
                    throw e
                }
                animator.activeJob = null
                return Unit
            }
            // Scrolls the receiver holder's target with the captured block at UserInput priority,
            // and completes with Unit.
            28 -> {
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineResultUtils.throwOnFailure(result)
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val target = (receiver as ScrollStateHolder).target
                    val block = capturedArg as SuspendFunction2<Any?, Any?, Any?>
                    label = 1
                    if (target.scrollWith(InputPriority.UserInput, block, this) === suspended) return suspended
                }
                return Unit
            }
            else -> {
                // Fallback body for any kind not listed above: it invokes the captured block with
                // the receiver text classifier. A null classifier yields null without calling the
                // block.
                var value: Any? = null
                if (label != 0) {
                    if (label == 1) {
                        CoroutineResultUtils.throwOnFailure(result)
                        value = result
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    CoroutineResultUtils.throwOnFailure(result)
                    val classifier = receiver as TextClassifier?
                    if (classifier != null) {
                        val block = capturedArg as SuspendFunction2<Any?, Any?, Any?>
                        label = 1
                        // The block's return value, which may be the suspension marker, becomes
                        // the body's return value.
                        value = block.invoke(classifier, this)
                    }
                }
                return value
            }
        }
    }

    /**
     * Makes a new task bound to completion. Kinds 3, 4, 13, 16 and 27 take value as their
     * receiver; kinds 8 and 18 start with a null receiver that the body fills itself; all other
     * kinds keep this task's receiver and ignore value.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return when (kind) {
            3, 4, 13, 16, 27 -> {
                val task = FetchTask(capturedArg, completion, kind)
                task.receiver = value
                task
            }
            8, 18 -> FetchTask(capturedArg, completion, kind)
            else -> FetchTask(receiver, capturedArg, completion, kind)
        }
    }

    /**
     * p2 is the caller's continuation. The body runs on a fresh task built by create, so this
     * instance's label is left at its initial value. For kinds 3, 12, 23 and 26, invoke returns
     * the suspension marker in place of whatever the body returned.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val result = (create(p1, p2 as Continuation<Any?>) as FetchTask).invokeSuspend(Unit)
        return when (kind) {
            // These bodies never complete normally.
            3, 12, 23, 26 -> COROUTINE_SUSPENDED
            else -> result
        }
    }
}
