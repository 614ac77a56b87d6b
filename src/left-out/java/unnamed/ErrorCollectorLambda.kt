/*
 * Runs one of three suspending steps, chosen by kind. With kind 0 it handles a flow error by
 * emitting SessionData that wraps a session newly generated by the SessionInitializer source. With
 * kind 1 it logs an ad load failure and awaits a suspending call on the on2 source, then emits a
 * pn2 that wraps a LoadAdError. With kind 2 it hands a "StartOmidSession" task to the b82 source's
 * holder, then reports an SdkLoadedEvent to a cy0. invoke copies its arguments into a fresh
 * instance and runs invokeSuspend, a label-driven state machine in which label records where to
 * continue after a suspension.
 */
package unnamed

import ads_mobile_sdk.b82
import ads_mobile_sdk.bv0
import ads_mobile_sdk.cy0
import ads_mobile_sdk.h52
import ads_mobile_sdk.on2
import ads_mobile_sdk.pn2
import ads_mobile_sdk.q6
import ads_mobile_sdk.xu0
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.firebase.sessions.SessionData
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda of three arguments shared by several call sites; [kind] selects the body that
 * runs and the type of [source].
 */
@Suppress("UNCHECKED_CAST")
class ErrorCollectorLambda(
    val source: Any?,
    completion: Continuation2<*>?,
    val kind: Int
) : SuspendLambda2(3, completion), TernaryAction {
    /**
     * Step to resume at: 0 before the first run and 1 after the first suspension, plus 2 after the
     * final emit for kind 1. Any other value is rejected as a resume before invoke.
     */
    var label: Int = 0
    /**
     * First call argument: a FlowCollector for kinds 0 and 1, a cy0 for kind 2. It is kept across
     * suspensions and set to null before the last one.
     */
    var collector: Any? = null
    /**
     * Second call argument: the Throwable for kinds 0 and 1, the q6 for kind 2.
     */
    var payload: Any? = null

    /**
     * Each call builds a new instance rather than reusing this one, so repeated or concurrent
     * invocations never share label, collector or payload. source is cast to the type its kind
     * expects, and a mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val monitor = p1 as FlowCollector<*>
                val error = p2 as Throwable
                val loader = p3 as Continuation2<*>
                val lambda = ErrorCollectorLambda(source as SessionInitializer, loader, 0)
                lambda.collector = monitor
                lambda.payload = error
                lambda.invokeSuspend(Unit)
            }
            1 -> {
                val monitor = p1 as FlowCollector<*>
                val error = p2 as Throwable
                val loader = p3 as Continuation2<*>
                val lambda = ErrorCollectorLambda(source as on2, loader, 1)
                lambda.collector = monitor
                lambda.payload = error
                lambda.invokeSuspend(Unit)
            }
            else -> {
                val target = p1 as cy0
                val manager = p2 as q6
                val loader = p3 as Continuation2<*>
                val lambda = ErrorCollectorLambda(source as b82, loader, 2)
                lambda.collector = target
                lambda.payload = manager
                lambda.invokeSuspend(Unit)
            }
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED when a called step suspends. On resume the same method is
     * entered again with that step's result, and label selects where to continue. throwOnFailure
     * rethrows a failed result before any further work.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val emitter = collector as FlowCollector<Any?>
                        val error = payload as Throwable
                        val data = SessionData(
                            (source as SessionInitializer).sessionGenerator.generateNewSession(null),
                            null
                        )
                        error.message
                        data.sessionDetails.sessionId
                        collector = null
                        // label is set before the emit starts, so a resume after suspension lands
                        // in the label 1 branch and only checks the result.
                        label = 1
                        if ((suspend { emitter.emit(data) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            1 -> {
                val loader = source as on2
                val emitter: FlowCollector<Any?>
                val error: Throwable
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        emitter = collector as FlowCollector<Any?>
                        error = payload as Throwable
                        xu0.b("Ad failed to load", error)
                        // Written back into fields before suspending because the locals do not
                        // survive the suspension; branch 1 reads them again.
                        collector = emitter
                        payload = error
                        label = 1
                        if (loader.c(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        error = payload as Throwable
                        emitter = collector as FlowCollector<Any?>
                        ResultChecks.throwOnFailure(result)
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached directly from label 0 when loader.c does not suspend, or from label 1 on
                // resume. Both paths leave emitter and error set. The failure's d code and its
                // description become the LoadAdError's code and message.
                val failure = bv0(error, 0, null, 6)
                val loadAdError = LoadAdError(LoadErrorCodes.fromCode(failure.d), ErrorMessages.describe(failure), null)
                val event = pn2(loadAdError)
                // Fields are cleared and label set to 2 before the emit, so a resume after it only
                // checks the result and returns Unit.
                collector = null
                payload = null
                label = 2
                if ((suspend { emitter.emit(event) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val target = collector as cy0
                        val manager = payload as q6
                        val sessionHolder = (source as b82).f
                        val unit = sessionHolder.f.b("StartOmidSession", h52(manager, 1)) as Unit
                        val event = SdkLoadedEvent()
                        collector = null
                        label = 1
                        // The event is passed along with the name "onSdkLoaded". If this call
                        // suspends, the resume enters label 1 and ends with Unit.
                        if (target.a(event, "onSdkLoaded", this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
