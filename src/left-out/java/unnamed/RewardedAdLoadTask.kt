/*
 * Loads a rewarded ad as a suspend task. It hands key to RedeemStore, waits on AdSdkReady, then
 * starts the SDK load with a callback that carries the listener, activity, request id and key.
 */
package unnamed

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope

class RewardedAdLoadTask(
    private val key: String,
    private val listener: RewardedAdHost,
    private val activity: Activity,
    private val adRequestId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RedeemStore.saveWindowsDeviceId(key)
        // The request is built and loaded only after this suspend call returns.
        AdSdkReady.await()
        val adRequest = AdRequest.Builder("ca-app-pub-0000000000000000/0000000000").build()
        RewardedAd.Companion.load(adRequest, RewardedLoadCallback(listener, activity, adRequestId, key, 19))
    }
}
