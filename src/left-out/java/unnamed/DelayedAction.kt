/*
 * Runs one of five short suspending actions chosen by kind, each using the Int value and a payload
 * cast to the type that kind expects. invoke builds a fresh instance, through create or directly
 * for kinds 3 and 4, and starts it with invokeSuspend. label records whether the single suspension
 * point has been passed, so a resumed call skips straight to the code after it. Kind 0 hands value
 * to a handler, kind 1 waits for a page list and moves to value's position, kind 2 emits value as
 * an event, kind 3 passes it to a call on the payload, and kind 4 waits a looked-up time before
 * removing value from a collection on the payload.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedAction(
    val value: Int,
    continuation: Continuation<Any?>?,
    val kind: Int,
    val payload: Any?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first step, 1 once the action has reached its suspending call; any other value
     * makes invokeSuspend log a failure and return null.
     */
    var label: Int = 0

    /**
     * Copies value, payload and kind into a new instance bound to completion, so each run keeps
     * its own label; any kind above 3 becomes 4, which runs the same else branch. The value
     * argument is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> {
                DelayedAction(this.value, completion as Continuation<Any?>, 0, this.payload)
            }

            1 -> {
                DelayedAction(this.value, completion as Continuation<Any?>, 1, this.payload)
            }

            2 -> {
                DelayedAction(this.value, completion as Continuation<Any?>, 2, this.payload)
            }

            3 -> {
                DelayedAction(this.value, completion as Continuation<Any?>, 3, this.payload)
            }

            else -> {
                DelayedAction(this.value, completion as Continuation<Any?>, 4, this.payload)
            }
        }
    }

    /**
     * p1 is cast to CoroutineScope for kinds 0 and 2, so those fail with a ClassCastException on
     * any other receiver; kinds 3 and 4 ignore p1 altogether.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as DelayedAction).invokeSuspend(
                Result.success(Unit)
            )

            1 -> (create(p1, p2 as Continuation<*>) as DelayedAction).invokeSuspend(Result.success(Unit))
            2 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as DelayedAction).invokeSuspend(
                Result.success(Unit)
            )

            3 -> {
                DelayedAction(value, p2 as Continuation<Any?>, 3, payload).invokeSuspend(Result.success(Unit))
            }

            else -> {
                DelayedAction(value, p2 as Continuation<Any?>, 4, payload).invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED when the inner call suspends, Unit when the action completes,
     * and null after logging a failure for an unknown label.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        return when (kind) {
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Rethrows a failure delivered by the resumption instead of finishing
                    // normally.
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val sdkSubject = payload as SdkSubject
                    val handler = sdkSubject.handler
                    // Set before the call so that, if it suspends, the resume enters the label 1
                    // branch instead of calling handle a second time.
                    label = 1
                    val res = handler.handle(value, this)
                    if (res === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                Unit
            }
            1 -> {
                val pages = payload as PageList
                if (label != 0) {
                    if (label != 1) {
                        CoroutineLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    if (pages.awaitReady(this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                // Runs on both the direct and the resumed path, only after awaitReady has
                // finished; for value 5 it moves to positionOf(5) with 0.0f as the first argument.
                pages.moveTo(0.0f, pages.positionOf(value), true)
                Unit
            }
            2 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val cacheMap = payload as CacheMap
                    val chEffect = cacheMap.events
                    val message = Integer(value)
                    label = 1
                    val res = chEffect.emit(message, this)
                    if (res === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                Unit
            }
            3 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val cacheMap = payload as ads_mobile_sdk.jp
                    label = 1
                    val res = ads_mobile_sdk.jp.a(cacheMap, value, this)
                    if (res === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                Unit
            }
            else -> {
                // The payload cast happens before the label check, so it runs on the first pass
                // and again on resume.
                val cacheMap = payload as ads_mobile_sdk.l0
                if (label != 0) {
                    if (label != 1) {
                        CoroutineLogger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val chEffect4 = cacheMap.b
                    // Looks up a value under the retain-duration key, passing 60 seconds along,
                    // and casts it to Duration, so a result of any other type fails here before
                    // the delay.
                    val genericProxy = chEffect4.a(
                        "gads:ad_activity_delegate_map_retain_duration",
                        60.seconds,
                        ads_mobile_sdk.fo.`a$25`
                    ) as Duration
                    label = 1
                    val res = delay(genericProxy, this)
                    if (res === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                // Reached only after the delay has finished, whether it suspended or returned at
                // once; a failed or cancelled resume throws from getOrThrow first, so the removal
                // is skipped.
                val adActivityEntity6 = cacheMap.d
                adActivityEntity6.remove(value)
                Unit
            }
        }
    }
}
