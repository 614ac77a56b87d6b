/*
 * Holds six suspendable tasks in one class, chosen by the kind that each constructor sets, and
 * runs the chosen one as a resumable state machine. label records which suspension point was
 * reached. stateW, stateX and stateV carry the values needed after resuming, and stateY keeps the
 * constructor's last argument. create copies a task onto a new continuation, and invoke starts
 * that copy with Unit. invokeSuspend then returns COROUTINE_SUSPENDED whenever a callee suspends,
 * and it is re-entered with that callee's result. The six tasks read, transform and write stored
 * data, load config, fetch a token under a mutex, and launch one job per adapter.
 */
package unnamed

import android.os.SystemClock
import ads_mobile_sdk.AdRequestSpec
import ads_mobile_sdk.AdapterSignals
import ads_mobile_sdk.ConfigLoader
import ads_mobile_sdk.ErrorReporter
import ads_mobile_sdk.FailureOutcome
import ads_mobile_sdk.LoadedConfig
import ads_mobile_sdk.OperationCancelledError
import ads_mobile_sdk.OperationTimeoutError
import ads_mobile_sdk.RequestPipeline
import ads_mobile_sdk.SdkException
import ads_mobile_sdk.SuccessOutcome
import ads_mobile_sdk.TokenFetcher
import ads_mobile_sdk.TraceAttributes
import ads_mobile_sdk.TraceClock
import ads_mobile_sdk.TraceExporter
import ads_mobile_sdk.TraceFactory
import ads_mobile_sdk.TraceName
import ads_mobile_sdk.TraceOptions
import ads_mobile_sdk.TraceRegistry
import ads_mobile_sdk.TraceSampler
import ads_mobile_sdk.TraceSpan
import ads_mobile_sdk.TrackingSession
import ads_mobile_sdk.UnexpectedSdkError
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest
import com.google.android.libraries.ads.mobile.sdk.internal.common.ParentAdConfig
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.AwaitKt
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Every constructor passes 1 and the completion to CoroutineBase, and the task is invoked through
 * SingleArgFunction with its continuation as the single argument.
 */
class AdSuspendTask2 : CoroutineBase, SingleArgFunction {
    /**
     * The resume point inside the current kind's branch. 0 means not started, and each higher
     * value names the suspension point reached. A value a branch does not expect ends in the
     * illegal-state failure.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects the branch in create, invoke and invokeSuspend. The constructors fix it to 0, 1, 2
     * or 4. The TrackingSession constructor takes it as an argument, and create and invoke pass 3
     * or 5 there.
     */
    @JvmField
    val kind: Int

    /**
     * Kind 4 keeps its pipeline here from construction. Other kinds overwrite it just before a
     * suspension with the value they need afterwards, such as a counter, payload, snapshot,
     * stream, span or outcome.
     */
    @JvmField
    var stateW: Any? = null

    /**
     * Set at construction to the counter, context or request for kinds 0, 1 and 4. Kinds 2, 3 and
     * 5 reuse it for a stream or mutex across a suspension.
     */
    @JvmField
    var stateX: Any? = null

    /**
     * Set at construction to the owner, connection or spec. Kinds 3 and 5 store their session here
     * before locking, so the resumed step can read it back.
     */
    @JvmField
    var stateV: Any? = null

    /**
     * The one slot that never changes after construction. create reads it to copy the task, and
     * most branches use it as their main input.
     */
    @JvmField
    val stateY: Any?

    constructor(
        pipeline: RequestPipeline,
        request: BaseRequest,
        spec: AdRequestSpec,
        size: AdSize,
        completion: TaskContinuation?
    ) : super(1, completion) {
        // Kind 4 needs four inputs, so it is the only constructor that fills stateW at creation.
        kind = 4
        stateW = pipeline
        stateX = request
        stateV = spec
        stateY = size
    }

    constructor(connection: Cursor2, data: Any?, completion: TaskContinuation?) : super(1, completion) {
        kind = 2
        stateV = connection
        stateY = data
    }

    constructor(counter: Counter, owner: ConnectionStateOwner, payload: Payload, completion: TaskContinuation?) :
        super(1, completion) {
        kind = 0
        stateX = counter
        stateV = owner
        stateY = payload
    }

