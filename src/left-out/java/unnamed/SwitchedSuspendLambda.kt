/*
 * Packs many small suspend blocks into one class: each instance holds a captured object and a
 * caseId, and invokeSuspend switches on caseId to run one short job against that object. The jobs
 * include collecting a flow, awaiting a single suspend call, moving a scroll position, driving a
 * magnifier update loop, reloading list state and reading an ad response cache. A caller reaches a
 * body through invoke, which makes a fresh instance with create and then calls invokeSuspend with
 * Unit; each later resumption calls invokeSuspend again with the awaited result. The label field
 * is the class's only mutable state: before each suspending call a case stores the step to resume
 * at, and the next call branches on it. Most cases end with Unit, while some return the awaited
 * value or an Outcome built from it.
 */
package unnamed

import ads_mobile_sdk.AdCloseHandler
import ads_mobile_sdk.CachedAdLoader
import ads_mobile_sdk.CachedResponse
import ads_mobile_sdk.ComponentProvider
import ads_mobile_sdk.ConnectionWarmer
import ads_mobile_sdk.CuiName
import ads_mobile_sdk.ErrorOutcome
import ads_mobile_sdk.FailureOutcome
import ads_mobile_sdk.FlagParsers
import ads_mobile_sdk.Initializer
import ads_mobile_sdk.PrewarmManager
import ads_mobile_sdk.ProviderHolder
import ads_mobile_sdk.Refresher
import ads_mobile_sdk.ResponseCache
import ads_mobile_sdk.SessionHolder
import ads_mobile_sdk.SuccessOutcome
import android.widget.Magnifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull

/**
 * Holds one captured receiver and a caseId that is fixed at construction. SuspendLambda(2, ...)
 * gives the class the two-argument shape that invoke relies on. Every case casts captured to the
 * type it expects, so pairing a caseId with an object of another type throws ClassCastException at
 * that case's first cast.
 */
