/*
 * Runs one of twenty-six suspend bodies, picked by the integer kind fixed at construction. The
 * constructors fill the positional slots first through fourth and extra, and each body casts the
 * slots it needs to the types it expects. invoke passes its receiver only to the bodies that take
 * one; any kind outside 0..24 falls through to clearFormat. The work covers view sessions, text
 * input, lifecycle-bound repetition, back-navigation progress, recomposer running, seekable
 * transitions, snapshot flows, drags and gestures, and coroutine tasks on preloading, database
 * access, network engine setup and shutdown. Several bodies take a mutex held by a slot object, so
 * calls that share that object are serialized.
 */
package unnamed

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.view.ViewGroup
import android.view.Window
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.android.libraries.ads.mobile.sdk.swipeableinterstitial.SwipeableInterstitialAdRequest
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import org.chromium.net.CronetEngine
import org.chromium.net.CronetProvider
import org.chromium.net.impl.HttpEngineNativeProvider

/**
 * Suspend bodies selected by [kind]; the positional fields hold the values each body works on.
 */
@Suppress("UNCHECKED_CAST")
class SuspendTask2 : suspend (Any?) -> Any? {
    /**
     * Chooses the body that invoke runs. It is fixed once constructed, and any value not listed in
     * invoke runs clearFormat.
     */
    val kind: Int
    /**
     * Every constructor sets this slot and it is never reassigned; most bodies read their last
     * argument from it.
     */
    val extra: Any?
    var fourth: Any? = null
    var third: Any? = null
    var second: Any? = null
    /**
     * The mutable slots default to null, and a constructor only fills the trailing ones it is
     * given. A body that casts an unfilled slot to a non-null type with `as` fails with an
     * exception instead of running.
     */
    var first: Any? = null

    /**
     * Stores the arguments in exactly the slots that notifyAdLoaded reads, so kind 17 needs no
     * explicit kind argument.
     */
    constructor(
        listenerName: String,
        listener: Any?,
        loadedAd: ads_mobile_sdk.n13,
        source: ads_mobile_sdk.a2,
        responseInfo: ResponseInfo
    ) {
        kind = 17
        second = listenerName
        first = listener
        third = loadedAd
        fourth = source
        extra = responseInfo
    }

    /**
     * Fills only extra; collectTextState uses this form with kind 7, so emitSnapshots finds its
     * producer in extra.
     */
    constructor(extra: Any?, kind: Int) {
        this.kind = kind
        this.extra = extra
    }

    /**
     * Fills slots from the end: one value goes to fourth and the last to extra, which is the
     * pattern the two-value bodies rely on.
     */
    constructor(fourth: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.fourth = fourth
        this.extra = extra
    }

    /**
     * Three values land in third, fourth and extra, matching bodies such as detectGestures.
     */
    constructor(third: Any?, fourth: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.third = third
        this.fourth = fourth
        this.extra = extra
    }

    /**
     * Leaves only first unset, which suits bodies like repeatOnStage that read second through
     * extra.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        this.fourth = fourth
        this.extra = extra
    }

    /**
     * Fills every slot; needed by bodies such as startPreload and collectTextState that read
     * first.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.extra = extra
    }

    /**
     * Places the arguments where seekTo reads them: state in fourth, the target in first and the
     * transition in extra, with kind 6.
     */
    constructor(state: SeekableState, targetState: Any?, transition: SeekTransition) {
        kind = 6
        fourth = state
        first = targetState
        extra = transition
    }