    /**
     * Kinds 3 and 5 share this signature, so the kind is passed in. Only stateY is set, and the
     * other slots start null.
     */
    constructor(session: TrackingSession, completion: TaskContinuation?, kind: Int) : super(1, completion) {
        this.kind = kind
        stateY = session
    }

    constructor(
        owner: ConnectionStateOwner,
        context: ExecutionContext,
        transform: DataTransform,
        completion: TaskContinuation?
    ) : super(1, completion) {
        kind = 1
        stateV = owner
        stateX = context
        stateY = transform
    }

    /**
     * Rebuilds a task of the same kind from the construction-time slots, bound to the given
     * continuation. Because it reads stateW, stateX and stateV, the copy is right only while those
     * slots still hold their constructor values, that is, before invokeSuspend overwrites them.
     * Any kind outside 0 to 4 becomes kind 5.
     */
    override fun create(completion: TaskContinuation): TaskContinuation {
        val target = stateY
        return when (kind) {
            0 -> AdSuspendTask2(stateX as Counter, stateV as ConnectionStateOwner, target as Payload, completion)
            1 -> AdSuspendTask2(
                stateV as ConnectionStateOwner,
                stateX as ExecutionContext,
                target as DataTransform,
                completion
            )
            2 -> AdSuspendTask2(stateV as Cursor2, target, completion)
            3 -> AdSuspendTask2(target as TrackingSession, completion, 3)
            4 -> AdSuspendTask2(
                stateW as RequestPipeline,
                stateX as BaseRequest,
                stateV as AdRequestSpec,
                target as AdSize,
                completion
            )
            else -> AdSuspendTask2(target as TrackingSession, completion, 5)
        }
    }

    /**
     * Builds a fresh task for the continuation p1 and runs its first step with Unit, leaving this
     * instance untouched. Kinds 3 and 5 build the copy directly instead of going through create,
     * which yields the same result.
     */
    override fun invoke(p1: Any?): Any? {
        val target = stateY
        return when (kind) {
            3 -> AdSuspendTask2(target as TrackingSession, p1 as TaskContinuation, 3).invokeSuspend(Unit)
            0, 1, 2, 4 -> (create(p1 as TaskContinuation) as AdSuspendTask2).invokeSuspend(Unit)
            else -> AdSuspendTask2(target as TrackingSession, p1 as TaskContinuation, 5).invokeSuspend(Unit)
        }
    }

