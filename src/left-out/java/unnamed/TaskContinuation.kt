/*
 * Runs one of nine suspendable tasks, chosen by kind 0 to 8, each written as a hand-made state
 * machine. A call to invoke builds a fresh copy through create, and invokeSuspend then runs that
 * copy. Before any call that may return COROUTINE_SUSPENDED, a task sets step and, where needed,
 * keeps in-flight state in extra. When the callee resumes this object, the result is checked for
 * failure and the work carries on from the recorded step. The tasks show a floating toolbar until
 * signalled, publish a request until it is done, load a store, read a file, fetch config two ways,
 * await async work and wait a computed delay.
 */
package unnamed

import ads_mobile_sdk.ConfigLoader
import ads_mobile_sdk.DelayScheduler
import ads_mobile_sdk.FailureOutcome
import ads_mobile_sdk.OutcomeReporter
import ads_mobile_sdk.SuccessOutcome
import android.os.Looper
import com.google.android.libraries.ads.mobile.sdk.internal.initialization.ConfigLoaderRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * One suspendable task per [kind]. [subject] and [extra] hold what the task works on; [extra] also
 * keeps in-flight state between suspensions.
 */
class TaskContinuation : SuspendBlock, UnaryFunction {

    /**
     * Marks where the task resumes: 0 on the first run, then the number of the suspension point it
     * is waiting at. A value that no branch handles is logged as a resume before invoke and makes
     * the task return null.
     */
    @JvmField
    var step: Int = 0

    /**
     * Chooses both the branch in invokeSuspend and the constructor used by create. Kind 7 always
     * comes from the scheduler constructor, and any value outside 0 to 7 runs the last branch.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the input for most kinds. Kind 3 overwrites it with the load failure and kind 4 with
     * the open stream, so that value survives a suspension and is read back on resume.
     */
    @JvmField
    var extra: Any? = null

    /**
     * The main input of the task, cast to a type that depends on kind.
     */
    @JvmField
    val subject: Any?

    constructor(scheduler: DelayScheduler?, completion: Completion?, source: UnaryFunction?) : super(1, completion) {
        // Always makes kind 7, with the duration source kept in extra and the scheduler in
        // subject.
        kind = 7
        extra = source
        subject = scheduler
    }

    /**
     * Used by the kinds that take two inputs, with step starting at 0.
     */
    constructor(extra: Any?, subject: Any?, completion: Completion?, kind: Int) : super(1, completion) {
        this.kind = kind
        this.extra = extra
        this.subject = subject
    }

    /**
     * Leaves extra null; used by kinds 3 and 4, which need only a subject and later reuse extra
     * for in-flight state.
     */
    constructor(subject: Any?, completion: Completion?, kind: Int) : super(1, completion) {
        this.kind = kind
        this.subject = subject
    }

    /**
     * Copies the inputs into a new task of the same kind with step 0, so each run starts clean.
     * Kinds 3 and 4 copy only subject, because extra may hold state from an earlier run. Kind 7
     * reads its duration source back out of extra.
     */
    override fun create(completion: Completion?): Completion {
        return when (kind) {
            0 -> TaskContinuation(extra as CallbackOwner?, subject as CallbackBody?, completion, 0)
            1 -> TaskContinuation(extra as ActionModeHost?, subject as ActionMenuSpec?, completion, 1)
            2 -> TaskContinuation(extra as RequestHolder?, subject as PendingRequest?, completion, 2)
            3 -> TaskContinuation(subject as StoreLoader?, completion, 3)
            4 -> TaskContinuation(subject as FileSource?, completion, 4)
            5 -> TaskContinuation(extra as ConfigLoader?, subject as ConfigLoaderRequest?, completion, 5)
            6 -> TaskContinuation(extra as CoroutineScope?, subject as DeferredWork?, completion, 6)
            7 -> TaskContinuation(subject as DelayScheduler?, completion, extra as UnaryFunction?)
            else -> TaskContinuation(extra as ConfigLoader?, subject as ConfigObject?, completion, 8)
        }
    }

    /**
     * Ignores this object's step: every call runs a new copy from step 0 with the given
     * completion, so one instance can be invoked many times.
     */
    override fun invoke(completion: Any?): Any? {
        return (create(completion as Completion?) as TaskContinuation).invokeSuspend(Unit)
    }

