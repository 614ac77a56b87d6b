/*
 * Runs as a suspend lambda over a TimerScope, written as a resumable state machine whose label
 * records where to continue. It waits for the first load event and, only for event types 1 and 3,
 * waits on the load phase within the configured timeout. If that wait times out, it launches
 * action with a fresh boolean flow and then awaits the load, closing the event that call returns.
 * Once the timed wait begins, every exit, normal or by exception, emits false to the flow.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoadStateCollector(
    val scope: CoroutineScope,
    val action: PressCallback,
    completion: ContinuationHandle?,
) : RestrictedCoroutineBase(2, completion), TwoArgFunction {
    /**
     * stateFlow, loadPhase and timeoutMillis keep locals across suspensions: they are saved before
     * each suspending call and read back when resuming.
     */
    var stateFlow: MutableStateFlow<Boolean>? = null
    var loadPhase: LoadPhase? = null
    var timeoutMillis: Long = 0
    var label: Int = 0
    /**
     * Holds the TimerScope passed to create until label 3, and holds the flow after that, so its
     * type depends on label.
     */
    var receiver: Any? = null

    /**
     * Each call gets a fresh instance, so separate invocations never share label or saved locals;
     * the argument becomes the receiver.
     */
    override fun create(value: Any?, completion: ContinuationHandle?): ContinuationHandle {
        val copy = LoadStateCollector(scope, action, completion)
        copy.receiver = value
        return copy
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Casts p1 to TimerScope and starts the new instance with Unit as its first result.
        return (create(p1 as TimerScope, p2 as ContinuationHandle?) as LoadStateCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val state = label
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        val flow: MutableStateFlow<Boolean>
        val released: Any?
        if (state == 3) {
            flow = receiver as MutableStateFlow<Boolean>
            try {
                ResultChecks.throwOnFailure(result)
            } catch (e: Throwable) {
                flow.tryEmit(false)
                throw e
            }
            released = result
        } else {
            val timer: TimerScope
            val phase: LoadPhase?
            val timedOut: Boolean
            if (state == 0 || state == 1) {
                val timeout: Long
                val event: Any?
                if (state == 0) {
                    ResultChecks.throwOnFailure(result)
                    timer = receiver as TimerScope
                    // The flow starts out false.
                    flow = MutableStateFlow(false)
                    timeout = timer.settings().timeoutMillis()
                    receiver = timer
                    stateFlow = flow
                    phase = LoadPhase.Initial
                    loadPhase = phase
                    timeoutMillis = timeout
                    label = 1
                    // label is set to 1 before the call, so a suspended await resumes in the
                    // state-1 branch with the event as result.
                    event = LoadAwaits.awaitFirstEvent(timer, this, 1)
                    if (event === suspended) {
                        return suspended
                    }
                } else {
                    timeout = timeoutMillis
                    phase = loadPhase
                    flow = stateFlow!!
                    timer = receiver as TimerScope
                    ResultChecks.throwOnFailure(result)
                    event = result
                }
                // Only event types 1 and 3 are tracked further.
                val type = (event as LoadEvent).type
                if (type != 1 && type != 3) {
                    // Other event types end here without emitting to the flow.
                    return Unit
                }
                // A LoadTimeoutException marks the phase wait as timed out and is not rethrown;
                // every other failure emits false and propagates.
                timedOut = try {
                    val waiter = PhaseWaiter(phase, null, 1)
                    receiver = timer
                    stateFlow = flow
                    loadPhase = phase
                    label = 2
                    if (timer.runWithTimeout(timeout, waiter, this) === suspended) {
                        return suspended
                    }
                    // Finishing inside runWithTimeout without suspending counts as not timed out.
                    false
                } catch (e: LoadTimeoutException) {
                    true
                } catch (e: Throwable) {
                    flow.tryEmit(false)
                    throw e
                }
            } else if (state == 2) {
                phase = loadPhase
                flow = stateFlow!!
                timer = receiver as TimerScope
                timedOut = try {
                    ResultChecks.throwOnFailure(result)
                    false
                } catch (e: LoadTimeoutException) {
                    true
                } catch (e: Throwable) {
                    flow.tryEmit(false)
                    throw e
                }
            } else {
                // Any other label means the coroutine was resumed without first being invoked.
                ErrorHelpers.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // When the phase wait finishes in time, the task ends with false and action is never
            // launched.
            if (!timedOut) {
                flow.tryEmit(false)
                return Unit
            }
            released = try {
                // UNDISPATCHED starts the action on this thread before this coroutine goes on to
                // awaitLoad.
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = TaskAction(flow, action, null, 7) as (suspend CoroutineScope.() -> Unit),
                )
                receiver = flow
                // stateFlow and loadPhase are cleared because label 3 only needs the flow, which
                // is now kept in receiver.
                stateFlow = null
                loadPhase = null
                label = 3
                LoadAwaits.awaitLoad(timer, phase, this)
            } catch (e: Throwable) {
                flow.tryEmit(false)
                throw e
            }
            if (released === suspended) {
                return suspended
            }
        }
        // A null result skips close; a failure in close still emits false before it is rethrown.
        try {
            (released as LoadEvent?)?.close()
        } catch (e: Throwable) {
            flow.tryEmit(false)
            throw e
        }
        flow.tryEmit(false)
        return Unit
    }
}
