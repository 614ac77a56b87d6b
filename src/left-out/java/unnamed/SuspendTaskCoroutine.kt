/*
 * Holds six coroutine bodies chosen by caseIndex: a location lookup, a per-frame wait loop, a
 * settings read followed by a main-thread update, two preference writes, and a view-wrapping step
 * for the receiver object. Indexes 5 and above share the last body. create copies caseIndex,
 * mapping unknown ones to 6, and for cases 3 and 4 also copies the integer kept in label. It then
 * stores the receiver in state, and invoke runs invokeSuspend on that copy. Between suspensions
 * state holds what the body resumes with, and label holds the resume point.
 */
package unnamed

import ads_mobile_sdk.fv2
import ads_mobile_sdk.ru0
import ads_mobile_sdk.sb0
import ads_mobile_sdk.td1
import ads_mobile_sdk.tl
import android.os.Looper
import com.priteza.tempovpn.ktor.LocationService
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Several coroutine bodies in one class; caseIndex selects the body that runs.
class SuspendTaskCoroutine (
    arity: Int,
    continuation: Continuation<Any?>?,
    @JvmField val caseIndex: Int):
    CoroutineBase(arity, continuation), (Any?, Any?) -> Any? {
    /**
     * Resume point for the suspending bodies: cases 0, 1, 2 and the last one.
     */
    @JvmField var label: Int = 0
    @JvmField var state: Any? = null

    // Cases 3 and 4 keep the given value in label and write it to the preferences.
    constructor(kind: Int, continuation: Continuation<Any?>?, caseIndex: Int, flag: Boolean) :
        this(2, continuation, caseIndex) {
        label = kind
    }

    /**
     * A fresh copy per invocation keeps label and state from being shared between runs of the same
     * lambda.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val task = when (caseIndex) {
            0, 1, 2, 5 -> SuspendTaskCoroutine(2, completion, caseIndex)
            3, 4 -> SuspendTaskCoroutine(label, completion, caseIndex, false)
            else -> SuspendTaskCoroutine(2, completion, 6)
        }
        task.state = value
        return task
    }

    override fun invoke(input: Any?, completion: Any?): Any? =
        (create(input, completion as Continuation<Any?>) as SuspendTaskCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                var outcome = result
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        try {
                            val service = LocationService
                            // state is cleared because nothing is needed after the lookup resumes.
                            this.state = null
                            this.label = 1
                            // Runs the suspend call on this continuation; returns its value or the suspension marker.
                            val locate: suspend LocationService.() -> String? = { getUserLocation() }
                            outcome = locate.startCoroutineUninterceptedOrReturn(service, this)
                            if (outcome == suspended) return suspended
                        } catch (e: Throwable) {
                            // Any failure of the lookup, including one delivered on resume at
                            // label 1, ends the body with Unit instead of propagating.
                            return Unit
                        }
                    }

                    1 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            return Unit
                        }
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    val location = outcome as String?
                } catch (e: Throwable) {
                }
                return Unit
            }

            1 -> {
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        scope = state as CoroutineScope
                    }

                    1 -> {
                        scope = state as CoroutineScope
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Waits for frames until the scope is no longer active.
                do {
                    // Each pass checks activity first, so a cancelled scope ends with Unit. If
                    // awaitFrame returns without suspending, the loop goes straight on to the next
                    // frame.
                    if (!scope.coroutineContext.isActive) return Unit
                    val frameAction = FrameAction(6)
                    this.state = scope
                    this.label = 1
                } while (FrameClocks.clockOf(context).awaitFrame(frameAction, this) != suspended)
                // Reached only when awaitFrame suspended; the resume at label 1 re-enters the
                // loop.
                return suspended
            }

            2 -> {
                val scope = state as CoroutineScope?
                var outcome = result
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        this.state = scope
                        this.label = 1
                        // The first value of the store's data is read through FlowMapper and must
                        // be a Boolean for the cast further down.
                        val data = SettingsStore.dataStore().data
                        val readFirst: suspend Flow<Any?>.() -> Any? = { first() }
                        outcome = readFirst.startCoroutineUninterceptedOrReturn(FlowMapper(12, data), this)
                        if (outcome == suspended) return suspended
                    }

                    1 -> ResultChecks.throwOnFailure(result)

                    // label 2 resumes after the main-thread update; a failure there is swallowed
                    // and the body ends with Unit.
                    2 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                        }
                        return Unit
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The Boolean either came straight back from the read or was delivered on the
                // resume at label 1.
                val enabled = outcome as Boolean
                try {
                    val main = Dispatchers.Main
                    val update = MainThreadUpdate(enabled, null) as suspend CoroutineScope.() -> Any?
                    this.state = null
                    this.label = 2
                    // withContext switches to the main dispatcher for the update and returns
                    // COROUTINE_SUSPENDED when it has to wait.
                    val switchTo: suspend CoroutineContext.() -> Any? = { withContext(this, update) }
                    if (switchTo.startCoroutineUninterceptedOrReturn(main, this) == suspended) return suspended
                } catch (e: Throwable) {
                    return Unit
                }
                return Unit
            }

            3 -> {
                val preferences = state as PreferencesEditor
                ResultChecks.throwOnFailure(result)
                val key = PreferenceKeys.indexKey
                // These bodies never suspend, so label serves here only as the integer written
                // under the index key.
                preferences.put(key, label)
                return Unit
            }

            4 -> {
                val preferences = state as PreferencesEditor
                ResultChecks.throwOnFailure(result)
                val key = PreferenceKeys.countKey
                // Same as case 3 but under the count key.
                preferences.put(key, label)
                return Unit
            }

            else -> {
                val ad: td1
                var outcome = result
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        ad = state as td1
                        // The dispatcher is fetched before the thread check, although only the
                        // off-main-thread path uses it.
                        val dispatcher = (ru0.a() as sb0).w.get() as DispatcherContext
                        this.state = ad
                        this.label = 1
                        val container: Any?
                        // On the main thread the banner view is wrapped right away, otherwise on the dispatcher.
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            val size = ad.l()
                            val content = ad.m
                            val viewContext = content.context
                            val view = fv2(Objects.requireNonNull(viewContext), size)
                            container = view
                            view.addView(content)
                        } else {
                            val attach = AdViewTask(ad, null, 7) as suspend CoroutineScope.() -> Any?
                            val switchTo: suspend CoroutineContext.() -> Any? = { withContext(this, attach) }
                            // Off the main thread the wrapping runs inside withContext on that
                            // dispatcher. If it suspends, the body resumes at label 1 with the
                            // container as result.
                            container = switchTo.startCoroutineUninterceptedOrReturn(dispatcher, this)
                        }
                        if (container == suspended) return suspended
                        outcome = container
                    }

                    1 -> {
                        ad = state as td1
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // outcome is the container, built inline or delivered on resume, and it is paired
                // with the receiver that was saved in state across the suspension.
                return tl(ad, outcome as fv2)
            }
        }
    }
}