class SwitchedSuspendLambda(
    val captured: Any?,
    continuation: Continuation<Any?>?,
    val caseId: Int
) : SuspendLambda(2, continuation), BinaryFunction {

    // Resume state of the coroutine; cases 4 and 6 keep their target index here instead.
    var label: Int = 0

    /**
     * Only create calls this constructor, and only for caseId 4 or 6. Those two cases return
     * without ever suspending, so label is never needed as a resume point and can hold the item
     * index instead.
     */
    constructor(
        target: ScrollTarget,
        index: Int,
        continuation: Continuation<Any?>?,
        caseId: Int
    ) : this(target, continuation, caseId) {
        // Runs after the primary constructor, so it replaces the field initializer's 0. For
        // example, index 12 makes case 4 request position 12 with offset 0.
        label = index
    }

    /**
     * Each invoke gets its own instance, so the label of a run in progress is never shared with a
     * new run. The value argument is not used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        if (caseId == 4 || caseId == 6) {
            SwitchedSuspendLambda(captured as ScrollTarget, label, completion as Continuation<Any?>, caseId)
        } else {
            SwitchedSuspendLambda(captured, completion as Continuation<Any?>, caseId)
        }

    /**
     * p2 must be a Continuation, or the cast throws before any body runs. p1 is passed to create,
     * which does not use it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Unit passes the label-0 throwOnFailure check, and the body then runs until it first
        // suspends or finishes.
        val outcome = (create(p1, p2 as Continuation<*>) as SwitchedSuspendLambda).invokeSuspend(Unit)
        // Case 7 never completes normally, so its caller always sees a suspension.
        return if (caseId == 7) CoroutineSingletons.COROUTINE_SUSPENDED else outcome
    }

    /**
     * Works as a resumable state machine. The first call comes from invoke with label 0, and each
     * resumption passes the awaited call's outcome as result. Because every branch calls
     * throwOnFailure(result) first, a failed awaited call is rethrown here, and no later step of
     * that case runs.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Callees signal suspension by returning this marker object, so every check compares
        // against it by identity (===) rather than equality.
        val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
        // Ids 0 to 28 have their own branches. Any other id falls to the final else branch, which
        // flushes a session tracker.
        when (caseId) {
            0 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Three new Counter instances are made on every run, so nothing held in
                        // them carries over from an earlier invocation.
                        val j = Counter()
                        val j2 = Counter()
                        val j3 = Counter()
                        val node = captured as CollectingNode
                        val collector = RefCollector(
                            j,
                            j2, j3, node, 1
                        )
                        // The label is set to 1 before collecting starts. If collect suspends, the
                        // resume then lands in branch 1, which only checks for failure and returns
                        // Unit.
                        label = 1
                        val flow = node.source.events
                        // Library suspend functions are started with this lambda as their continuation.
                        val collect: suspend () -> Unit = { flow.collect(collector) }
                        // The value of the collection is discarded. Either path returns Unit once
                        // collect ends, unless it suspends first.
                        if (collect.startCoroutineUninterceptedOrReturn(
                                this
                            ) === COROUTINE_SUSPENDED
                        ) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        // A label outside the known steps is logged and answered with null rather
                        // than an exception. Every case's else branch below does the same.
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            1 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val target = captured as TaskTarget
                        label = 1
                        // Passes null as the second argument. The lambda itself is the
                        // continuation, so a suspended perform resumes into branch 1.
                        if (TaskActions.perform(
                                target,
                                null,
                                this
                            ) === COROUTINE_SUSPENDED
                        ) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            2 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val action = captured as SuspendAction
                        label = 1
                        // Whatever execute returns, other than the suspension marker, is replaced
                        // by Unit.
                        if (action.execute(this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            3 -> {
                // Unlike most cases, the branch value is kept so that both the direct path and the
                // resumed path reach the same post-processing below.
                val loaded = when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val flow = (captured as PreferencesRepository).dataStore.data
                        label = 1
                        // firstOrNull gives the flow's first value, or null if the flow completes
                        // without emitting one.
                        val first: suspend () -> Any? = { flow.firstOrNull() }
                        val firstOrNull = first.startCoroutineUninterceptedOrReturn(
                            this
                        )
                        // Returns early only on suspension. Otherwise the first value falls
                        // through to the entry conversion.
                        if (firstOrNull === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        firstOrNull
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        // On resume, result already holds the value that firstOrNull produced.
                        result
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Example: if the data flow is empty, loaded is null and the case returns
                // AlignmentDefault.DEFAULT. A stored entry instead yields entry.content().
                val entry = loaded as StoredEntry?
                return if (entry != null) entry.content() else AlignmentDefault.DEFAULT
            }

            4 -> {
                ResultKt.throwOnFailure(result)
                // This case never suspends, so the whole jump runs in a single invokeSuspend call.
                val state = captured as ListScrollState
                // label carries the item index to jump to
                val index = label
                val position = state.scrollPosition
                // The prefetcher is touched only when the jump actually moves the position.
                // Example: at index 3 with offset 0 and a target of 3, the prefetcher is left
                // alone, but lines below still request (3, 0).
                if (position.indexState.read() != index || position.offsetState.read() != 0) {
                    val prefetcher = state.prefetcher
                    prefetcher.cancel()
                    prefetcher.pending = null
                    val host = state.host
                }
                // The offset is always requested as 0, whether or not the check above matched.
                position.requestPosition(index, 0)
                // lastKey is cleared on every call, including when the position did not change.
                position.lastKey = null
                val remeasurer = state.remeasurer
                // When remeasurer is null the call is skipped, and the case still returns Unit.
                remeasurer?.remeasure()
                return Unit
            }

            5 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val animatable = (captured as AnimatedNode).animatable
                        val start = 0.0f
                        // The spec is built from fixed arguments and passed to animate unchanged.
                        // Nothing here depends on the current value of the animatable.
                        val spec = AnimationFactory.createSpec(0.0f, 400.0f, 0.5f, 1)
                        label = 1
                        // Animates from 0.0f with the fourth argument true and a
                        // TypedHolderLambda(5). The animation's own result is dropped in favour of
                        // Unit.
                        if (ScopeHelper.animate(
                                animatable, start, spec, true,
                                TypedHolderLambda(5), this
                            ) === COROUTINE_SUSPENDED
                        ) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            6 -> {
                ResultKt.throwOnFailure(result)
                // Runs the same steps as case 4, here on a GridScrollState, with label again
                // holding the target index.
                val state = captured as GridScrollState
                val index = label
                val position = state.scrollPosition
                if (position.indexState.read() != index || position.offsetState.read() != 0) {
                    val prefetcher = state.prefetcher
                    prefetcher.cancel()
                    prefetcher.pending = null
                    val host = state.host
                }
                position.requestPosition(index, 0)
                position.lastKey = null
                val remeasurer = state.remeasurer
                remeasurer?.remeasure()
                return Unit
            }

            7 -> {
                val node = captured as MagnifierNode
                // Marks a resume after a channel receive. In that case the receive before the loop
                // is not repeated, and control goes straight to the loop's frame wait.
                var resumedFromReceive = false
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        resumedFromReceive = true
                    }

                    // This branch is reached after a frame wait. It updates the magnifier here and
                    // then falls through to the receive below, which keeps the loop's order of
                    // frame, update, receive.
                    2 -> {
                        ResultKt.throwOnFailure(result)
                        val magnifier = node.magnifier
                        if (magnifier != null) {
                            (magnifier.platformMagnifier as Magnifier).update()
                        }
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Trace: at label 0 and at label 2 the next step is a receive, while at label 1
                // the receive has just completed.
                if (!resumedFromReceive) {
                    val receiveChannel = node.updates
                    // With no updates channel there is nothing to wait for, so control goes
                    // straight to the loop.
                    if (receiveChannel != null) {
                        label = 1
                        val receive: suspend () -> Any? = { receiveChannel.receive() }
                        if (receive.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                // Updates the magnifier on each frame while it exists, then waits for the next signal.
                while (true) {
                    if (node.magnifier != null) {
                        label = 2
                        // label is set to 2 first, so a suspended frame wait resumes in branch 2,
                        // which performs the same update as below.
                        val frame = Repository.from(context)
                            .awaitFrame(ConsumerLambda(1, CaseLambda(11)), this)
                        if (frame === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        // Reached only when awaitFrame returned without suspending. The magnifier
                        // is read again because it may have become null during the wait.
                        val magnifier = node.magnifier
                        if (magnifier != null) {
                            (magnifier.platformMagnifier as Magnifier).update()
                        }
                    }
                    // The channel is read again on each pass, so a channel that is replaced or
                    // cleared on the node is picked up at the next iteration.
                    val channel = node.updates
                    if (channel != null) {
                        label = 1
                        val receive: suspend () -> Any? = { channel.receive() }
                        if (receive.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
            }

            8 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val loader = (captured as PrefetchRequest).loader
                        label = 1
                        val c = loader.load(this)
                        // Unlike most cases, the loaded value itself is returned: directly here,
                        // or through result in branch 1 after a resume.
                        if (c === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else c
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        result
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            9 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Cases 9 and 10 both call the static animateTo toward 0.0f with null and
                        // 14. Case 9 passes the node's offset, while case 10 passes the captured
                        // holder itself.
                        val offset = (captured as OffsetNode).offset
                        label = 1
                        if (AnimationHolder.animateTo(
                                offset,
                                0.0f, null,
                                this, 14
                            ) === COROUTINE_SUSPENDED
                        ) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            10 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val holder = captured as AnimationHolder
                        label = 1
                        if (AnimationHolder.animateTo(
                                holder, 0.0f,
                                null, this, 14
                            ) === COROUTINE_SUSPENDED
                        ) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            11 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val channel = (captured as ChannelOwner).channel
                        // The ChannelBlock wraps the channel, and its null second argument is
                        // passed as given.
                        val block = ChannelBlock(channel, null)
                        label = 1
                        val scoped: suspend () -> Any? = {
                            coroutineScope(block as suspend CoroutineScope.() -> Any?)
                        }
                        // coroutineScope returns only after the block and every child it launched
                        // have finished, and it returns the block's value. This case passes that
                        // value on.
                        val scopeResult = scoped.startCoroutineUninterceptedOrReturn(this)
                        if (scopeResult === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else scopeResult
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        result
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            12 -> {
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val gate = StartupGate.INSTANCE
                        label = 1
                        // Navigation below runs only after the gate's await completes, either here
                        // or on the resume into branch 1.
                        if (gate.await(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        // If await failed, this rethrows, and the navigate call is never reached.
                        ResultKt.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (captured as Navigator).navigate(Screen.HOME.route, NavOptionsLambda(12))
                return Unit
            }

            13 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val syncer = (captured as SyncController).syncer
                        label = 1
                        // The sync result is not used, and Unit is returned on both paths.
                        if (syncer.sync(this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            14 -> {
                val viewModel = captured as ListViewModel
                val uiState = viewModel.uiState
                val loaded = when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // A compareAndSet loop: if another writer changes uiState between the read
                        // and the set, the copy is rebuilt from the newer value, so that writer's
                        // update is not lost.
                        while (true) {
                            val currentValue = uiState.value
                            if (uiState.compareAndSet(
                                    currentValue,
                                    ListUiState.copy(currentValue as ListUiState, null, null, true, null, null, 27)
                                )
                            ) break
                        }
                        // label 1 marks the resume after the 300 ms pause. Label 2, set below,
                        // marks the resume after loadAll.
                        label = 1
                        val pause: suspend () -> Unit = { delay(300L) }
                        if (pause.startCoroutineUninterceptedOrReturn(
                                this
                            ) === COROUTINE_SUSPENDED
                        ) return COROUTINE_SUSPENDED
                        // When the delay completes without suspending, control goes directly on to
                        // loading within this same call.
                        val repository = viewModel.repository
                        label = 2
                        val items = repository.loadAll(this)
                        if (items === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        items
                    }

                    // Resumed after the pause, this branch continues with the load exactly as the
                    // direct path does.
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        val repository = viewModel.repository
                        label = 2
                        val items = repository.loadAll(this)
                        if (items === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        items
                    }

                    2 -> {
                        ResultKt.throwOnFailure(result)
                        // Resumed after loadAll, result holds the loaded items.
                        result
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // loadAll must produce a List, or this cast throws.
                val list = loaded as List<*>
                // The filter is recomputed from the state read in the same attempt. So a query or
                // filter that changed while loadAll ran is applied to the new list, and a retry
                // uses the newest values.
                while (true) {
                    val currentValue2 = uiState.value
                    val state = currentValue2 as ListUiState
                    if (uiState.compareAndSet(
                            currentValue2,
                            ListUiState.copy(
                                state,
                                list,
                                ListViewModel.filterItems(list, state.query, state.filter),
                                false,
                                null,
                                null,
                                24
                            )
                        )
                    ) break
                }
                return Unit
            }

            15 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val controller = captured as PlaybackController
                        label = 1
                        // The refresh result is dropped, and Unit is returned once refresh
                        // finishes.
                        if (PlaybackController.refresh(
                                controller,
                                this
                            ) === COROUTINE_SUSPENDED
                        ) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            16 -> {
                val node = captured as PointerInputNode
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val handler = node.handler
                        // The label is set to 2 rather than 1. Because branch 1, 2 treats both
                        // values as finished, a resume after the handler still yields Unit.
                        label = 2
                        // Runs the node's invoke with the handler as receiver, so node.invoke
                        // resolves within the handler's scope.
                        val handle: suspend () -> Unit = { with(handler) { node.invoke() } }
                        if (handle.startCoroutineUninterceptedOrReturn(
                                this
                            ) === COROUTINE_SUSPENDED
                        ) COROUTINE_SUSPENDED else Unit
                    }

                    1, 2 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            17 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val worker = captured as ScopedWorker
                        label = 1
                        // The WorkerBlock takes the worker, null and 0 as its arguments.
                        val block = WorkerBlock(worker, null, 0)
                        val scoped: suspend () -> Any? = {
                            coroutineScope(block as suspend CoroutineScope.() -> Any?)
                        }
                        val scopeResult = scoped.startCoroutineUninterceptedOrReturn(this)
                        // The coroutineScope result is dropped, and this case always ends with
                        // Unit.
                        if (scopeResult === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            18 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val observer = captured as StateObserver
                        label = 1
                        val collector =
                            CaseCollector(0, ValueBox(), observer)
                        // Collection lasts as long as the changes flow keeps emitting. Branch 1 is
                        // reached only after that flow completes.
                        val changes = observer.store.changes
                        val collect: suspend () -> Unit = { changes.collect(collector) }
                        if (collect.startCoroutineUninterceptedOrReturn(
                                this
                            ) === COROUTINE_SUSPENDED
                        ) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            19 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val j2 = Counter()
                        val node = captured as TrackingNode
                        val flow = node.source.events
                        // The collector is built before label is set. Nothing in between can
                        // suspend, so this order does not affect resumption.
                        val collector = CaseCollector(4, j2, node)
                        label = 1
                        val collect: suspend () -> Unit = { flow.collect(collector) }
                        if (collect.startCoroutineUninterceptedOrReturn(
                                this
                            ) === COROUTINE_SUSPENDED
                        ) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            20 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val callback = captured as PendingCallback
                        label = 1
                        // The callback receives this lambda as its continuation, and its own
                        // return value is replaced by Unit.
                        if (callback.invoke(this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            21 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val store = SettingsStore.INSTANCE
                        // Wraps the settings data flow in an OperatorFlow with argument 15. The
                        // collector then receives the wrapper's output rather than the raw data.
                        val jk = OperatorFlow(
                            15, SettingsStore.dataStore().data
                        )
                        // captured must be a SettingsViewModel, and it is handed to the collector.
                        val collector = SettingsCollector(4, captured as SettingsViewModel)
                        label = 1
                        val collect: suspend () -> Unit = { jk.collect(collector) }
                        if (collect.startCoroutineUninterceptedOrReturn(
                                this
                            ) === COROUTINE_SUSPENDED
                        ) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            22 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // A new component is requested from the provider on each run. Its load
                        // result is returned as this case's value.
                        val component = (captured as ComponentProvider).component()
                        label = 1
                        val c = component.load(this)
                        if (c === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else c
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        result
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            23 -> {
                val loaded = when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Reads through the static ResponseCache.read helper, using the loader's
                        // own cache instance.
                        val cache = (captured as CachedAdLoader).responseCache
                        label = 1
                        val read = ResponseCache.read(cache, this)
                        if (read === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        read
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        result
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val outcome = loaded as Outcome
                // A FailureOutcome is passed back unchanged. Any other outcome is expected to be a
                // SuccessOutcome wrapping a CachedResponse, and anything else fails the casts with
                // ClassCastException.
                return if (outcome is FailureOutcome) {
                    outcome
                } else {
                    val entry = ((outcome as SuccessOutcome).value as CachedResponse).entry
                    // Example: a cached response whose entry has null rawJson yields
                    // ErrorOutcome("Raw JSON for cache is missing", 1). An entry with JSON present
                    // is rewrapped as SuccessOutcome(entry).
                    if (entry.rawJson == null) {
                        ErrorOutcome(
                            "Raw JSON for cache is missing",
                            1
                        )
                    } else {
                        SuccessOutcome(entry)
                    }
                }
            }

            24 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val reporter = (captured as AdCloseHandler).reporter
                        // The reporter is always given this fixed CuiName, and its result is
                        // discarded.
                        val cuiName = CuiName.CUI_NAME_CENTRALIZED_MANAGER_RESUME_FOR_AD_CLOSE
                        label = 1
                        if (reporter.report(cuiName, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            25 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val initializer = captured as Initializer
                        label = 1
                        // Passes false as the first argument and returns whatever initialize
                        // produces.
                        val a = initializer.initialize(false, this)
                        if (a === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else a
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        result
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            26 -> {
                val refreshed = when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val holder: ProviderHolder = captured as RefreshTask
                        label = 1
                        // The provider must return a Refresher, or the cast throws before refresh
                        // is called.
                        val vw = (holder.provider.get() as Refresher).refresh(this)
                        if (vw === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        vw
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        result
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The refresh result is checked only by this cast, and the case then ends with
                // Unit.
                val outcome = refreshed as Outcome
                return Unit
            }

            27 -> {
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val warmer = captured as ConnectionWarmer
                        label = 1
                        // Calls the static warmUp with the captured warmer, and ends with Unit.
                        if (ConnectionWarmer.warmUp(warmer, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }

            28 -> {
                val manager = captured as PrewarmManager
                when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val flags = manager.flags
                        // Reads the wait length from the flags under this key, with 180.seconds
                        // passed as the default and FlagParsers.DURATION as the parser.
                        val duration = flags.read(
                            "gads:play_prewarm_manager_connection_duration",
                            180.seconds,
                            FlagParsers.DURATION
                        ) as Duration
                        label = 1
                        // delay returns at once for a zero or negative duration, in which case
                        // connect runs with no wait.
                        val wait: suspend () -> Unit = { delay(duration) }
                        if (wait.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    // After the wait resumes, control falls through to connect below.
                    1 -> {
                        ResultKt.throwOnFailure(result)
                    }

                    // Reached only by resuming after connect, so connect is not called a second
                    // time.
                    2 -> {
                        ResultKt.throwOnFailure(result)
                        return Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // label is set to 2 before connecting, so a suspended connect resumes into branch
                // 2 instead of restarting the wait.
                label = 2
                if (PrewarmManager.connect(manager, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }

            else -> {
                // Any caseId not matched above lands here, which flushes the session's tracker.
                return when (label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val tracker = (captured as SessionHolder).session.tracker
                        label = 1
                        val a2 = tracker.flush(this)
                        // The flush result is dropped, and Unit is returned on both the direct
                        // path and the resumed path.
                        if (a2 === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }

                    1 -> {
                        ResultKt.throwOnFailure(result)
                        Unit
                    }

                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
        }
    }
}
