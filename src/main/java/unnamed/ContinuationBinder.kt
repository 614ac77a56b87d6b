/*
 * Bridges a binder transaction back into a waiting coroutine: the caller suspends on continuation,
 * and the remote side completes it by transacting with this binder. Codes other than 1 and 2 go to
 * the default Binder handling.
 */
package unnamed

import android.os.Binder
import android.os.Parcel
import android.os.RemoteException
import kotlinx.coroutines.CancellableContinuation

// Code 1 copies the incoming data into the response parcel and resumes the caller; code 2 cancels it.
class ContinuationBinder (@JvmField val response: Parcel, @JvmField val continuation: CancellableContinuation<Boolean>): Binder() {
    @Throws(RemoteException::class)
    override fun onTransact(
        code: Int,
        data: Parcel,
        reply: Parcel?,
        flags: Int,
    ): Boolean {
        when (code) {
            1 -> {
                response.appendFrom(data, 0, data.dataAvail())
                // Rewinding to position 0 lets the resumed coroutine read the copied bytes from
                // the start.
                response.setDataPosition(0)
                continuation.resumeWith(Result.success(true))
                return true
            }

            2 -> {
                continuation.cancel()
                return true
            }

            else -> return super.onTransact(code, data, reply, flags)
        }
    }
}
