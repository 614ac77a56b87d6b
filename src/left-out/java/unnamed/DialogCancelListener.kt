/*
 * Handles dialog cancellation by launching, on the scope in handler.b with Dispatchers2.dispatcher
 * and default start, a ScopedSuspendLambda wrapping an of0 built from the handler.
 */
package unnamed

import android.content.DialogInterface
import ads_mobile_sdk.cg0
import ads_mobile_sdk.of0
import kotlinx.coroutines.launch

class DialogCancelListener(
    @JvmField val handler: cg0
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        val scope = handler.b
        val block = ScopedSuspendLambda(of0(handler, null, 0), null, 3)
        scope.launch(Dispatchers2.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, block)
    }
}