    /**
     * Casts the receiver only for kinds 0, 3, 4, 5, 7, 8 and 10; the other bodies ignore it. A
     * receiver of the wrong type fails the cast before the body starts.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> runViewSession(receiver as CoroutineScope)
            1 -> collectTextState()
            2 -> bringCursorIntoView()
            3 -> repeatOnStage(receiver as FlowProducer)
            4 -> trackBackProgress(receiver as Flow<Any?>)
            5 -> runRecomposer(receiver as CoroutineScope)
            6 -> seekTo()
            7 -> emitSnapshots(receiver as FlowCollector<Any?>)
            8 -> detectGestures(receiver as CoroutineScope)
            9 -> storeValue()
            10 -> trackDrag(receiver as DragScope)
            11 -> refreshIdentity()
            12 -> createCronetEngine()
            13 -> completeAfterDelay()
            14 -> enqueueCandidate()
            15 -> startPreload()
            16 -> withDatabase()
            17 -> notifyAdLoaded()
            18 -> removeStoredKey()
            19 -> forwardEvent()
            20 -> collectEntries()
            21 -> completeAfterRemoval()
            22 -> removeRequest()
            23 -> uninitialize()
            24 -> presentInWindow()
            else -> clearFormat()
        }
    }

    /**
     * Builds a session around the host's view, optionally starts a debug monitor in the scope,
     * hands the session to the optional callback in third, then runs it. The return type is
     * Nothing, so runSession only ever exits by throwing, and the catch is the sole exit path.
     */
    private suspend fun runViewSession(scope: CoroutineScope): Nothing {
        val owner = fourth as SessionOwner
        val host = second as ViewSessionHost
        val tracker = ViewStateTracker(host.view)
        val session = ViewSession(host.view, SessionConfigAdapter(extra as SessionConfig), tracker)
        if (DebugSettings.enabled) {
            scope.launch(block = SessionMonitorTask(owner, tracker, null, 2) as suspend CoroutineScope.() -> Unit)
        }
        (third as ((ViewSession) -> Unit)?)?.invoke(session)
        // The owner holds the session before runSession starts, so anything reading owner.session
        // sees it for the whole run.
        owner.session = session
        try {
            host.runSession(session)
        } catch (e: Throwable) {
            // Cleared on every exit, cancellation included, so the owner never keeps a session
            // that has stopped.
            owner.session = null
            throw e
        }
    }

    /**
     * Builds a flow from a kind 7 task over a StateSource and feeds every value it emits into a
     * TextStateCollector. The finally block releases the input state whether collection ends by
     * error or by cancellation.
     */
    private suspend fun collectTextState(): Any? {
        val inputState = first as TextInputState
        try {
            val holder = second as MutableValueHolder
            val source = StateSource(holder, 5)
            // Kind 7 is emitSnapshots, which emits the source's value once and then again only
            // when a re-read differs from the last emitted value.
            val values = flow(SuspendTask2(source, 7) as suspend FlowCollector<Any?>.() -> Unit)
            values.collect(
                TextStateCollector(inputState, third as InputSession, fourth as InputSettings, extra as InputCallbacks, 0)
            )
        } finally {
            TextInputCleanup.release(inputState)
        }
        return Unit
    }

