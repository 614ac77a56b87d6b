// Stand-in for the Google Mobile Ads SDK's interstitial ad (classic com.google.android.gms.ads);
// loads answer "no fill" unless a test fills them (see AdsStandIn).
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.StandInFullScreenAd

class InterstitialAd private constructor(adUnitId: String) : StandInFullScreenAd(adUnitId) {
    fun show(activity: Activity) = present(activity, null)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) =
            AdsStandIn.load(InterstitialAd::class.java, loadCallback) { InterstitialAd(adUnitId) }
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
