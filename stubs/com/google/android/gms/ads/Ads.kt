// Stand-in for the Google Mobile Ads SDK (classic com.google.android.gms.ads): the core types that
// the app calls, with only the members it calls. No ad is fetched; see AdsStandIn.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem

open class AdError(val code: Int, val message: String, val domain: String) {
    companion object {
        const val DOMAIN = "com.google.android.gms.ads"
        const val ERROR_AD_REUSED = 1
    }
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        AdsStandIn.post {
            AdsStandIn.initialized = true
            listener.onInitializationComplete(object : InitializationStatus {})
        }
    }

    @JvmStatic
    fun setAppMuted(muted: Boolean) {
        AdsStandIn.appMuted = muted
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        /** Anchored adaptive banners are 15% of the screen height, kept between 50 and 90 dp. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize {
            val screenHeightDp = context.resources.configuration.screenHeightDp
            return AdSize(width, (screenHeightDp * 15 / 100).coerceIn(50, 90))
        }
    }
}

class AdView(context: Context) : FrameLayout(context) {
    private var adUnitId = ""
    private var adSize: AdSize? = null

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    /** A filled banner is a plain grey block of the banner's height. */
    fun loadAd(request: AdRequest) {
        // An unfilled load returns here with no callback, since this view has no listener; in the
        // SDK, a failed banner load is reported through the view's AdListener.
        if (!AdsStandIn.takeFill(AdView::class.java)) return
        AdsStandIn.post {
            minimumHeight = ((adSize?.height ?: 50) * resources.displayMetrics.density).toInt()
            setBackgroundColor(Color.LTGRAY)
        }
    }

    /**
     * These three are empty here; in the SDK they pause, resume and destroy the banner's ad.
     */
    fun pause() {}
    fun resume() {}
    fun destroy() {}
}

class AdLoader private constructor(private val onNativeAd: NativeAd.OnNativeAdLoadedListener?) {
    fun loadAd(request: AdRequest) {
        if (!AdsStandIn.takeFill(NativeAd::class.java)) return
        AdsStandIn.post { onNativeAd?.onNativeAdLoaded(NativeAd()) }
    }

    /**
     * The context and ad unit id are ignored here; the SDK uses them to request the native ad.
     */
    class Builder(context: Context, adUnitId: String) {
        private var onNativeAd: NativeAd.OnNativeAdLoadedListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onNativeAd = listener }

        fun build() = AdLoader(onNativeAd)
    }
}
