// Stand-in for the Google Mobile Ads SDK (classic com.google.android.gms.ads), which no registry
// here serves; it is not rebuilt. This file is the stand-in's own control: no ad is ever fetched,
// every load fails with "no fill" unless a test has called fillNextLoad, and a shown full-screen
// ad stays open until a test calls closeShownAd, the only way a reward is earned.
package com.google.android.gms.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper

object AdsStandIn {
    private val fills = HashMap<Class<*>, Int>()
    private val open = ArrayDeque<StandInFullScreenAd>()

    /** Every full-screen ad shown so far, oldest first. */
    val shownAds = mutableListOf<StandInFullScreenAd>()

    /** Last value given to MobileAds.setAppMuted; null until it is called. */
    @Volatile
    var appMuted: Boolean? = null
        internal set

    @Volatile
    var initialized = false
        internal set

    /** Makes the next load of this kind of ad (InterstitialAd, RewardedAd, AppOpenAd, ...) succeed. */
    @Synchronized
    fun fillNextLoad(kind: Class<*>) {
        fills[kind] = (fills[kind] ?: 0) + 1
    }

    /** The user closes the full-screen ad on screen, having watched it to the end when [earnReward]. */
    fun closeShownAd(earnReward: Boolean = false) {
        val ad = synchronized(this) { open.removeLastOrNull() } ?: return
        ad.close(earnReward)
    }

    @Synchronized
    fun reset() {
        fills.clear()
        open.clear()
        shownAds.clear()
    }

    @Synchronized
    internal fun takeFill(kind: Class<*>): Boolean {
        val left = fills[kind] ?: 0
        if (left == 0) return false
        fills[kind] = left - 1
        return true
    }

    @Synchronized
    internal fun opened(ad: StandInFullScreenAd) {
        open.addLast(ad)
        shownAds.add(ad)
    }

    /** Answers a load on the main thread, as the SDK does, with an ad or with "no fill". */
    internal fun <T> load(kind: Class<T>, callback: AdLoadCallback<T>, make: () -> T) {
        val filled = takeFill(kind)
        post {
            if (filled) callback.onAdLoaded(make())
            else callback.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdError.DOMAIN))
        }
    }

    internal fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}

/** What the SDK's interstitial, rewarded and app-open ads share: one show, then a dismissal. */
abstract class StandInFullScreenAd internal constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false
    private var rewardListener: OnUserEarnedRewardListener? = null

    /**
     * The activity is ignored and nothing is drawn, unlike the SDK, which shows the ad over that
     * activity.
     */
    protected fun present(activity: Activity, onReward: OnUserEarnedRewardListener?) {
        if (shown) {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(
                AdError(AdError.ERROR_AD_REUSED, "The ad has already been shown.", AdError.DOMAIN)
            )
            return
        }
        shown = true
        rewardListener = onReward
        AdsStandIn.opened(this)
        fullScreenContentCallback?.onAdShowedFullScreenContent()
    }

    internal fun close(earnReward: Boolean) {
        if (earnReward) rewardListener?.onUserEarnedReward(object : com.google.android.gms.ads.rewarded.RewardItem {})
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }
}