    /** Runs a library suspend call with this task as its continuation. */
    @Suppress("UNCHECKED_CAST")
    private fun suspendCall(block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)

    /**
     * Returning COROUTINE_SUSPENDED means the task has parked. The callee later resumes this
     * object, which enters here again with result holding that call's value or failure.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                when (step) {
                    0 -> {
                        // Rethrows a failure delivered on first entry before any work starts;
                        // every branch does the same at its step 0.
                        ResultChecks.throwOnFailure(result)
                        val owner = extra as CallbackOwner?
                        val action = OwnerAction(owner, 3)
                        // Kind 0 hands the owner action and task to runObserved with this as
                        // continuation, and resumes at step 1 only to check for failure.
                        val task = OwnerTask(subject as CallbackBody?, owner, null, 3)
                        // Step is set before the call so that a later resume lands on step 1 and
                        // not on step 0 again.
                        step = 1
                        if (SuspendHelpers.runObserved(action, task, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        // Reached only with a step that no branch sets; it logs the error and
                        // returns null instead of throwing.
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            1 -> {
                // Kind 1 shows a floating action-mode toolbar for the host's view, waits until the
                // signal channel delivers a value, then dismisses the toolbar.
                val host = extra as ActionModeHost
                val resetTarget = host.resetTarget
                val view = host.view

                // Undoes what showing the toolbar set up, on the view's own thread.
                fun dismissToolbar() {
                    resetTarget.reset()
                    // Finishing the action mode has to happen on the view's looper. From another
                    // thread, the reusable hideTask is posted instead; it is created once and then
                    // cached on the host.
                    if (Looper.myLooper() !== view.handler?.looper) {
                        var hideTask = host.hideTask
                        if (hideTask == null) {
                            hideTask = HostTask(3, host)
                            host.hideTask = hideTask
                        }
                        view.post(hideTask)
                    } else {
                        host.actionMode?.finish()
                    }
                    val showTask = host.showTask
                    if (showTask != null) {
                        // A show that is still queued on the view would otherwise run after the
                        // dismissal.
                        view.removeCallbacks(showTask)
                    }
                    // Clearing the mode means a later dismissal finds nothing to finish.
                    host.actionMode = null
                }

                when (step) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // This signal is the only way the waiting task wakes; for example,
                        // SignalChannel.close sends Unit to a receiver that is waiting.
                        val signal = SignalChannel()
                        val menu = subject as ActionMenuSpec?
                        var callback = ToolbarCallback(
                            signal,
                            MenuItemAction(host, menu, 0),
                            MenuItemAction(host, menu, 1),
                            view
                        )
                        // An optional host transform may replace the callback, and a null result
                        // keeps the original one.
                        val transform = host.callbackTransform
                        if (transform != null) {
                            val transformed = transform.invoke(callback) as ToolbarCallback?
                            if (transformed != null) {
                                callback = transformed
                            }
                        }
                        // Off the view's thread, the toolbar is shown by a posted task that is
                        // kept in showTask so a dismissal can cancel it. On the view's thread, it
                        // starts directly as a floating-type mode.
                        if (Looper.myLooper() !== view.handler?.looper) {
                            val showTask = ShowToolbarTask(host, callback, signal, 0)
                            host.showTask = showTask
                            view.post(showTask)
                        } else {
                            // If the view does not start a mode, the task returns at once without
                            // waiting.
                            val mode = view.startActionMode(FloatingToolbarCallback(callback), 1) ?: return Unit
                            host.actionMode = mode
                        }
                        // Cancellation while waiting arrives as an exception, so the toolbar is
                        // dismissed before the exception is rethrown.
                        try {
                            step = 1
                            if (suspendCall { signal.channel.receive() } === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            dismissToolbar()
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            // A failure delivered on resume also dismisses the toolbar before it
                            // propagates.
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            dismissToolbar()
                            throw e
                        }
                    }
                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A normal wake-up from the signal ends here, which dismisses the toolbar.
                dismissToolbar()
                return Unit
            }
            2 -> {
                // Kind 2 publishes the request in the holder's state cell while it waits on the
                // request's done channel. The cell is reset to null on completion, failure or
                // cancellation.
                val request = subject as PendingRequest?
                val current = (extra as RequestHolder).current
                when (step) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        try {
                            (current as MutableStateCell).setValue(request)
                            step = 1
                            // If subject is null, the !! throws inside the try, so the cell is
                            // still cleared before the error propagates.
                            if (suspendCall { request!!.done.receive() } === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            (current as MutableStateCell).setValue(null)
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            (current as MutableStateCell).setValue(null)
                            throw e
                        }
                    }
                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (current as MutableStateCell).setValue(null)
                return Unit
            }
            3 -> {
                // Kind 3 loads the store and always returns a ResultPair with true. A load failure
                // is not thrown; it is wrapped together with the current version number.
                val loader = subject as StoreLoader
                var loaded: LoadResult? = null
                var failure: Throwable? = null
                when (step) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        try {
                            step = 1
                            // The load can fail synchronously or later at step 1, and both cases
                            // end up in failure rather than being rethrown.
                            val value = StoreLoader.load(loader, true, this)
                            if (value === suspended) {
                                return suspended
                            }
                            loaded = value as LoadResult?
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                            loaded = result as LoadResult?
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // Resumed from the version query, where extra holds the saved failure and
                    // result holds the version.
                    2 -> {
                        val previous = extra as Throwable?
                        ResultChecks.throwOnFailure(result)
                        loaded = FailedLoad(previous, (result as Number).toInt())
                    }
                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A failure from step 2 is not caught here, so only failures from the load itself
                // reach this version lookup.
                if (failure != null) {
                    // A failed load is reported together with the current version.
                    val versionSource = loader.versionSource()
                    // Extra keeps the failure across the version suspension, and step 2 reads it
                    // back from there.
                    extra = failure
                    step = 2
                    val version = versionSource.current(this)
                    if (version === suspended) {
                        return suspended
                    }
                    // For example, a failed load with version 5 gives
                    // ResultPair(FailedLoad(failure, 5), true).
                    loaded = FailedLoad(failure, (version as Number).toInt())
                }
                return ResultPair(loaded, true)
            }
            4 -> {
                // Kind 4 reads the file through the serializer and closes the stream on every
                // path. The stream lives in extra across a suspension, with step 1 for the first
                // read and step 2 for the second.
                val source = subject as FileSource

                // Reports a missing file together with its parent directory.
                fun wrapped(error: Exception): Throwable =
                    if (error is FileNotFoundException) StreamUtils.missingFileError(source.file.parent, error) else error

                val stream: FileInputStream
                val value: Any?
                when (step) {
                    // Steps 0 and 1 share the first attempt, so a FileNotFoundException from
                    // opening the file or from the resumed read falls through to the existence
                    // check below.
                    0, 1 -> {
                        if (step == 0) {
                            ResultChecks.throwOnFailure(result)
                        }
                        try {
                            val firstStream: FileInputStream
                            val firstValue: Any?
                            if (step == 0) {
                                // Opening throws FileNotFoundException when the file is missing,
                                // and that is caught by the outer handler.
                                firstStream = FileInputStream(source.file)
                                firstValue = try {
                                    extra = firstStream
                                    step = 1
                                    source.serializer.readFrom(firstStream, this)
                                } catch (e: Throwable) {
                                    // The stream is passed to closeFinally before the read error
                                    // propagates, so a failed read does not leave it open.
                                    StreamUtils.closeFinally(firstStream, e)
                                    throw e
                                }
                                if (firstValue === suspended) {
                                    return suspended
                                }
                            } else {
                                firstStream = extra as FileInputStream
                                firstValue = try {
                                    ResultChecks.throwOnFailure(result)
                                    result
                                } catch (e: Throwable) {
                                    StreamUtils.closeFinally(firstStream, e)
                                    throw e
                                }
                            }
                            // On success, the stream is closed and the read value is returned
                            // directly.
                            StreamUtils.closeFinally(firstStream, null)
                            return firstValue
                        } catch (e: FileNotFoundException) {
                            // Read again below if the file exists after all.
                        }
                        // A missing file is not an error: the serializer's default value is
                        // returned instead.
                        if (!source.file.exists()) {
                            return source.serializer.getDefaultValue()
                        }
                        // A FileNotFoundException on this second open is passed through wrapped,
                        // which adds the parent directory.
                        stream = try {
                            FileInputStream(source.file)
                        } catch (e: Exception) {
                            throw wrapped(e)
                        }
                        value = try {
                            extra = stream
                            step = 2
                            source.serializer.readFrom(stream, this)
                        } catch (e: Throwable) {
                            // The inner try sends both a close error and the rethrown read error
                            // through wrapped when they are Exceptions.
                            try {
                                StreamUtils.closeFinally(stream, e)
                                throw e
                            } catch (closeError: Exception) {
                                throw wrapped(closeError)
                            }
                        }
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        // Resumed from the second read, with the stream that was kept in extra.
                        stream = extra as FileInputStream
                        value = try {
                            ResultChecks.throwOnFailure(result)
                            result
                        } catch (e: Throwable) {
                            try {
                                StreamUtils.closeFinally(stream, e)
                                throw e
                            } catch (closeError: Exception) {
                                throw wrapped(closeError)
                            }
                        }
                    }
                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Closing after the second read also has its errors wrapped.
                try {
                    StreamUtils.closeFinally(stream, null)
                } catch (e: Exception) {
                    throw wrapped(e)
                }
                return value
            }
            5 -> {
                val outcome: Any?
                when (step) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Kind 5 loads config through the loader. A SuccessOutcome yields its
                        // value as a ConfigObject, while a FailureOutcome is reported and yields
                        // null.
                        val loader = extra as ConfigLoader?
                        val request = subject as ConfigLoaderRequest?
                        step = 1
                        // Step 1 takes the outcome from result, so both paths join at the outcome
                        // check below.
                        outcome = ConfigLoader.load(loader, request, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    }
                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Any outcome that is neither success nor failure goes to WhenGuards.noBranch
                // before the null return.
                val resolved = outcome as Outcome?
                if (resolved is SuccessOutcome) {
                    return resolved.value as ConfigObject?
                }
                if (resolved is FailureOutcome) {
                    OutcomeReporter.report(resolved, false)
                } else {
                    WhenGuards.noBranch()
                }
                return null
            }
            6 -> {
                return when (step) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Kind 6 starts the deferred work as an async child in the given scope and
                        // awaits it. Whatever suspendCall returns, including COROUTINE_SUSPENDED,
                        // is handed straight back to the caller.
                        val deferred = (extra as CoroutineScope).async(
                            block = DeferredWorkTask(subject as DeferredWork?, null, 1) as suspend CoroutineScope.() -> Any?
                        )
                        // Set before awaiting so that the resume at step 1 returns the awaited
                        // value.
                        step = 1
                        suspendCall { deferred.await() }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        result
                    }
                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            7 -> {
                // Kind 7 gets a duration from the source, combines it with the scheduler's
                // interval and waits that long. Step 2 is the resume after the wait and only
                // returns Unit.
                val scheduler = subject as DelayScheduler
                val value: Any?
                when (step) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val source = extra as UnaryFunction
                        step = 1
                        // The source runs with this task as its continuation, and a resume at step
                        // 1 supplies the duration through result.
                        value = source.invoke(this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        value = result
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The raw duration from the source is combined with the scheduler's interval to
                // get the wait.
                val delay = DurationValue.combine((value as DurationValue).raw, scheduler.interval())
                step = 2
                if (DelayScheduler.awaitDelay(delay, scheduler, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            else -> {
                val outcome: Any?
                when (step) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // The last branch sends the config object, as text, to the loader's script
                        // bridge and handles the outcome the same way as kind 5.
                        val bridge = (extra as ConfigLoader).scriptBridge
                        val payload: ConfigValue? = subject as ConfigObject?
                        step = 1
                        // Kotlin's toString on a null payload gives the text "null", so a missing
                        // subject is still sent.
                        outcome = bridge.call("google.afma.config.fetchAppSettings", payload.toString(), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    }
                    else -> {
                        CoroutineLogger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val resolved = outcome as Outcome?
                if (resolved is SuccessOutcome) {
                    return resolved.value as ConfigObject?
                }
                if (resolved is FailureOutcome) {
                    OutcomeReporter.report(resolved, false)
                } else {
                    WhenGuards.noBranch()
                }
                return null
            }
        }
    }
}
