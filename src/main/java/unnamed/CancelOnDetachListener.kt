/*
 * Cancels the job when the view detaches, removing itself first so the cancel runs once per
 * registration.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.Job

class CancelOnDetachListener(private val job: Job) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        job.cancel()
    }
    override fun onViewAttachedToWindow(v: View) {}
}
