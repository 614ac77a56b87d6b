/*
 * Handles dialog button clicks, choosing the action by kind. Kinds 0 and 2 both call k.set(false)
 * on the target. Kind 1 opens the target's uri q as a VIEW intent through its launcher. Kind 3
 * launches a coroutine task for the target, and any other kind stores the clicked button index in
 * the target AtomicInteger.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DialogClickHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val ctr = target as ads_mobile_sdk.cg0
                ctr.k.set(false)
            }
            1 -> {
                val ctr = target as ads_mobile_sdk.cg0
                val launcher: ads_mobile_sdk.ax0 = ctr.g
                val uri: Uri = ads_mobile_sdk.cg0.q
                val intent = Intent("android.intent.action.VIEW", uri)
                // Custom Tabs extras: no bound session, opened on behalf of this package
                val bundle = Bundle()
                bundle.putBinder("android.support.customtabs.extra.SESSION", null)
                bundle.putString("com.android.browser.application_id", ctr.p)
                intent.putExtras(bundle)
                launcher.a(intent)
            }
            2 -> {
                val ctr = target as ads_mobile_sdk.cg0
                ctr.k.set(false)
            }
            3 -> {
                val ctr = target as ads_mobile_sdk.cg0
                val scope: CoroutineScope = ctr.b
                val task = ads_mobile_sdk.of0(ctr, null, 1)
                // The task runs on the background dispatcher, so onClick returns at once without
                // waiting for it.
                scope.launch(SdkDispatchers.background, block = DelegatingBlock(task, null, 3))
            }
            else -> (target as AtomicInteger).set(which)
        }
    }
}
