/*
 * Starts the library's initialization early from a content provider's attach step, while every
 * data method is a no-op returning 0 or null and onCreate only reports success.
 */
package unnamed

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

abstract class SdkInitProvider : ContentProvider() {

    final override fun onCreate(): Boolean {
        return true
    }

    final override fun attachInfo(context: Context, info: ProviderInfo) {
        super.attachInfo(context, info)
        // Reads a boolean meta-data flag from the provider's manifest entry; missing meta-data or
        // a missing flag both mean false.
        val perform = info.metaData?.getBoolean("com.google.android.libraries.ads.mobile.sdk.PREWARM_WEBVIEW", false) ?: false
        try {
            val callback = ads_mobile_sdk.ru0.a(context, null, perform) as ads_mobile_sdk.sb0
            val instance = callback.T2.get() as ads_mobile_sdk.rf1
            // Only the call that flips this flag from false to true launches the init coroutine,
            // so a later attach against the same instance does not start it again.
            if (instance.B.compareAndSet(false, true)) {
                val transRead = instance.b
                val init = SdkInitCoroutine(instance, perform, null)
                val pInfo = EmptyCoroutineContext
                transRead.launch(pInfo, block = LaunchTask(init, null, 3))
            }
            // Logged even when the launch was skipped because the flag was already set.
            ads_mobile_sdk.xu0.b("SDK early initialization triggered from ContentProvider.", null)
        } catch (e: Exception) {
            ads_mobile_sdk.xu0.a("Failed to initialize SDK from ContentProvider.", e)
        }
    }

    final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    final override fun getType(uri: Uri): String? {
        return null
    }

    final override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    final override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    final override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
}
