// Stand-in for the Google Mobile Ads SDK's rewarded ad (classic com.google.android.gms.ads);
// loads answer "no fill" unless a test fills them, and only a test earns the reward (see AdsStandIn).
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.StandInFullScreenAd

class RewardedAd private constructor(adUnitId: String) : StandInFullScreenAd(adUnitId) {
    fun show(activity: Activity, onUserEarnedRewardListener: OnUserEarnedRewardListener) =
        present(activity, onUserEarnedRewardListener)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) =
            AdsStandIn.load(RewardedAd::class.java, loadCallback) { RewardedAd(adUnitId) }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

/**
 * Carries no amount or type here, unlike the SDK's RewardItem.
 */
interface RewardItem
