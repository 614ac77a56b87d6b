package unnamed

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope

// Waits for the ads SDK to be ready, then loads a rewarded ad for the given unit.
fun RewardedAdLoadJob(
    adUnitId: String,
    adState: AdLoader,
    onLoaded: Callback,
): suspend CoroutineScope.() -> Unit = {
    AdSdkInit.awaitReady()
    val adRequest = AdRequest.Builder(adUnitId).build()
    RewardedAd.load(adRequest, RewardedLoadCallback(adState, adUnitId, onLoaded))
}
