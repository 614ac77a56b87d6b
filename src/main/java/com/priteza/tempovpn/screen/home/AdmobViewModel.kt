/*
 * Keeps banner, native, interstitial and rewarded Google Mobile Ads objects for the life of the
 * view model and publishes each as a StateFlow that the UI can observe. Each load method returns
 * early while an ad of its kind is held, so repeated calls do not replace a held ad. Interstitial
 * and rewarded ads are used once: after one is dismissed or fails to show, its reference and flag
 * are cleared, and a dismissed interstitial starts a new load. The show methods need a loaded ad
 * and an Activity context; without either, they call onAdClosed straight away so callers still
 * continue. onCleared destroys the banner and native ads and resets every flow.
 */
package com.priteza.tempovpn.screen.home

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AdmobViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each format keeps a private reference, used by the guards and cleanup, next to a flow that
     * publishes it. Every assignment writes both together, so the two never disagree.
     */
    private var nativeAd: NativeAd? = null
    private val _nativeAdState = MutableStateFlow<NativeAd?>(null)
    val nativeAdState: StateFlow<NativeAd?> = _nativeAdState.asStateFlow()

    private var bannerAdView: AdView? = null
    private val _bannerAdViewState = MutableStateFlow<AdView?>(null)
    val bannerAdViewState: StateFlow<AdView?> = _bannerAdViewState.asStateFlow()

    private var mInterstitialAd: InterstitialAd? = null
    private val _interstitialAdLoaded = MutableStateFlow(false)
    val interstitialAdLoaded: StateFlow<Boolean> = _interstitialAdLoaded.asStateFlow()

    private var mRewardedAd: RewardedAd? = null
    private val _rewardedAdLoaded = MutableStateFlow(false)
    val rewardedAdLoaded: StateFlow<Boolean> = _rewardedAdLoaded.asStateFlow()

    fun loadBannerAd(context: Context, adUnitId: String, adWidthDp: Int) {
        // The banner view is built once. Later calls keep the first view, even if they pass a
        // different width or ad unit.
        if (bannerAdView != null) return

        val adView = AdView(context).apply {
            setAdUnitId(adUnitId)
            // The adaptive anchored size depends on the width passed in, such as 360 dp, and on
            // the current screen orientation.
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidthDp)
            setAdSize(adSize)
            loadAd(AdRequest.Builder().build())
        }
        // The view is published as soon as it is built, before its load finishes, so the UI can
        // attach it. This method does not track whether the load succeeds.
        bannerAdView = adView
        _bannerAdViewState.value = adView
    }

    fun loadInterstitialAd(context: Context, adUnitId: String = "ca-app-pub-0000000000000000/0000000001") {
        // The reference is set only in onAdLoaded, so calls made while a request is still pending
        // are not blocked by this check.
        if (mInterstitialAd != null) return

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
            // Leaving both values empty lets a later call to loadInterstitialAd pass the guard and
            // retry.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                mInterstitialAd = null
                _interstitialAdLoaded.value = false
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                _interstitialAdLoaded.value = true
            }
        })
    }

    fun loadNativeAd(context: Context, adUnitId: String) {
        // The nativeAd field is set only when the forNativeAd callback fires.
        if (nativeAd != null) return

        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd { ad ->
                // Replace any previously held native ad with the new one
                nativeAd?.destroy()
                nativeAd = ad
                _nativeAdState.value = ad
            }
            .build()

        // No failure listener is attached, so a failed load leaves nativeAdState at null.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * The optional onAdFailedToLoad callback lets the caller react when no rewarded ad could be
     * loaded.
     */
    fun loadRewardedAd(context: Context, adUnitId: String = "ca-app-pub-0000000000000000/0000000002", onAdFailedToLoad: (() -> Unit)? = null) {
        if (mRewardedAd != null) return

        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(context, adUnitId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                mRewardedAd = null
                _rewardedAdLoaded.value = false
                onAdFailedToLoad?.invoke()
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                mRewardedAd = rewardedAd
                _rewardedAdLoaded.value = true
            }
        })
    }

    /**
     * The banner and native ads are destroyed. The full-screen ads only have their references
     * dropped and their flags reset.
     */
    public override fun onCleared() {
        nativeAd?.destroy()
        nativeAd = null
        _nativeAdState.value = null
        bannerAdView?.destroy()
        bannerAdView = null
        _bannerAdViewState.value = null
        mInterstitialAd = null
        _interstitialAdLoaded.value = false
        mRewardedAd = null
        _rewardedAdLoaded.value = false
    }

    /**
     * The host lifecycle is expected to forward pause and resume here. Both do nothing when no
     * banner exists.
     */
    fun pauseBannerAd() {
        bannerAdView?.pause()
    }

    fun resumeBannerAd() {
        bannerAdView?.resume()
    }

    fun showInterstitialAd(context: Context, onAdClosed: () -> Unit) {
        // A context that is not an Activity, such as the application context, gives null here and
        // leads to the immediate onAdClosed call.
        val activity = context as? Activity
        if (mInterstitialAd != null && activity != null) {
            // The callback is attached before show, so the dismiss and failure events reach this
            // view model.
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    mInterstitialAd = null
                    _interstitialAdLoaded.value = false
                    // The reference was just cleared, so this reload passes the guard. It uses the
                    // default ad unit id and runs before the caller's onAdClosed.
                    loadInterstitialAd(context)
                    onAdClosed()
                }

                // When the ad fails to show, it is dropped without starting a reload.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    mInterstitialAd = null
                    _interstitialAdLoaded.value = false
                    onAdClosed()
                }
            }
            mInterstitialAd?.show(activity)
        } else {
            onAdClosed()
        }
    }

    fun showRewardedAd(context: Context, onRewardEarned: () -> Unit, onAdClosed: () -> Unit) {
        val activity = context as? Activity
        if (mRewardedAd != null && activity != null) {
            mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                // Dismissing a rewarded ad does not reload it, so loadRewardedAd has to be called
                // again.
                override fun onAdDismissedFullScreenContent() {
                    mRewardedAd = null
                    _rewardedAdLoaded.value = false
                    onAdClosed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    mRewardedAd = null
                    _rewardedAdLoaded.value = false
                    onAdClosed()
                }
            }
            // The reward listener is separate from onAdClosed. A user who earns the reward
            // triggers onRewardEarned, and onAdClosed follows on dismissal.
            mRewardedAd?.show(activity) { onRewardEarned() }
        } else {
            onAdClosed()
        }
    }
}
