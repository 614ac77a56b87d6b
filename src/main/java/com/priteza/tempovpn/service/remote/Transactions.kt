package com.priteza.tempovpn.service.remote

import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.JobBinder

private val transactionScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

/**
 * Serves a suspending call: [data] ends with the caller's callback binder, [reply] gets a
 * [JobBinder] that cancels the work. The callback receives code 1 with the parcel [block] wrote
 * (or an exception), or code 2 when the work was cancelled.
 */
fun runTransaction(data: Parcel, reply: Parcel, block: suspend (Parcel) -> Unit) {
    // Read before launching, because data and reply belong to the incoming transaction and must
    // not be used from the coroutine.
    val callback = data.readStrongBinder()
    val job = transactionScope.launch {
        // The result parcel belongs to the job and is recycled in finally on every path.
        val result = Parcel.obtain()
        try {
            block(result)
            // With FLAG_ONEWAY, transact does not wait for the callback to run, so no reply parcel
            // is needed.
            callback.transact(1, result, null, IBinder.FLAG_ONEWAY)
        } catch (e: Exception) {
            try {
                // CancellationException is also an Exception, so it has to be told apart here.
                if (e is CancellationException) {
                    callback.transact(2, result, null, IBinder.FLAG_ONEWAY)
                } else {
                    // Rewritten as IllegalArgumentException, a type the caller's readException knows.
                    result.setDataPosition(0)
                    result.writeException(IllegalArgumentException(e.message).also { it.stackTrace = e.stackTrace })
                    callback.transact(1, result, null, IBinder.FLAG_ONEWAY)
                }
            } catch (ignored: RemoteException) {
                // The caller's process is gone; there is no one left to notify.
            }
        } finally {
            result.recycle()
        }
    }
    // The reply is written at once, before the work finishes, so the caller can cancel while it
    // runs.
    reply.writeStrongBinder(JobBinder(job))
}

/** The Binder that serves [obj] to another process. */
fun wrap(obj: Any): IBinder = when (obj) {
    is ILogObserver -> ILogObserverDelegate(obj)
    is ITempoManager -> ITempoManagerDelegate(obj)
    else -> throw IllegalArgumentException("no binder for ${obj::class}")
}

/** A client of the [type] interface served by this Binder. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> IBinder.unwrap(type: KClass<T>): T = when (type) {
    ILogObserver::class -> ILogObserverProxy(this)
    ITempoManager::class -> ITempoManagerProxy(this)
    else -> throw IllegalArgumentException("no proxy for $type")
} as T
