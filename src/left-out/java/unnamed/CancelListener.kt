/*
 * Cancellation callback whose action depends on kind: 0 cancels the target as a coroutine Job, and
 * any other value removes and then releases the target's slot pool entry with the CANCELLED state.
 */
package unnamed

import android.os.CancellationSignal
import kotlinx.coroutines.Job

/**
 * Simple implementation of [CancellationSignal.OnCancelListener].
 */
internal class CancelListener(private val kind : Int, private val target : Any?) :
    CancellationSignal.OnCancelListener {
    override fun onCancel() {
        when (kind) {
            0 -> (target as Job).cancel()
            else -> {
                // A null target or pool turns both calls into no-ops, and a target of another type
                // throws ClassCastException.
                val controller = target as SessionController?
                controller?.slotPool?.remove(SlotState.CANCELLED)
                controller?.slotPool?.release(SlotState.CANCELLED)
            }
        }
    }
}