    /**
     * Maps the selection end through the offset translator and asks the requester to show the
     * cursor there. With text length 5, offset 2 gives cursorRect(2), and offset 5 is not inside
     * the text, so it uses cursorRect(4). Empty text (offset 0) uses a default-sized rect.
     */
    private suspend fun bringCursorIntoView(): Any? {
        val requester = first as ViewRequester
        val value = second as TextValue
        val params = (third as TextInputState).measureParams
        val layout = (fourth as TextLayoutHolder).layout
        val offsetTranslator = extra as OffsetTranslator
        val offset = offsetTranslator.toTransformed(TextRanges.end(value.selection))
        val rect = if (offset < layout.input.text.value.length) {
            layout.cursorRect(offset)
        } else if (offset != 0) {
            layout.cursorRect(offset - 1)
        } else {
            // The low 32 bits of the packed size are read as an integer and converted to float for
            // the rect's bottom; the rect is 1 wide.
            val size = TextSizing.defaultSize(
                params.style as TextStyleSpec,
                params.density as DensitySpec,
                params.fontResolver as FontResolver
            )
            // Without any text the cursor spans the default line height.
            BoundsRect(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
        }
        requester.bringIntoView(rect)
        return Unit
    }

    /**
     * Wraps the flow from extra and the producer in a FlowTask, then runs a RepeatTask (kind 10)
     * inside coroutineScope, which suspends until it completes. Returns null after the INITIALIZED
     * check fails. Returns Unit at once if the lifecycle is already DESTROYED.
     */
    private suspend fun repeatOnStage(producer: FlowProducer): Any? {
        val lifecycle = second as LifecycleHandle
        val stage = third as LifecycleStage
        val block = FlowTask(fourth as ContextSpec, extra as Flow<*>, producer, null, 13)
        if (stage == LifecycleStage.INITIALIZED) {
            Checks.failArgument("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
            return null
        }
        if ((lifecycle as LifecycleRegistryHandle).currentStage != LifecycleStage.DESTROYED) {
            coroutineScope(RepeatTask(lifecycle, stage, block, null, 10) as suspend CoroutineScope.() -> Any?)
        }
        return Unit
    }

    /**
     * Needs at least two back-stack entries: with [A, B], B is the top and A the entry below it,
     * and both are prepared for the transition. With fewer than two entries, the events are
     * consumed by a discarding collector and nothing changes. Progress is reset to 0 before any
     * event is collected.
     */
    private suspend fun trackBackProgress(progressEvents: Flow<Any?>): Any? {
        val progress = fourth as MutableFloatHolder
        val inProgress = extra as MutableValueHolder
        val navigator = second as BackStackNavigator
        val backStack = third as ValueHolder
        if ((backStack.value as List<*>).size < 2) {
            progressEvents.collect(DiscardingCollector.instance)
            return Unit
        }
        progress.setFloatValue(0.0f)
        val top = (backStack.value as List<*>).last() as BackStackEntryRef
        navigator.prepareTransition(top)
        navigator.prepareTransition(
            (backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as BackStackEntryRef
        )
        try {
            progressEvents.collect(ProgressCollector(1, inProgress, progress))
            // Reached only when the progress flow completes normally; cancellation skips it, but
            // inProgress is still reset in finally.
            navigator.completeTransition(top, false)
        } finally {
            inProgress.value = false
        }
        return Unit
    }

    /**
     * Under stateLock it refuses to start if a close cause exists, if the state is at or below
     * ShuttingDown, or if another runner job is recorded; it then records this scope's job. It
     * registers a global apply observer, adds the controller's info to the running set, releases
     * every ScopeRecord in the known compositions, and runs a kind 19 FlowTask until it ends. The
     * finally block undoes the registration, the runner job and the running-set entry.
     */
    private suspend fun runRecomposer(scope: CoroutineScope): Any? {
        val job = scope.coroutineContext.job
        val controller = third as RecomposeController
        synchronized(controller.stateLock) {
            val failure = controller.closeCause
            if (failure != null) {
                throw failure
            }
            if ((controller.stateFlow.value as RecomposeState) <= RecomposeState.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (controller.runnerJob != null) {
                throw IllegalStateException("Recomposer already running")
            }
            controller.runnerJob = job
            if (controller.pendingWork() != null) {
                ComposeErrors.reportIllegalState("called outside of runRecomposeAndApplyChanges")
            }
        }
        val applyObserver = ApplyObserverTask(23, controller)
        SnapshotGlobals.advanceGlobal(SnapshotGlobals.globalSnapshot)
        synchronized(SnapshotGlobals.lock) {
            // The plus operator builds a new list, and the new list replaces the old one under the
            // lock.
            SnapshotGlobals.applyObservers = SnapshotGlobals.applyObservers + applyObserver
        }
        val registration = ObserverRegistration(16, applyObserver)
        val running = RecomposeController.runningControllers
        // Retries until the add lands. If add returns the same set, the info is already present
        // and nothing is written; otherwise compareAndSet must succeed against the value just
        // read.
        while (true) {
            val current = running.value as InfoSet
            val updated = current.add(controller.info)
            if (current === updated || running.compareAndSet(current, updated)) {
                break
            }
        }
        try {
            // The composition list is copied while holding the lock, and the slot tables are
            // walked after releasing it.
            val compositions = synchronized(controller.stateLock) {
                controller.knownCompositions()
            }
            for (i in 0 until compositions.size) {
                for (item in (compositions[i] as CompositionNode).slotTable.items) {
                    val record = item as? ScopeRecord
                    if (record != null) {
                        record.composition?.releaseScope(record, null)
                    }
                }
            }
            coroutineScope(
                FlowTask(fourth as RecomposeStrategy, extra as ClockSource, null, 19) as suspend CoroutineScope.() -> Any?
            )
        } finally {
            registration.dispose()
            synchronized(controller.stateLock) {
                // The runner job is cleared only if it is still this job, so a job recorded by a
                // later runner is left in place.
                if (controller.runnerJob === job) {
                    controller.runnerJob = null
                }
                if (controller.pendingWork() != null) {
                    ComposeErrors.reportIllegalState("called outside of runRecomposeAndApplyChanges")
                }
            }
            // Same retry loop as the add, removing the info. An unchanged set returned by remove
            // ends the loop without a write.
            while (true) {
                val current = running.value as InfoSet
                val updated = current.remove(controller.info)
                if (current === updated || running.compareAndSet(current, updated)) {
                    break
                }
            }
        }
        return Unit
    }

    /**
     * Moves a seekable transition to targetState. If the target differs from the current state
     * value, it resets the animations and fraction and retargets the transition. When the composed
     * target still differs, it waits for a frame or a composition and re-seeks. Unless the target
     * cell already holds the target, it may set up a fresh animation from the current fraction,
     * then animates to the end and commits the state.
     */
    private suspend fun seekTo(): Any? {
        val zeroVelocity = SeekableState.zeroVelocity
        var velocity = SeekableState.defaultVelocity
        val transition = extra as SeekTransition
        val targetState = first!!
        val state = fourth as SeekableState
        val current = (state.currentStateCell as StateCell).value
        if (targetState != current) {
            SeekableState.resetAnimations(state)
            state.setFraction(0.0f)
            transition.updateTarget(targetState)
            transition.setPlayTimeNanos(0L)
            state.setCurrentState(current)
            (state.currentStateCell as StateCell).value = targetState
        }
        val composedTarget = state.seekMutex.withLock { state.composedTarget }
        if (targetState != composedTarget) {
            // A lastFrameNanos of Long.MIN_VALUE is taken to mean that no frame has been seen, so
            // it waits for a frame instead of for composition.
            if (state.lastFrameNanos == Long.MIN_VALUE) {
                FrameClocks.of(coroutineContext).awaitFrame(state.frameRequest)
            } else {
                state.awaitComposition()
            }
            SeekableState.seekToFraction(state)
        }
        // If the target cell already equals targetState, the method returns here and no animation
        // is started.
        if ((state.targetStateCell as StateCell).value == targetState) {
            return Unit
        }
        val fraction = state.fraction
        // At a fraction of 1 or more no new animation is prepared, but animateToTarget and the
        // commit below still run.
        if (fraction.getFloatValue() < 1.0f) {
            var animation = state.animation
            if (animation == null || animation.spec != null) {
                val spec = animation?.spec
                if (animation != null && spec != null) {
                    val currentVelocity = animation.velocity ?: velocity
                    velocity = spec.velocityFromNanos(
                        animation.playTimeNanos,
                        animation.values,
                        zeroVelocity,
                        currentVelocity
                    ) as FloatVector
                } else if (animation != null && animation.playTimeNanos != 0L) {
                    val durationNanos = animation.durationNanos
                    val durationSeconds =
                        (if (durationNanos == Long.MIN_VALUE) state.totalDurationNanos else durationNanos) / 1e9f
                    if (!(durationSeconds <= 0.0f)) {
                        velocity = FloatVector(1.0f / durationSeconds)
                    }
                }
                if (animation == null) {
                    animation = SeekAnimation()
                }
                val values = animation.values
                animation.spec = null
                animation.isComplete = false
                animation.startFraction = fraction.getFloatValue()
                values.set(0, fraction.getFloatValue())
                val totalDuration = state.totalDurationNanos
                animation.durationNanos = totalDuration
                animation.playTimeNanos = 0L
                animation.velocity = velocity
                // The time still to play is the remaining fraction of the total. For example,
                // fraction 0.25 with a total of 400_000_000 ns gives (1 - 0.25) * 400_000_000 =
                // 300_000_000 ns.
                animation.remainingNanos = ((1.0 - fraction.getFloatValue()) * totalDuration).roundToLong()
                state.animation = animation
            }
        }
        // After the animation, the state is committed to the target and the fraction goes back to
        // 0, so the next seek starts from the beginning.
        SeekableState.animateToTarget(state)
        state.setCurrentState(targetState)
        state.setFraction(0.0f)
        transition.onTransitionEnd()
        SeekableState.finishSeek(state)
        return Unit
    }

    /**
     * Reads the producer while observing state reads, emits the first value, then re-reads each
     * time the channel (buffer of one) signals a change. A value is emitted only if it differs
     * from the last one: reads 1, 1, 2 emit 1 and 2. The loop never ends normally; on any throw,
     * cancellation included, it unregisters the channel, disposes the observer, clears it and
     * rethrows.
     */
    private suspend fun emitSnapshots(collector: FlowCollector<Any?>): Nothing {
        val producer = extra as () -> Any?
        val reader = SnapshotReader(26, false)
        reader.observer = ChangeObserver()
        val changes = Channel<Any?>(1)
        try {
            var last = reader.readObserved(changes, producer)
            collector.emit(last)
            while (true) {
                changes.receive()
                val next = reader.readObserved(changes, producer)
                if (next != last) {
                    collector.emit(next)
                    last = next
                }
            }
        } catch (e: Throwable) {
            val observer = reader.observer as ObserverHandle?
            observer?.unregister(changes)
            val current = reader.observer as ObserverHandle?
            if (current == null) {
                // If the observer slot is already null at this point, DisposeChecks.fail is called
                // before the dispose call.
                DisposeChecks.fail("Called dispose on a manager that has been disposed of")
            }
            current!!.dispose()
            reader.observer = null
            throw e
        }
    }

    /**
     * Starts gesture detection on the source with a GestureTask that carries the scope, state,
     * config and callbacks.
     */
    private suspend fun detectGestures(scope: CoroutineScope): Any? {
        val source = second as GestureSource
        val task = GestureTask(scope, third as GestureState, fourth as GestureConfig, extra as GestureCallbacks, null)
        GestureDetection.awaitGestures(source, task)
        return Unit
    }

    /**
     * Runs a kind 0 KeyValueTask with key fourth and value extra, then refreshes the store. A
     * throw from run skips the refresh. runCatching captures every Throwable from either step, and
     * the method returns Unit regardless.
     */
    private suspend fun storeValue(): Any? {
        val store = third as KeyValueStore
        runCatching {
            BackgroundRunner.run(KeyValueTask(fourth as String, extra as String, null, 0))
            store.refresh()
        }.exceptionOrNull()?.message
        return Unit
    }

    /**
     * Dispatches the drag amount of the latest event, then loops: it awaits the next event, feeds
     * its position to the velocity trackers, folds in at most one queued event, and dispatches
     * again. It stops after dispatching an event that is marked as a stop. Each offset packs two
     * floats, with the x bits in the high 32 bits and the y bits in the low 32 bits.
     */
    private suspend fun trackDrag(scope: DragScope): Any? {
        val converter = fourth as AxisConverter
        val latest = extra as ObjectHolder
        val controller = third as DragController
        // The offset is flipped and reduced to an axis value. The controller's converter turns
        // that value back into a pixel offset for dragBy, and the consumed amount is flipped again
        // before dispatchDelta.
        val firstAmount = converter.toAxisValue(converter.flip((latest.value as DragEvent).offset))
        val firstTarget = controller.converter
        firstTarget.dispatchDelta(
            firstTarget.flip(scope.dragBy(1, firstTarget.toPixels(firstTarget.toOffset(firstAmount))))
        )
        // If the first event is already a stop, exactly one delta is dispatched and no further
        // events are awaited.
        if ((latest.value as DragEvent).isStop) {
            return Unit
        }
        while (true) {
            latest.value = coroutineScope(
                EventAwaitTask(controller.events, null) as suspend CoroutineScope.() -> Any?
            )
            val event = latest.value as DragEvent
            val tracker = controller.velocityTracker
            val time = event.uptimeMillis
            val offset = event.offset
            (tracker.xTracker as AxisTracker).addPoint(Float.fromBits((offset shr 32).toInt()), time)
            (tracker.yTracker as AxisTracker).addPoint(Float.fromBits((offset and 0xffffffffL).toInt()), time)
            // Events that are already queued are folded into the current one.
            val pending = DragController.pollEvent(controller.events)
            if (pending != null) {
                val pendingTracker = controller.velocityTracker
                val pendingTime = pending.uptimeMillis
                val pendingOffset = pending.offset
                (pendingTracker.xTracker as AxisTracker).addPoint(
                    Float.fromBits((pendingOffset shr 32).toInt()),
                    pendingTime
                )
                (pendingTracker.yTracker as AxisTracker).addPoint(
                    Float.fromBits((pendingOffset and 0xffffffffL).toInt()),
                    pendingTime
                )
                // Only one queued event is polled per iteration; its merge with the latest event
                // becomes the event whose amount is dispatched next.
                latest.value = (latest.value as DragEvent).merge(pending)
            }
            val amount = converter.toAxisValue(converter.flip((latest.value as DragEvent).offset))
            val target = controller.converter
            target.dispatchDelta(target.flip(scope.dragBy(1, target.toPixels(target.toOffset(amount)))))
            if ((latest.value as DragEvent).isStop) {
                return Unit
            }
        }
    }

    /**
     * Compare-and-set loop. Each attempt reads the state, fetches a fresh identifier and the first
     * value of the mapped preferences flow, and writes a copy of the info. If another writer
     * changed the state meanwhile, both fetches are repeated.
     */
    private suspend fun refreshIdentity(): Any? {
        val state = (extra as IdentityState).state
        while (true) {
            val current = state.value
            val info = current as IdentityInfo
            val identifier = IdentifierSource.instance.fetch() as String
            val stored = (MappedFlow(17, DataStores.preferences().data) as Flow<*>).first() as String
            if (state.compareAndSet(current, info.copy(identifier, stored))) {
                break
            }
        }
        return Unit
    }

    /**
     * Collects the enabled providers except the fallback one. It adds HttpEngineNativeProvider
     * when it is missing and HttpEngineNativeProvider.a() returns true, ignoring any throw while
     * doing so. The list is sorted when client.r holds true, then one provider is chosen. The
     * engine built from its configured builder is stored in the AtomicReference in fourth, and the
     * provider name is recorded on the info object when one exists.
     */
    private suspend fun createCronetEngine(): Any? {
        val client = third as ads_mobile_sdk.p30
        val providers = ArrayList(
            CronetProvider.getAllProviders(client.d).filter {
                it.isEnabled && it.name != "Fallback-Cronet-Provider"
            }
        )
        if (providers.none { it.name == "HttpEngine-Native-Provider" }) {
            try {
                val nativeProvider = HttpEngineNativeProvider(client.d)
                if (HttpEngineNativeProvider.a()) {
                    providers.add(nativeProvider)
                }
            } catch (e: Throwable) {
                // The platform provider is optional.
            }
        }
        if (client.r.value as Boolean) {
            providers.sortWith(ads_mobile_sdk.z.`a$4`)
        }
        val settings = client.b
        val preferred = if (settings != null) {
            settings.a("gads:cronet_provider", "", ads_mobile_sdk.fo.`a$27`) as String?
        } else {
            null
        }
        // A non-blank preferred name is the only candidate: if no provider has that name, the
        // result is null and there is no fallback. Without a preference, the order is HttpEngine
        // native, then Play Services, then the first remaining provider.
        val provider = if (preferred != null && !preferred.isBlank()) {
            providers.firstOrNull { it.name == preferred }
        } else {
            providers.firstOrNull { it.name == "HttpEngine-Native-Provider" }
                ?: providers.firstOrNull { it.name == "Google-Play-Services-Cronet-Provider" }
                ?: providers.firstOrNull()
        }
        if (provider == null) {
            // Reached when the list is empty or the preferred name matched nothing; if failState
            // returns, the body yields null.
            Checks.failState("No native Cronet provider found.")
            return null
        }
        val builder = provider.createBuilder()
        val engineRef = fourth as AtomicReference<Any?>
        val configured = ads_mobile_sdk.p30.a(client, builder, extra as Long) as CronetEngine.Builder
        engineRef.set(configured.build())
        val info = ads_mobile_sdk.hh3.b().a?.e()
        if (info != null) {
            info.z = provider.name
        }
        return Unit
    }

    /**
     * Reads the wait time under the entry's mutex and delays for it. After the delay it completes
     * F and captures the size of B and whether u equals 3, all under the same mutex. entry.a is
     * then called with the captured values after the lock is released. Cancellation during the
     * delay skips everything after it.
     */
    private suspend fun completeAfterDelay(): Any? {
        val entry = extra as ads_mobile_sdk.g5
        val mutex = entry.t
        val waitTime: Duration = mutex.withLock { entry.w }
        delay(waitTime)
        var count = 0
        var ready = false
        mutex.withLock {
            entry.F.complete()
            count = entry.B.size
            ready = entry.u == 3
        }
        entry.a(count, ready)
        return Unit
    }

    /**
     * Under queue.b, a candidate of the ECPM type is carried through the list: for each ECPM entry
     * that is cheaper than it, or equal in price with a greater b, the candidate takes that slot
     * and the displaced entry is carried on. Whatever is carried at the end is appended. Inserting
     * 4 into prices [5, 3] gives [5, 4, 3]. Candidates of other types are simply appended. The
     * block returns true.
     */
    private suspend fun enqueueCandidate(): Any? {
        val queue = fourth as ads_mobile_sdk.ek2
        var candidate = extra as ads_mobile_sdk.ck2
        return queue.b.withLock {
            val ecpm = ads_mobile_sdk.ak2.ECPM
            if (candidate.a.a.d() == ecpm) {
                // ECPM entries stay ordered by price; a cheaper entry is displaced and carried further down.
                val iterator = queue.a.listIterator()
                while (iterator.hasNext()) {
                    val other = iterator.next() as ads_mobile_sdk.ck2
                    if (other.a.a.d() != ecpm) {
                        continue
                    }
                    val otherPrice = other.a.a.e()
                    val candidatePrice = candidate.a.a.e()
                    if (!(otherPrice < candidatePrice) &&
                        (otherPrice != candidatePrice || other.b.compareTo(candidate.b) <= 0)
                    ) {
                        continue
                    }
                    iterator.set(candidate)
                    candidate = other
                }
            }
            queue.a.add(candidate)
            true
        }
    }

    /**
     * Rejects a bufferSize below 1 and returns false; a null bufferSize is allowed. It then
     * dispatches on the format's ordinal. Ordinals 2, 5 and 8 also require a matching request
     * type, and a mismatch is logged while started stays false. Any other unlisted ordinal is
     * reported through manager.d with an exception. The result is whatever the selected xj2 call
     * returned, or false.
     */
    private suspend fun startPreload(): Any? {
        val format = second as ads_mobile_sdk.av2
        val callback = extra as PreloadCallback
        val preloadId = fourth as String
        val manager = third as ads_mobile_sdk.xj2
        val config = first as PreloadConfiguration
        val bufferSize = config.bufferSize
        if (bufferSize != null && bufferSize < 1) {
            ads_mobile_sdk.xu0.c(null, "PreloadConfiguration.bufferSize must be > 0 or null")
            return false
        }
        var started = false
        when (format.ordinal) {
            1 -> started = ads_mobile_sdk.xj2.a(manager, preloadId, config, callback) as Boolean
            2 -> {
                val request = config.request
                if (request is BannerAdRequest) {
                    started = ads_mobile_sdk.xj2.a(request, callback, config, manager, preloadId) as Boolean
                } else {
                    ads_mobile_sdk.xu0.c(null, "Banner preloading was requested without a BannerAdRequest")
                }
            }
            4 -> started = ads_mobile_sdk.xj2.b(manager, preloadId, config, callback) as Boolean
            5 -> {
                val request = config.request
                if (request is NativeAdRequest) {
                    started = ads_mobile_sdk.xj2.a(callback, config, manager, request, preloadId) as Boolean
                } else {
                    ads_mobile_sdk.xu0.c(null, "Native preloading was requested without a NativeAdRequest")
                }
            }
            6 -> started = ads_mobile_sdk.xj2.d(manager, preloadId, config, callback) as Boolean
            7 -> started = ads_mobile_sdk.xj2.c(manager, preloadId, config, callback) as Boolean
            8 -> {
                val request = config.request
                if (request is SwipeableInterstitialAdRequest) {
                    started = ads_mobile_sdk.xj2.a(callback, config, manager, request, preloadId) as Boolean
                } else {
                    ads_mobile_sdk.xu0.c(
                        null,
                        "Swipeable interstitial preloading was requested without a SwipeableInterstitialAdRequest"
                    )
                }
            }
            else -> {
                val logger = manager.d
                val error = Exception("Unsupported or mismatched preload request " + format)
                val message = "Unsupported or mismatched preload request " + format
                (logger as ads_mobile_sdk.ah3).a(message, error)
            }
        }
        return started
    }

    /**
     * Holds helper.e while it opens the writable database and runs the action. Any Exception from
     * either step is logged and not rethrown, and withLock still releases the mutex. Throwables
     * that are not Exceptions propagate.
     */
    private suspend fun withDatabase(): Any? {
        val helper = fourth as ads_mobile_sdk.j42
        val action = extra as suspend (SQLiteDatabase) -> Any?
        helper.e.withLock {
            try {
                val writableDatabase = helper.writableDatabase
                action(writableDatabase)
            } catch (e: Exception) {
                ads_mobile_sdk.xu0.a("Error interacting with offline buffered ping database: " + e.message, null)
            }
        }
        return Unit
    }

    /**
     * Logs the listener name from second, then calls onAdLoaded with the three values stored by
     * the kind 17 constructor.
     */
    private suspend fun notifyAdLoaded(): Any? {
        DebugLog.logConcat("Invoking function [onAdLoaded] on listener [", second as String, "]", null)
        val listener = first as AdLoadedListener
        listener.onAdLoaded(third as ads_mobile_sdk.n13, fourth as ads_mobile_sdk.a2, extra as ResponseInfo)
        return Unit
    }

    /**
     * The store update for the key runs first and outside owner.h; owner.a(key) then runs while
     * holding owner.h.
     */
    private suspend fun removeStoredKey(): Any? {
        val owner = fourth as ads_mobile_sdk.im3
        val key = extra as String
        (owner.c.a.get() as StoreUpdater).update(KeyTransform(13, key, null))
        owner.h.withLock {
            owner.a(key)
        }
        return Unit
    }

    /**
     * Passes the field a of the sy0 in second and the three strings in third, fourth and extra to
     * the handler.
     */
    private suspend fun forwardEvent(): Any? {
        val handler = first as ads_mobile_sdk.nj3
        handler.a((second as ads_mobile_sdk.sy0).a, third as String, fourth as String, extra as String)
        return Unit
    }

    /**
     * Under manager.p, maps each key of the format's entries to that g5's c field. This builds a
     * new map for the caller. A null result from manager.a gives an empty map.
     */
    private suspend fun collectEntries(): Any? {
        val manager = fourth as ads_mobile_sdk.xj2
        val format = extra as ads_mobile_sdk.av2
        return manager.p.withLock {
            manager.a(format)?.entries?.associateBy({ it.key }, { (it.value as ads_mobile_sdk.g5).c })
                ?: emptyMap<Any?, Any?>()
        }
    }

    /**
     * Works like completeAfterDelay, but it reads the wait from the setting
     * "gads:preload_delay_after_removal:seconds" (default 10 seconds) outside the lock and
     * completes E instead of F.
     */
    private suspend fun completeAfterRemoval(): Any? {
        val entry = extra as ads_mobile_sdk.g5
        val settings = entry.g
        val waitTime = settings.a(
            "gads:preload_delay_after_removal:seconds",
            10.toDuration(DurationUnit.SECONDS),
            ads_mobile_sdk.fo.`a$25`
        ) as Duration
        delay(waitTime)
        var count = 0
        var ready = false
        entry.t.withLock {
            entry.E.complete()
            count = entry.B.size
            ready = entry.u == 3
        }
        entry.a(count, ready)
        return Unit
    }

    /**
     * Returns whatever remove gives back for the key, done under manager.l.
     */
    private suspend fun removeRequest(): Any? {
        val manager = fourth as ads_mobile_sdk.sc2
        val key = extra as RequestKey
        return manager.l.withLock {
            manager.m.remove(key)
        }
    }

    /**
     * Opens a trace, from ux2.a when hh3.b().a is null and from hh3.a otherwise, and closes it
     * through use. Inside, it sets y to 1 under sdk.x, passes the objects from t and v to al0.a,
     * calls dk.a on u, and clears the B flag.
     */
    private suspend fun uninitialize(): Any? {
        val sdk = extra as ads_mobile_sdk.rf1
        val tracker = sdk.g
        val eventName = ads_mobile_sdk.fw0.CUI_NAME_UNINITIALIZE_SDK
        val attributes = emptyList<Any?>()
        val collectors = ads_mobile_sdk.kh3(
            ads_mobile_sdk.eq2(),
            ads_mobile_sdk.ih1(),
            ads_mobile_sdk.dt2(),
            ads_mobile_sdk.s8()
        )
        val trace = if (ads_mobile_sdk.hh3.b().a == null) {
            ads_mobile_sdk.ux2.a(tracker, eventName, attributes, collectors)
        } else {
            ads_mobile_sdk.hh3.a(eventName, attributes, true)
        }
        trace.use {
            try {
                sdk.x.withLock {
                    sdk.y = 1
                }
                ads_mobile_sdk.al0.a(sdk.t.get() as ads_mobile_sdk.bk1)
                ads_mobile_sdk.al0.a(sdk.v.get() as ads_mobile_sdk.k93)
                ads_mobile_sdk.dk.a(sdk.u, true)
                sdk.B.set(false)
            } catch (e: Throwable) {
                // trace.b runs for every failure, before any rethrow. PassthroughException is
                // rethrown before trace.a is called.
                trace.b(e)
                if (e is PassthroughException) {
                    throw e
                }
                trace.a(e)
                // TimeoutCancellationException is itself a CancellationException, so it has to be
                // tested first to be wrapped in uw0 rather than ou0.
                if (e is TimeoutCancellationException) {
                    throw ads_mobile_sdk.uw0(e)
                }
                if (e is CancellationException) {
                    throw ads_mobile_sdk.ou0(e)
                }
                if (e is ads_mobile_sdk.mv0) {
                    throw e
                }
                // mv0 escapes unchanged; any other failure is wrapped in tu0.
                throw ads_mobile_sdk.tu0(e)
            }
        }
        return Unit
    }

    /**
     * Passes the container, ev2 value, activity and window to presenter.a along with the
     * presenter's own h and g.
     */
    private suspend fun presentInWindow(): Any? {
        val presenter = first as ads_mobile_sdk.rr1
        presenter.a(
            second as ViewGroup,
            third as ads_mobile_sdk.ev2,
            fourth as Activity,
            extra as Window,
            presenter.h,
            presenter.g
        )
        return Unit
    }

    /**
     * Under manager.p it copies the format's entries into a list and clears the map. A missing map
     * gives an empty list. Then, outside the lock, it calls i() on each removed entry and
     * afterwards manager.s().
     */
    private suspend fun clearFormat(): Any? {
        val manager = fourth as ads_mobile_sdk.xj2
        val format = extra as ads_mobile_sdk.av2
        val removed = manager.p.withLock {
            val entries = manager.a(format)
            val values = entries?.values?.toList() ?: emptyList()
            entries?.clear()
            values
        }
        // The list was copied before the clear, so these calls see every removed entry and run
        // without holding manager.p.
        for (entry in removed) {
            (entry as ads_mobile_sdk.g5).i()
        }
        manager.s()
        return Unit
    }
}
