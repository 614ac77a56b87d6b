/*
 * Runs one of eight suspendable jobs as a hand-built coroutine state machine, with caseId choosing
 * the job. create copies the task with a new continuation, invoke starts a fresh copy with Unit,
 * and invokeSuspend drives the chosen case. resumeLabel records where the job suspended, so a
 * resumed call skips the setup and only rethrows a failed result before it finishes. Each case
 * stores the label before it calls a suspending function, and it passes COROUTINE_SUSPENDED back
 * unchanged so the caller can later resume this same object. Case 2 also keeps its Uri.Builder in
 * primary across the suspension.
 */
package unnamed

import android.net.Uri
import android.view.View
import com.google.android.libraries.ads.mobile.sdk.initialization.AdapterInitializationConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.util.ArrayList
import java.util.Random

/**
 * Suspend task shared by several ad SDK jobs: [caseId] selects the job, and
 * [primary], [secondary] and [tertiary] hold its arguments.
 */
class AdSuspendTask(
    var primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    continuation: Continuation2?,
    val caseId: Int,
) : SuspendLambda2(1, continuation), ActionSuspendFunction {
    /**
     * 0 means the job has not started. 1, and also 2 in case 1, means the job resumed after its
     * nested call. Any other value is rejected as an illegal state.
     */
    var resumeLabel: Int = 0

    /**
     * Builds a case-2 task with primary set to null, because primary only receives the Uri.Builder
     * while the job runs.
     */
    constructor(dl: ads_mobile_sdk.dl, uri: Uri, continuation: Continuation2?) :
        this(null, dl, uri, continuation, 2)

    /**
     * Casts each argument to the type its case expects, so mismatched arguments fail here with
     * ClassCastException. Any caseId outside 0..6 falls through to the case-7 layout.
     */
    override fun create(continuation: Continuation2?): Continuation2 {
        return when (caseId) {
            0 -> AdSuspendTask(primary as SizeNodeState, secondary, tertiary as SizeNodeCallback, continuation, 0)
            1 -> AdSuspendTask(primary as ContinuationWaiter, secondary as BlockingTask, tertiary as CacheConfig, continuation, 1)
            2 -> AdSuspendTask(secondary as ads_mobile_sdk.dl, tertiary as Uri, continuation)
            3 -> AdSuspendTask(primary as ads_mobile_sdk.sy0, secondary as ads_mobile_sdk.f72, tertiary as ads_mobile_sdk.gj1, continuation, 3)
            4 -> AdSuspendTask(primary as ads_mobile_sdk.sb, secondary as String, tertiary as ads_mobile_sdk.oa, continuation, 4)
            5 -> AdSuspendTask(primary as ads_mobile_sdk.r62, secondary as View, tertiary as ads_mobile_sdk.fs0, continuation, 5)
            6 -> AdSuspendTask(primary as ads_mobile_sdk.sb, secondary as AdapterInitializationConfig, tertiary as Set<*>, continuation, 6)
            else -> AdSuspendTask(primary as SuspendHandler, secondary as ads_mobile_sdk.cy0, tertiary as ads_mobile_sdk.q6, continuation, 7)
        }
    }

    /**
     * Both branches run a fresh copy, so this instance's resumeLabel and primary are never reused
     * between runs. o must be the continuation.
     */
    override fun invoke(o: Any?): Any? {
        return when (caseId) {
            2 -> {
                val continuation = o as Continuation2
                // Builds the same task that create would build for case 2, using the secondary
                // constructor directly.
                AdSuspendTask(secondary as ads_mobile_sdk.dl, tertiary as Uri, continuation).invokeSuspend(Unit)
            }

            else -> (create(o as Continuation2) as AdSuspendTask).invokeSuspend(Unit)
        }
    }

    /**
     * Returns Unit or the case's own value when the job ends, or COROUTINE_SUSPENDED when a nested
     * call suspends. On resume, o is the nested call's result, and throwOnFailure checks it before
     * it is used.
     */
    override fun invokeSuspend(o: Any?): Any? {
        var result: Any? = null
        val lf = SuspendMarker.COROUTINE_SUSPENDED
        val u = resumeLabel
        when (caseId) {
            0 -> {
                val cb = primary as SizeNodeState
                if (u != 0) {
                    if (u != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultSupport.throwOnFailure(o)
                } else {
                    ResultSupport.throwOnFailure(o)
                    // secondary is applied to the state before the observation starts, and the
                    // action and the block both wrap that same state.
                    cb.applyValue(secondary)
                    val ua1 = SizeNodeAction(cb, 4)
                    val a = SizeNodeBlock(tertiary as SizeNodeCallback, cb, null, 4)
                    resumeLabel = 1
                    if (StateObservation.observe(ua1, a, this) === lf) return lf
                }
                result = Unit
                return result
            }

            1 -> {
                // Only the PreventUserInput config skips the release step below.
                val mh = CacheConfig.PreventUserInput
                val x = tertiary as CacheConfig
                val w = secondary as BlockingTask
                val v = primary as ContinuationWaiter
                // Holds a failure from either the timed block or the resumed result, so the
                // release step still runs before the failure is rethrown.
                var e: Throwable? = null
                if (u != 0) {
                    // This case sets label 2 before it suspends, but label 1 is accepted as well.
                    if (u != 1 && u != 2) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    try {
                        ResultSupport.throwOnFailure(o)
                    } catch (e1: Throwable) {
                        e = e1
                    }
                } else {
                    ResultSupport.throwOnFailure(o)
                    try {
                        // withTimeout cancels the timed block after 1500 ms, and the timeout
                        // exception it then throws is caught below like any other failure.
                        val ml = TimedBlock(w, null, 20)
                        resumeLabel = 2
                        @Suppress("UNCHECKED_CAST")
                        val deactivationGraceMillis = runSuspending {
                            withTimeout(1500L, ml as suspend CoroutineScope.() -> Any?)
                        }
                        // Suspends here, and the release step runs later on the resume path.
                        if (deactivationGraceMillis === lf) return deactivationGraceMillis
                    } catch (e1: Throwable) {
                        e = e1
                    }
                }
                // The blocker is released whether or not the timed block failed.
                if (x != mh) {
                    v.release()
                }
                // The failure is rethrown only after the release decision, so a failed or
                // timed-out block still releases v unless the config is PreventUserInput.
                val e2 = e
                if (e2 != null) {
                    throw e2
                } else {
                    result = Unit
                    return result
                }
            }

            2 -> {
                // Adds the attribution reporting parameters to the URI, registering the source when a click event is present.
                val fo1 = ads_mobile_sdk.fo.`a$27`
                val v: Uri.Builder
                var outcome = o
                if (u != 0) {
                    if (u != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    v = primary as Uri.Builder
                    ResultSupport.throwOnFailure(o)
                } else {
                    ResultSupport.throwOnFailure(o)
                    // The Uri is rewritten only when its ase parameter matches 3. Otherwise the
                    // input Uri is returned unchanged.
                    val b0 = StringChecks.matches((tertiary as Uri).getQueryParameter("ase"), "3", false)
                    val uri0 = tertiary as Uri
                    result = uri0
                    if (!b0) {
                        return result
                    }
                    v = uri0.buildUpon()
                    val dl = secondary as ads_mobile_sdk.dl
                    // A random value from 0 up to Int.MAX_VALUE minus 1 is appended under the
                    // parameter name that e.a returns for the debug-key flag.
                    val sixString = Random().nextInt(Int.MAX_VALUE).toString()
                    val e = dl.e
                    val e1 = e.a("gads:debug_key_param_for_ara", "uk", fo1) as String
                    v.appendQueryParameter(e1, sixString)
                    val a = dl.b.a
                    // When dl.b.a is null, no registration is attempted and v is returned with nis
                    // set to 11.
                    if (a == null) {
                        val e4 = dl.e
                        val e2 = e4.a("gads:nis_param_for_ara", "nis", fo1) as String
                        result = v.appendQueryParameter(e2, "11")
                            .build()
                        return result
                    }
                    val x1 = tertiary as Uri
                    // builder1 works on a copy, so asr, the nis value 12 and any authority change
                    // go only into the registration Uri, never into v.
                    val builder1 = v.build().buildUpon()
                    builder1.appendQueryParameter("asr", "1")
                    val e2 = dl.e
                    val e3 = e2.a("gads:nis_param_for_ara", "nis", fo1) as String
                    builder1.appendQueryParameter(e3, "12")
                    // When asrd matches 1, the registration Uri gets the authority that e.a
                    // returns for the registration-domain flag.
                    if (StringChecks.matches(x1.getQueryParameter("asrd"), "1", false)) {
                        val e5 = dl.e
                        val e6 = e5.a("gads:source_registration_domain_for_ara", "www.googleadservices.com", fo1) as String
                        builder1.authority(e6)
                    }
                    val uri = builder1.build()
                    val c4 = dl.c
                    // v is stored in primary because local variables do not survive the
                    // suspension, and the resume path reads it back from there.
                    primary = v
                    resumeLabel = 1
                    val o2 = ads_mobile_sdk.vz.a(c4, uri, a, this)
                    if (o2 === lf) return lf
                    outcome = o2
                }
                // A null result returns the original input Uri, so the debug key already added to
                // v is dropped.
                val vw = outcome as NetworkFailure?
                if (vw == null) {
                    result = tertiary as Uri
                    return result
                }
                val dl = secondary as ads_mobile_sdk.dl
                // hv0 gets nis 12. bv0 is reported to dl.f and gets 10 for an
                // IllegalStateException or 9 for any other cause. Any other failure gets 9. Every
                // branch builds from v.
                return when {
                    vw is ads_mobile_sdk.hv0 -> {
                        val e1 = dl.e
                        val str = e1.a("gads:nis_param_for_ara", "nis", fo1) as String
                        val builder2 = v.appendQueryParameter(str, "12")
                        val result1 = builder2.build()
                        result1
                    }

                    vw is ads_mobile_sdk.bv0 -> {
                        val f = dl.f
                        val bv = vw as ads_mobile_sdk.bv0
                        val c = bv.c
                        (f as ads_mobile_sdk.ah3).a("AttributionReportingManager.handleRegisterSource", c)
                        val z1 = bv.c is IllegalStateException
                        val w1 = secondary as ads_mobile_sdk.dl
                        val e2 = w1.e
                        if (z1) {
                            val e3 = e2.a("gads:nis_param_for_ara", "nis", fo1) as String
                            v.appendQueryParameter(e3, "10").build()
                        } else {
                            val e3 = e2.a("gads:nis_param_for_ara", "nis", fo1) as String
                            v.appendQueryParameter(e3, "9").build()
                        }
                    }

                    else -> {
                        val e1 = dl.e
                        val str = e1.a("gads:nis_param_for_ara", "nis", fo1) as String
                        v.appendQueryParameter(str, "9").build()
                    }
                }
            }

            3 -> {
                val v = primary as ads_mobile_sdk.sy0
                if (u != 0) {
                    if (u != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultSupport.throwOnFailure(o)
                } else {
                    ResultSupport.throwOnFailure(o)
                    // Children that do not match a are first collected into a list and only
                    // handled after the loop, so the view is not changed while its children are
                    // being walked.
                    val a = v.a
                    val list = ArrayList<View>()
                    val childCount = v.getChildCount()
                    for (i1 in 0 until childCount) {
                        val childAt = v.getChildAt(i1)
                        if (!ViewChecks.matches(childAt, a)) {
                            list.add(childAt)
                        }
                    }
                    val w = secondary as ads_mobile_sdk.f72
                    val x = tertiary as ads_mobile_sdk.gj1
                    for (view in list) {
                        val c1 = w.c
                        val fs = ads_mobile_sdk.fs0.OTHER
                        // Each collected view is submitted with fs0.OTHER under the
                        // AddFriendlyObstructionToJavaScriptSessionService name.
                        c1.f.b("AddFriendlyObstructionToJavaScriptSessionService", ads_mobile_sdk.a52(x, view, fs, 1))
                    }
                    val bs = EventPayload()
                    resumeLabel = 1
                    // onSdkLoaded is sent with a new payload only after every collected view has
                    // been submitted.
                    val a1 = a.a(bs, "onSdkLoaded", this)
                    if (a1 === lf) return a1
                }
                result = Unit
                return result
            }

            4 -> {
                if (u != 0) {
                    if (u == 1) {
                        ResultSupport.throwOnFailure(o)
                        // Returns the resumed value itself, so the nested call's result becomes
                        // the task's result. Case 5 does the same.
                        return o
                    }
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    // A bad label yields null rather than Unit in this case and in case 5.
                    return null
                }
                ResultSupport.throwOnFailure(o)
                val v = primary as ads_mobile_sdk.sb
                val w = secondary as String
                val x = tertiary as ads_mobile_sdk.oa
                resumeLabel = 1
                val o2 = ads_mobile_sdk.sb.a(v, w, x, this)
                if (o2 === lf) return o2
                result = o2
                return result
            }

            5 -> {
                if (u != 0) {
                    if (u == 1) {
                        ResultSupport.throwOnFailure(o)
                        return o
                    }
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultSupport.throwOnFailure(o)
                val g = (primary as ads_mobile_sdk.r62).g
                val w = secondary as View
                val x = tertiary as ads_mobile_sdk.fs0
                resumeLabel = 1
                val a = ads_mobile_sdk.f72.a(g, w, x, this)
                if (a === lf) return a
                result = a
                return result
            }

            6 -> {
                if (u != 0) {
                    if (u != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultSupport.throwOnFailure(o)
                } else {
                    ResultSupport.throwOnFailure(o)
                    val v = primary as ads_mobile_sdk.sb
                    val a = v.a
                    // Launches the adapter setup in v.a using LaunchContext.instance, then waits
                    // on join, so this task ends only after the setup job completes.
                    val d = AdapterSetupTask(v, secondary as AdapterInitializationConfig, tertiary as Set<*>, null, 6)
                    val a1 = LaunchContext.instance
                    @Suppress("UNCHECKED_CAST")
                    val job = a.launch(a1, block = ScopedBlock(d, null, 3) as suspend CoroutineScope.() -> Unit)
                    resumeLabel = 1
                    val join = runSuspending { job.join() }
                    if (join === lf) return join
                }
                result = Unit
                return result
            }

            else -> {
                if (u != 0) {
                    if (u != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultSupport.throwOnFailure(o)
                } else {
                    ResultSupport.throwOnFailure(o)
                    val v = primary as SuspendHandler
                    val w = secondary as ads_mobile_sdk.cy0
                    val x = tertiary as ads_mobile_sdk.q6
                    resumeLabel = 1
                    // The handler receives this task as its continuation. Its result is discarded,
                    // and the task returns Unit.
                    val invoke = v.invoke(w, x, this)
                    if (invoke === lf) return invoke
                }
                result = Unit
                return result
            }
        }
    }

    // Starts a suspending call with this task as its continuation; returns its result or the suspension marker.
    @Suppress("UNCHECKED_CAST")
    private fun runSuspending(block: suspend () -> Any?): Any? =
        (block as Function1<Continuation2, Any?>).invoke(this)
}