    /**
     * Runs one step of the branch for kind. When resumed, each branch first passes the callee's
     * result to throwOnFailure, so a failed result is thrown at that point.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                // Reads the data and its version; if reading fails, the last read value is written back instead.
                var payload = stateY as Payload
                val counter = stateX as Counter
                val owner = stateV as ConnectionStateOwner
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val written: Any?
                if (label == 3) {
                    payload = stateW as Payload
                    ResultUtils.throwOnFailure(result)
                    written = result
                } else {
                    // Labels 0 to 2 all continue inside the try below. A StoreReadException from a
                    // resumed readData or fetchVersion is therefore caught just like one thrown
                    // directly.
                    if (label != 0 && label != 1 && label != 2) {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Only label 0 checks its result here. Labels 1 and 2 check inside the try, so
                    // their failures reach the catch.
                    if (label == 0) {
                        ResultUtils.throwOnFailure(result)
                    }
                    try {
                        val versionTarget: Payload
                        val version: Any?
                        if (label == 2) {
                            versionTarget = stateW as Payload
                            ResultUtils.throwOnFailure(result)
                            version = result
                        } else {
                            val readTarget: Counter
                            val data: Any?
                            if (label == 1) {
                                readTarget = stateW as Counter
                                ResultUtils.throwOnFailure(result)
                                data = result
                            } else {
                                // The counter is spilled to stateW so that the label 1 path can
                                // store the read data into it after readData resumes.
                                stateW = counter
                                label = 1
                                data = owner.readData(this)
                                if (data === suspended) {
                                    return suspended
                                }
                                readTarget = counter
                            }
                            // Stored before the version fetch, so a StoreReadException from
                            // fetchVersion still leaves this data in counter.value for the write
                            // path.
                            readTarget.value = data
                            val versionCounter = owner.versionCounter()
                            stateW = payload
                            label = 2
                            version = versionCounter.fetchVersion(this)
                            if (version === suspended) {
                                return suspended
                            }
                            versionTarget = payload
                        }
                        // Example: a fetched version of 7 sets payload.value to 7, and the task
                        // ends with Unit without writing.
                        versionTarget.value = (version as Number).toInt()
                        return Unit
                    } catch (e: StoreReadException) {
                        // falls through to writing the last read value
                    }
                    // If readData itself threw, counter.value still holds whatever it had before
                    // this task ran, and that is what gets written.
                    val current = counter.value
                    stateW = payload
                    label = 3
                    written = owner.writeData(current, true, this)
                    if (written === suspended) {
                        return suspended
                    }
                }
                payload.value = (written as Number).toInt()
                return Unit
            }
            1 -> {
                // Applies the transform and writes the result only when it differs from the stored data.
                val owner = stateV as ConnectionStateOwner
                val suspended = SuspendState.COROUTINE_SUSPENDED
                // Label 3 means writeData finished. The result is the updated value spilled into
                // stateW, not what writeData returned.
                if (label == 3) {
                    val written = stateW
                    ResultUtils.throwOnFailure(result)
                    return written
                }
                val snapshot: DataSnapshot
                val updated: Any?
                if (label == 2) {
                    snapshot = stateW as DataSnapshot
                    ResultUtils.throwOnFailure(result)
                    updated = result
                } else {
                    val read: Any?
                    if (label == 1) {
                        ResultUtils.throwOnFailure(result)
                        read = result
                    } else if (label == 0) {
                        ResultUtils.throwOnFailure(result)
                        label = 1
                        // The snapshot read here carries both the stored value and valueHash,
                        // which the hash check below relies on.
                        read = ConnectionStateOwner.readState(owner, true, this)
                        if (read === suspended) {
                            return suspended
                        }
                    } else {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    snapshot = read as DataSnapshot
                    val context = stateX as ExecutionContext
                    val block = ProviderLookup(stateY as DataTransform, snapshot, null, 15)
                    stateW = snapshot
                    label = 2
                    // The transform runs on context through withContext, so this step suspends
                    // until it returns.
                    updated = BuildersKt.withContext(context, block, this)
                    if (updated === suspended) {
                        return suspended
                    }
                }
                val current = snapshot.value
                // Recomputes the value's hashCode, counting null as 0, and compares it with
                // valueHash. A mismatch means the value changed after the snapshot was taken, so
                // the branch fails before comparing or writing.
                if ((current?.hashCode() ?: 0) != snapshot.valueHash) {
                    Failures.throwIllegalState("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
                    return null
                }
                // If areEqual finds the result equal to the stored value, the write is skipped and
                // the unchanged value is returned.
                if (Checks.areEqual(snapshot.value, updated)) {
                    return updated
                }
                stateW = updated
                label = 3
                // The updated value is returned either way. It is spilled to stateW first so the
                // label 3 path can return it after a suspended write.
                if (owner.writeData(updated, true, this) !== suspended) {
                    return updated
                }
                return suspended
            }
            2 -> {
                // Writes the data to the file and syncs it to disk before closing.
                val connection: FileConnection = stateV as Cursor2
                // The file and its serializer come from the connection, and the data to write is
                // stateY.
                val file = connection.file
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val stream: FileOutputStream
                val syncTarget: FileOutputStream
                var failure: Throwable? = null
                // Label 1 means serializer.writeTo suspended. Both stream references return from
                // stateW and stateX, and a failed result is kept in failure so the stream still
                // gets closed.
                if (label != 0) {
                    if (label != 1) {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    syncTarget = stateX as FileOutputStream
                    stream = stateW as FileOutputStream
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val opened: FileOutputStream
                    val data: Any?
                    try {
                        // Opening the file shares a try with reading stateY. A
                        // FileNotFoundException is handed to fileNotFoundFor with the file's
                        // parent, and its result is thrown.
                        opened = FileOutputStream(file)
                        data = stateY
                    } catch (e: Exception) {
                        throw if (e is FileNotFoundException) IoUtils.fileNotFoundFor(file.parent, e) else e
                    }
                    var written: Any? = null
                    try {
                        val serializer = connection.serializer
                        val wrapper = OutputStreamWrapper(opened)
                        // The stream is spilled to both slots before writeTo, so the resumed step
                        // can sync and close it.
                        stateW = opened
                        stateX = opened
                        label = 1
                        written = serializer.writeTo(data, wrapper, this)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    // A failing writeTo skips the suspension check and goes straight to closing
                    // with the failure.
                    if (failure == null && written === suspended) {
                        return suspended
                    }
                    stream = opened
                    syncTarget = opened
                }
                if (failure == null) {
                    try {
                        // Runs only after a successful write and forces the descriptor's buffered
                        // data to the storage device before the stream is closed.
                        syncTarget.fd.sync()
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                if (failure == null) {
                    try {
                        // On success the stream is closed with no pending cause. A
                        // FileNotFoundException from closing is translated as it is when opening.
                        IoUtils.closeFinally(stream, null)
                    } catch (e: Exception) {
                        throw if (e is FileNotFoundException) IoUtils.fileNotFoundFor(file.parent, e) else e
                    }
                    return Unit
                }
                try {
                    // On failure the stream is closed with failure as the cause, and then failure
                    // is rethrown. Only Exceptions pass through the translation, so other
                    // Throwables propagate unchanged.
                    IoUtils.closeFinally(stream, failure)
                    throw failure
                } catch (e: Exception) {
                    throw if (e is FileNotFoundException) IoUtils.fileNotFoundFor(file.parent, e) else e
                }
            }
            3 -> {
                // Loads the config and, on success, stores it while holding the config lock.
                var session = stateY as TrackingSession
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val mutex: Mutex
                val outcome: Outcome?
                if (label == 2) {
                    session = stateV as TrackingSession
                    mutex = stateX as Mutex
                    outcome = stateW as SuccessOutcome
                    ResultUtils.throwOnFailure(result)
                } else {
                    val loaded: Any?
                    if (label == 1) {
                        ResultUtils.throwOnFailure(result)
                        loaded = result
                    } else if (label == 0) {
                        ResultUtils.throwOnFailure(result)
                        val loader = session.configLoader
                        label = 1
                        loaded = ConfigLoader.load(loader, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    } else {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Any result that is not a SuccessOutcome, null included, is returned as is,
                    // and the lock is never taken.
                    outcome = loaded as Outcome?
                    if (outcome !is SuccessOutcome) {
                        return outcome
                    }
                    // The outcome, mutex and session are spilled before lock, so the label 2 path
                    // can finish the store.
                    mutex = session.configMutex
                    stateW = outcome
                    stateX = mutex
                    stateV = session
                    label = 2
                    if (mutex.lock(null, this) === suspended) {
                        return suspended
                    }
                }
                // The store runs while configMutex is held. The finally releases the lock even if
                // the cast to LoadedConfig throws.
                try {
                    session.loadedConfig = (outcome as SuccessOutcome).value as LoadedConfig
                } finally {
                    mutex.unlock(null)
                }
                return outcome
            }
            4 -> {
                // Gathers the adapter signals, then runs one child job per adapter and waits for all of them.
                val pipeline = stateW as RequestPipeline
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val signals: Map<*, *>
                // Label 1 means collector.collect finished and its map is the signals. Label 2
                // means joinAll finished and the task is done.
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultUtils.throwOnFailure(result)
                            return Unit
                        }
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    signals = result as Map<*, *>
                } else {
                    ResultUtils.throwOnFailure(result)
                    // When the parent config has a recursive signal collection config, the signals
                    // are built from it here and the collector is not called.
                    val parentConfig: ParentAdConfig? = pipeline.parentConfigSource.config
                    val signalConfig: JsonArrayNode? = parentConfig?.recursiveSignalCollectionConfig
                    if (signalConfig != null) {
                        val collected = LinkedHashMap<String, AdapterSignals>()
                        val elements = signalConfig.elements
                        val count = elements.size
                        var index = 0
                        while (index < count) {
                            val element = elements[index]
                            index++
                            val node = (element as JsonNode).asObject()
                            val adapters = node.getArray("rtb_adapters")
                            // Only the first rtb_adapters entry names the adapter. A missing or
                            // empty array gives an empty name, and that element is skipped.
                            // Example: rtb_adapters ["a", "b"] yields the name "a".
                            val adapterName: String = if (adapters != null && adapters.elements.size > 0) {
                                (CollectionUtils.first(adapters) as JsonNode).asString()
                            } else {
                                ""
                            }
                            if (adapterName.length == 0) {
                                continue
                            }
                            // The adapter starts out enabled and active. copyOnWrite runs before
                            // each direct change to instance.
                            val builder = AdapterSignals.newBuilder()
                            builder.copyOnWrite()
                            (builder.instance as AdapterSignals).setAdapterName(adapterName)
                            builder.setEnabled(true)
                            builder.setActive(true)
                            val dataNode = node.get("data")
                            val data: JsonObjectNode? = dataNode?.asObject()
                            // Each member of data is added to the adapter's data map as a string
                            // key and string value. A missing data member adds nothing.
                            if (data != null) {
                                val iterator = (data.members.entries as LinkedEntrySet).iterator() as LinkedEntryIterator
                                while (iterator.hasNext()) {
                                    val entry = iterator.nextEntry()
                                    builder.dataMap()
                                    val key = entry.key as String
                                    val value = (entry.value as JsonNode).asString()
                                    builder.copyOnWrite()
                                    (builder.instance as AdapterSignals).mutableData().put(key, value)
                                }
                            }
                            // collected is a LinkedHashMap keyed by name. A repeated adapter name
                            // replaces the earlier signals but keeps the earlier position.
                            collected.put(adapterName, builder.build() as AdapterSignals)
                        }
                        signals = collected
                    } else {
                        // Without that config, the signal collector is asked using the request's
                        // ad unit id and the spec's id.
                        val collector = pipeline.signalCollector
                        val adUnitId = (stateX as BaseRequest).adUnitId
                        val requestId = (stateV as AdRequestSpec).id
                        label = 1
                        val collectedResult = collector.collect(adUnitId, requestId, this)
                        if (collectedResult === suspended) {
                            return suspended
                        }
                        signals = collectedResult as Map<*, *>
                    }
                }

                // Every child is launched with this one SupervisorJob as its parent job, so a
                // child that fails does not cancel its siblings.
                val job: CompletableJob = SupervisorJob()
                val request = stateX as BaseRequest
                val spec = stateV as AdRequestSpec
                val adSize = stateY as AdSize
                val jobs = ArrayList<Job>(signals.size)
                // One launch per signals entry on the pipeline's scope. Each AnimationLoopEffect
                // receives the entry, the whole map, the request, the spec and the size.
                for (entry in signals.entries) {
                    val scope: CoroutineScope = pipeline.scope
                    val task = AnimationLoopEffect(pipeline, entry, request, signals, spec, adSize, null, 3)
                    jobs.add(scope.launch(job, block = LaunchWrapper(task, null, 3)))
                }
                // joinAll waits for all launched jobs. An empty signals map gives an empty list,
                // so the task finishes without waiting.
                label = 2
                if (AwaitKt.joinAll(jobs, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            else -> {
                // Fetches the trustless token inside a trace span and records it with its fetch time on success.
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val session: TrackingSession
                val mutex: Mutex
                val outcome: Outcome?
                if (label == 3) {
                    session = stateV as TrackingSession
                    mutex = stateX as Mutex
                    outcome = stateW as Outcome
                    ResultUtils.throwOnFailure(result)
                } else {
                    val span: TraceSpan
                    val closeable: Closeable
                    var fetched: Any? = null
                    var failure: Throwable? = null
                    // Labels 1 and 2 both mean fetch suspended, and they differ only in how the
                    // span was opened. Both take the span from stateW and keep a failed result in
                    // failure.
                    if (label == 1 || label == 2) {
                        closeable = stateX as Closeable
                        span = stateW as TraceSpan
                        try {
                            ResultUtils.throwOnFailure(result)
                            fetched = result
                        } catch (e: Throwable) {
                            failure = e
                        }
                    } else if (label == 0) {
                        ResultUtils.throwOnFailure(result)
                        val owner = stateY as TrackingSession
                        val traceFactory = owner.traceFactory
                        val traceName = TraceName.CUI_NAME_GET_TRUSTLESS_TOKEN
                        val timer = NanoTimer.DEFAULT
                        val options = TraceOptions(TraceSampler(), TraceAttributes(), TraceExporter(), TraceClock())
                        val nextLabel: Int
                        // If a trace is already active, a span is begun inside it and label 2 is
                        // used. Otherwise traceFactory creates a span with the new options and
                        // label 1 is used.
                        if (TraceRegistry.current().activeTrace != null) {
                            span = TraceRegistry.beginSpan(traceName, timer, true)
                            nextLabel = 2
                        } else {
                            span = TraceFactory.createSpan(traceFactory, traceName, timer, options)
                            nextLabel = 1
                        }
                        closeable = span
                        try {
                            // The span is spilled to stateW and stateX before fetching so a
                            // resumed step can close it. Failures from get or fetch are captured
                            // in failure instead of thrown.
                            val fetcher = owner.tokenFetcherProvider.get() as TokenFetcher
                            stateW = span
                            stateX = span
                            label = nextLabel
                            fetched = fetcher.fetch(this)
                        } catch (e: Throwable) {
                            failure = e
                        }
                        if (failure == null && fetched === suspended) {
                            return suspended
                        }
                    } else {
                        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }

                    var fetchedOutcome: Outcome? = null
                    if (failure == null) {
                        try {
                            fetchedOutcome = fetched as Outcome?
                            if (fetchedOutcome is FailureOutcome) {
                                ErrorReporter.report(fetchedOutcome, false)
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // A ForwardedError is only recorded on the span before being rethrown. Other
                    // errors are also marked failed and then mapped. The timeout check comes
                    // before the cancellation check because TimeoutCancellationException is itself
                    // a CancellationException. SdkException passes through unchanged, and anything
                    // else is wrapped in UnexpectedSdkError.
                    val error = failure
                    if (error != null) {
                        try {
                            span.recordError(error)
                            if (error is ForwardedError) {
                                throw error
                            }
                            span.markFailed(error)
                            if (error is TimeoutCancellationException) {
                                throw OperationTimeoutError(error)
                            }
                            if (error is CancellationException) {
                                throw OperationCancelledError(error)
                            }
                            if (error is SdkException) {
                                throw error
                            }
                            throw UnexpectedSdkError(error)
                        } catch (e: Throwable) {
                            // Closes the span with the thrown error as its cause, then lets that
                            // error propagate.
                            try {
                                throw e
                            } finally {
                                IoUtils.closeFinally(closeable, e)
                            }
                        }
                    }
                    // On the non-throwing path the span is closed here, before the outcome check,
                    // so it covers neither the lock wait nor the store.
                    IoUtils.closeFinally(closeable, null)

                    outcome = fetchedOutcome
                    // Null or any non-success outcome, including a reported FailureOutcome, is
                    // returned without locking.
                    if (outcome !is SuccessOutcome) {
                        return outcome
                    }
                    session = stateY as TrackingSession
                    mutex = session.tokenMutex
                    stateW = outcome
                    stateX = mutex
                    stateV = session
                    label = 3
                    if (mutex.lock(null, this) === suspended) {
                        return suspended
                    }
                }
                // The token and its fetch time are set together under tokenMutex. The time is
                // SystemClock.elapsedRealtime(), milliseconds since boot, converted by
                // DurationUtils, so it is comparable only with other elapsedRealtime readings.
                try {
                    session.trustlessToken = (outcome as SuccessOutcome).value as String
                    val dispatcher: SdkDispatcher = SdkDispatchers.background
                    session.tokenFetchTime =
                        DurationUtils.toDuration(SystemClock.elapsedRealtime(), TimeUnitKind.MILLISECONDS)
                } finally {
                    mutex.unlock(null)
                }
                return outcome
            }
        }
    }
}
