// Stand-in for the Google Mobile Ads SDK's app-open ad (classic com.google.android.gms.ads, before
// 24.0 dropped the orientation argument); loads answer "no fill" unless a test fills them.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.StandInFullScreenAd

class AppOpenAd private constructor(adUnitId: String) : StandInFullScreenAd(adUnitId) {
    fun show(activity: Activity) = present(activity, null)

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        // Orientation is ignored here; the SDK loads an ad for it.
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, orientation: Int, loadCallback: AppOpenAdLoadCallback) =
            AdsStandIn.load(AppOpenAd::class.java, loadCallback) { AppOpenAd(adUnitId) }
    }
}
