/*
 * Loads a native ad after initialization completes and sends the outcome to the slot through
 * AdCallbackBridge.
 */
package unnamed

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest

class NativeAdLoadCoroutine(
    private val request: NativeAdRequest,
    private val callback: NativeAdSlot
) {
    suspend fun run() {
        // Wait for initialization before loading
        InitCompletion.awaitInitialization()
        NativeAdLoader.Companion.load(request, AdCallbackBridge(4, callback))
    }
}
