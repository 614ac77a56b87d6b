/*
 * Packs nine suspend bodies into one lambda class, picked by kind, each casting the payload to its
 * own type. create clones the lambda for a new continuation, invoke runs that clone, and
 * invokeSuspend uses a two-state label to start runBody once and hand back its result when it
 * resumes.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.yield
import ads_mobile_sdk.e3
import ads_mobile_sdk.s52

/**
 * Suspend lambda whose body is chosen by [kind]; [payload] is the value the body works on.
 */
@Suppress("UNCHECKED_CAST")
class KindedSuspendLambda(
    @JvmField val payload: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda2(1, completion), ActionSuspendFunction {

    /**
     * 0 before the body starts and 1 once it has started; invokeSuspend rejects any other value.
     */
    @JvmField
    var label = 0

    /**
     * Casts the payload to the type its kind expects, so a mismatched payload fails here with a
     * ClassCastException; any kind outside 0 to 7 is rebuilt as kind 8.
     */
    override fun create(completion: Continuation<*>): Continuation<*> = when (kind) {
        0 -> KindedSuspendLambda(payload as PrefsKeyChecker, completion as Continuation<Any?>, 0)
        1 -> KindedSuspendLambda(payload as SuspendTask, completion as Continuation<Any?>, 1)
        2 -> KindedSuspendLambda(payload as PrefetchRequest, completion as Continuation<Any?>, 2)
        3 -> KindedSuspendLambda(payload as ActionSuspendFunction, completion as Continuation<Any?>, 3)
        4 -> KindedSuspendLambda(payload as SessionController, completion as Continuation<Any?>, 4)
        5 -> KindedSuspendLambda(payload as ContinuationWaiter, completion as Continuation<Any?>, 5)
        6 -> KindedSuspendLambda(payload as Deferred<*>, completion as Continuation<Any?>, 6)
        7 -> KindedSuspendLambda(payload as e3, completion as Continuation<Any?>, 7)
        else -> KindedSuspendLambda(payload as s52, completion as Continuation<Any?>, 8)
    }

    override fun invoke(p1: Any?): Any? =
        (create(p1 as Continuation<*>) as KindedSuspendLambda).invokeSuspend(Unit)

    /**
     * On the first call (label 0) the body starts; if it suspends, the later resume comes in with
     * label 1 and returns the resumed value after a failure check.
     */
    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            Results.throwOnFailure(result)
            return result
        }
        Results.throwOnFailure(result)
        label = 1
        // Runs the body with this lambda as its continuation; returns its value or the suspension marker.
        return ::runBody.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
    }

    private suspend fun runBody(): Any? = when (kind) {
        0 -> {
            val migration = payload as PrefsKeyChecker
            val editor = migration.prefs.value.edit()
            val keys = migration.keys
            // A null key list wipes the whole file, while an empty list removes nothing.
            if (keys == null) {
                editor.clear()
            } else {
                for (key in keys) {
                    editor.remove(key)
                }
            }
            // When the commit fails, the keys list is left as it is and the file is not deleted.
            if (!editor.commit()) {
                KeyFactoryParams.log("Unable to delete migrated keys from SharedPreferences.")
                return null
            }
            // Deletes the file only if no entries remain and a context is present.
            if (migration.prefs.value.all.isEmpty()) {
                migration.context?.deleteSharedPreferences(migration.prefsName)
            }
            keys?.clear()
            Unit
        }
        1 -> {
            val task = payload as SuspendTask
            task.invoke()
        }
        2 -> {
            val request = payload as PrefetchRequest
            Repository.get(context).execute(request)
        }
        3 -> {
            val action = payload as ActionSuspendFunction
            Repository.get(context).execute(action)
        }
        4 -> {
            val controller = payload as SessionController
            controller.awaitReady()
            val pending = SessionController.pending(controller)
            if (pending != null) {
                val text = pending.first as String
                val duration = (pending.second as TimeSpan).rawValue
                val innerEngine = controller.engine
                if (innerEngine != null) {
                    val engine = innerEngine as Dispatcher
                    // The message runs only with non-empty text, a finite duration and a non-null
                    // engine.
                    if (text.isNotEmpty() && !TimeSpan.isInfinite(duration)) {
                        val immersive = MessageTask(duration, null, engine, text)
                        withContext(
                            engine.workContext,
                            ImmersiveVideoCoroutine(engine, immersive, null, 7)
                        )
                    }
                }
            }
            // Marked finished even when nothing was pending or the message was skipped.
            controller.finished = true
            Unit
        }
        5 -> {
            val waiter = payload as ContinuationWaiter
            // The block never resumes, so the coroutine stays suspended until the stored
            // continuation is resumed elsewhere.
            suspendCancellableCoroutine<Unit> { cont ->
                (waiter.flagHolder.flag as ObservableValue).value = true
                waiter.continuation = cont
            }
            Unit
        }
        6 -> {
            (payload as Deferred<*>).await()
        }
        7 -> {
            val session = payload as e3
            session.l.w()
        }
        else -> {
            val task = payload as s52
            // Yields first so that other coroutines get a turn; task.i is completed only if the
            // withContext block returns normally.
            yield()
            withContext(task.d, TaskSuspendLambda(task, null, 13))
            task.i.complete()
            Unit
        }
    }
}
