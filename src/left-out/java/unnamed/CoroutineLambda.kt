/*
 * Implements three suspend lambdas that each take three arguments, with kind choosing the body.
 * Kind 0 calls a stored SuspendCallback with a ValueHolder's value. Kind 1 builds a CombinedState
 * from an eleven-element array and emits it to a FlowCollector. Kind 2 runs a block built from a
 * WorkItem through withContext in a stored context. invoke creates a fresh instance for each call
 * and immediately runs its invokeSuspend with the third argument as the continuation.
 * invokeSuspend is a two-state machine keyed on label: state 0 does the work and may return
 * COROUTINE_SUSPENDED, and state 1 is reached on resumption and only rethrows a failed result.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class CoroutineLambda : SuspendBlock, Func3 {

    /**
     * This is the resumption point. It is 0 before the first step and 1 once the suspending call
     * has been started; any other value is rejected as a resume that arrived before invoke.
     */
    var label: Int = 0
    /**
     * Fixed for each instance; it picks which of the three bodies invokeSuspend runs.
     */
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    /**
     * Used for kinds 0 and 2, which capture their two values at construction time. The arity
     * passed up is always 3.
     */
    constructor(first: Any?, second: Any?, continuation: ContinuationHandle?, kind: Int) : super(3, continuation) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Used only for kind 1, whose two values arrive later as invoke arguments rather than being
     * captured, so kind is fixed at 1 here.
     */
    constructor(arity: Int, continuation: ContinuationHandle?) : super(arity, continuation) {
        kind = 1
    }

    /**
     * p3 is the caller's continuation. Each call builds a new instance, so label and fields are
     * never shared between invocations.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> CoroutineLambda(
                first,
                second,
                p3 as ContinuationHandle?,
                0
            ).invokeSuspend(Unit)
            1 -> {
                val lambda = CoroutineLambda(3, p3 as ContinuationHandle?)
                lambda.first = p1
                lambda.second = p2
                lambda.invokeSuspend(Unit)
            }
            else -> CoroutineLambda(
                first,
                second,
                p3 as ContinuationHandle?,
                2
            ).invokeSuspend(Unit)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSingletons = SuspendMarker.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        // Rethrows if the coroutine was resumed with a failed Result; otherwise
                        // execution continues.
                        ResultHelper.throwOnFailure(result)
                        val value = (first as ValueHolder).value
                        val callback = second as SuspendCallback
                        // label is set before the call, so if the callback suspends, the later
                        // resumption lands in state 1.
                        label = 1
                        // Passing this as the continuation means that a suspended callback resumes
                        // this object's invokeSuspend.
                        if (callback.invoke(value, this) == coroutineSingletons) {
                            return coroutineSingletons
                        }
                    }

                    1 -> ResultHelper.throwOnFailure(result)

                    else -> {
                        // Only labels 0 and 1 are valid states here.
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            1 -> {
                val flowCollector = first as FlowCollector<Any?>?
                val array = second as Array<Any?>?
                when (label) {
                    0 -> {
                        ResultHelper.throwOnFailure(result)
                        // Array positions are fixed: index 0 is an AppState, index 6 is a nullable
                        // String, and the other nine are Booleans. A null array, fewer than eleven
                        // elements or a wrong element type throws.
                        val loadAdError = array!![0] as AppState
                        val filledAdsFound = array[1] as Boolean
                        val adCached = array[2] as Boolean
                        val inSrb = array[3] as Boolean
                        val canDispatch = array[4] as Boolean
                        val hasTopOnFloor = array[5] as Boolean
                        val hasLevelPlay = array[6] as String?
                        val superTopOnFound = array[7] as Boolean
                        val loadingNoItems = array[8] as Boolean
                        val hasFloor = array[9] as Boolean
                        val superTopOnLoading = array[10] as Boolean
                        val state = CombinedState(
                            loadAdError,
                            filledAdsFound,
                            adCached,
                            inSrb,
                            canDispatch,
                            hasTopOnFloor,
                            hasLevelPlay,
                            superTopOnFound,
                            loadingNoItems,
                            hasFloor,
                            superTopOnLoading
                        )
                        // The collector and the array are cleared before suspending, so this
                        // object does not hold them while the emit is pending.
                        first = null
                        second = null
                        label = 1
                        // the suspending emit is called with this object as its continuation
                        val emit: suspend (FlowCollector<Any?>, Any?) -> Unit = FlowCollector<Any?>::emit
                        // The cast lets the suspend function be called with an explicit
                        // continuation. A COROUTINE_SUSPENDED return is passed up unchanged.
                        if ((emit as (Any?, Any?, Any?) -> Any?)(flowCollector!!, state, this) == coroutineSingletons) {
                            return coroutineSingletons
                        }
                    }

                    1 -> ResultHelper.throwOnFailure(result)

                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            else -> {
                when (label) {
                    0 -> {
                        ResultHelper.throwOnFailure(result)
                        val context = first
                        val item = second as WorkItem
                        // The stored context is passed to withContext unchanged. The block's
                        // result is discarded, and Unit is returned once it completes.
                        val block = ads_mobile_sdk.dn2(item, null, 1)
                        label = 1
                        // the suspending withContext is called with this object as its continuation
                        val withContextCall: suspend (CoroutineContext, suspend CoroutineScope.() -> Any?) -> Any? = ::withContext
                        if ((withContextCall as (Any?, Any?, Any?) -> Any?)(context, block, this) == coroutineSingletons) {
                            return coroutineSingletons
                        }
                    }

                    1 -> ResultHelper.throwOnFailure(result)

                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
