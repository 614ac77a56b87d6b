package unnamed

import android.os.IBinder
import android.os.Parcel
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Calls a suspending transaction: appends a [ContinuationBinder] to [data] and waits until the
 * service answers into [reply]. Cancelling the caller cancels the service's job through the
 * JobBinder the service returned.
 */
suspend fun IBinder.transactAndAwait(code: Int, data: Parcel, reply: Parcel) {
    suspendCancellableCoroutine<Boolean> { continuation ->
        data.writeStrongBinder(ContinuationBinder(reply, continuation))
        // This parcel receives the job binder right away; the real answer arrives later in reply
        // through ContinuationBinder.
        val handle = Parcel.obtain()
        try {
            // Blocks until the service hands back its job binder. The handle is recycled even if
            // this throws.
            transact(code, data, handle, 0)
            val job = handle.readStrongBinder()
            // Cancellation is sent one-way, so it never waits on the service.
            continuation.invokeOnCancellation {
                val empty = Parcel.obtain()
                try {
                    // No reply parcel is passed, because a one-way call returns nothing.
                    job.transact(IBinder.FIRST_CALL_TRANSACTION, empty, null, IBinder.FLAG_ONEWAY)
                } finally {
                    empty.recycle()
                }
            }
        } finally {
            handle.recycle()
        }
    }
}
