/*
 * Runs as a resumable coroutine state machine with three variants chosen by `kind`, each using the
 * shared `receiver0`, `payload` and `enabled`. `invoke` builds a fresh copy through `create` and
 * runs its first step, and `invokeSuspend` uses `state` to decide where to resume. Kind 0 passes a
 * key and flag to `updateAccessControl`, and kind 1 passes a set of packages and the flag to
 * `updateAccessControlPackages`. Kind 2 runs a sequence of `su2` calls and picks a follow-up call
 * from the returned `pm0` status and `enabled`.
 */
package unnamed

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest
import kotlinx.coroutines.CoroutineScope

class AdLoadRoutine : CoroutineBase, ViewStateController<CoroutineScope, Continuation2, Any?> {
    /**
     * 0 and 1 are explicit variants; any other value behaves as variant 2.
     */
    val kind: Int

    constructor(kind: Int, completion: Continuation2?, receiver0: Any?, payload: Any?, enabled: Boolean) : super(2, completion) {
        this.kind = kind
        this.receiver0 = receiver0
        this.payload = payload
        this.enabled = enabled
    }

    /**
     * `value` is ignored. The casts check that the payload types match the kind (String, Set, or
     * `o32` with a `j13` receiver), so a mismatch fails here before any step runs.
     */
    override fun create(value: Any, completion: Continuation2): Continuation2 {
        return when (kind) {
            0 -> AdLoadRoutine(0, completion, receiver0 as AdStateController, payload as String, enabled)
            1 -> AdLoadRoutine(1, completion, receiver0 as AdStateController, payload as Set<*>, enabled)
            else -> AdLoadRoutine(2, completion, receiver0 as ads_mobile_sdk.j13, payload as ads_mobile_sdk.o32, enabled)
        }
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation2): Any? {
        // Running on a fresh copy leaves this instance's `state` untouched; `Unit` is the initial
        // result.
        return (create(scope, completion) as AdLoadRoutine).invokeSuspend(Unit)
    }

    /**
     * Starts at 0 and is set to the next step number before each suspending call, so a resume
     * re-enters after that call; unknown values reach the failure branch.
     */
    var state: Int = 0
    val receiver0: Any?
    val payload: Any?
    val enabled: Boolean

    override fun invokeSuspend(result: Any): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                when (state) {
                    0 -> CoroutineResultUtils.throwOnFailure(result)
                    // Resumed after the repository call: any failure carried in `result` is
                    // rethrown, otherwise the routine finishes.
                    1 -> {
                        CoroutineResultUtils.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        CoroutineLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val adStateController = receiver0 as AdStateController
                val accessControl = adStateController.repository
                val str = payload as String
                val boolean = this.enabled
                this.state = 1
                // If the call suspends, the marker is passed up; otherwise the routine completes
                // at once with `Unit`.
                if (accessControl.updateAccessControl(this, str, boolean) === suspended) {
                    return suspended
                }
                return Unit
            }
            1 -> {
                when (state) {
                    0 -> {
                        CoroutineResultUtils.throwOnFailure(result)
                        val adStateController = receiver0 as AdStateController
                        val adRepository = adStateController.repository
                        val set = payload as Set<*>
                        val boolean = enabled
                        this.state = 1
                        // The set is converted to a list in its iteration order.
                        if (adRepository.updateAccessControlPackages(set.toList(), boolean, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    1 -> CoroutineResultUtils.throwOnFailure(result)
                    else -> {
                        CoroutineLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                val adRequestPayload = payload as ads_mobile_sdk.o32
                // These payload fields are read on every entry and shared by all steps below.
                val requestConfig = adRequestPayload.e
                val baseRequest: BaseRequest = adRequestPayload.d
                val loader = adRequestPayload.j
                var resumed: Any? = result
                // Resumes at the saved step; step 2 already holds the lookup status.
                label@ do {
                    when (state) {
                        0 -> {
                            CoroutineResultUtils.throwOnFailure(resumed)
                            val adSdkComponent = (this.receiver0 as ads_mobile_sdk.j13).b.t
                            // When this value is null the first call is skipped and control goes
                            // straight to the status lookup.
                            if (adSdkComponent != null) {
                                val adUnitId = baseRequest.getAdUnitId()
                                this.state = 1
                                if (ads_mobile_sdk.su2.a(loader, adSdkComponent, adUnitId, requestConfig, this) === suspended) {
                                    return suspended
                                }
                            }
                        }
                        1 -> CoroutineResultUtils.throwOnFailure(resumed)
                        2 -> {
                            CoroutineResultUtils.throwOnFailure(resumed)
                            // Leaves the loop with `resumed` holding the status returned by the
                            // lookup.
                            break@label
                        }
                        // States 3 and 4 follow the final calls, so resuming there only checks for
                        // failure.
                        3 -> {
                            CoroutineResultUtils.throwOnFailure(resumed)
                            return Unit
                        }
                        4 -> {
                            CoroutineResultUtils.throwOnFailure(resumed)
                            return Unit
                        }
                        else -> {
                            CoroutineLogger.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val adUnitId = baseRequest.getAdUnitId()
                    this.state = 2
                    // If the lookup does not suspend, its status is used directly after `break`.
                    resumed = ads_mobile_sdk.su2.a(loader, adUnitId, requestConfig, this)
                    if (resumed === suspended) {
                        return suspended
                    }
                    break
                } while (true)
                // For example, when disabled and not `INVALID`, `d` runs in state 3; when disabled
                // and `INVALID`, nothing runs; when enabled and `HAS_WATERFALL`, `c` runs in state
                // 4; any other enabled status ends the routine.
                val adResultStatus = resumed as ads_mobile_sdk.pm0
                if (!enabled) {
                    if (adResultStatus != ads_mobile_sdk.pm0.INVALID) {
                        val adUnitId = baseRequest.getAdUnitId()
                        this.state = 3
                        if (ads_mobile_sdk.su2.d(loader, adUnitId, requestConfig, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                } else if (adResultStatus == ads_mobile_sdk.pm0.HAS_WATERFALL) {
                    val adUnitId = baseRequest.getAdUnitId()
                    this.state = 4
                    if (ads_mobile_sdk.su2.c(loader, adUnitId, requestConfig, this) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                return Unit
            }
        }
    }
}
