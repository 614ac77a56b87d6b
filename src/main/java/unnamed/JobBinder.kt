/*
 * Binder that cancels the wrapped coroutine job on FIRST_CALL_TRANSACTION and passes every other
 * code to the default Binder handling.
 */
package unnamed

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import kotlinx.coroutines.Job

class JobBinder(private val job: Job) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == IBinder.FIRST_CALL_TRANSACTION) {
            job.cancel()
        } else {
            super.onTransact(code, data, reply, flags)
        }
        return true
    }
}
