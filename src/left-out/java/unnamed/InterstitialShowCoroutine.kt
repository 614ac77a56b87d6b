/*
 * Decides whether to show a preloaded interstitial ad. When ads are enabled and an activity
 * exists, every outcome ends by clearing viewModel.isTunRunning and calling onDismiss, either at
 * once or through the ad's dismiss callback. When showTimeout is false it first waits for
 * adState.adAvailable. It then prepares adState and either honours skipAds or polls one ad.
 */
package unnamed

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdPreloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

class InterstitialShowCoroutine(
    private val adSettings: AdSettings,
    private val activity: Activity?,
    private val isAd: Boolean,
    private val viewModel: ProfileViewModel,
    private val onDismiss: () -> Unit,
    private val showTimeout: Boolean,
    private val adState: AdState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Returns without clearing isTunRunning or calling onDismiss, unlike every later exit.
        if (!adSettings.adsEnabled || activity == null) {
            return
        }
        if (isAd) {
            viewModel.isTunRunning.value = false
            onDismiss.invoke()
            return
        }
        if (!showTimeout) {
            // Wait up to five seconds for an ad to become available.
            val loaded = withTimeoutOrNull(5000L.milliseconds) {
                // withTimeoutOrNull turns a timeout into null, so the loaded != true check covers
                // both the timeout and a false result.
                adState.adAvailable.first { it }
            }
            if (loaded != true) {
                viewModel.isTunRunning.value = false
                onDismiss.invoke()
                return
            }
        }
        adState.prepare(activity)
        val onAdFinished = {
            viewModel.isTunRunning.value = false
            onDismiss.invoke()
        }
        if (adState.skipAds.value) {
            onAdFinished.invoke()
        } else {
            val ad = InterstitialAdPreloader.pollAd("ca-app-pub-0000000000000000/0000000000")
            // Cleared whether or not an ad came back, so a later run with showTimeout false waits
            // for it to turn true again.
            adState.adAvailable.value = false
            if (ad != null) {
                ad.adEventCallback = InterstitialDismissCallback(onAdFinished)
                ad.show(activity)
            } else {
                onAdFinished.invoke()
            }
        }
    }
}
