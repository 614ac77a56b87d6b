// Stand-in for the Google Mobile Ads SDK's native ad (classic com.google.android.gms.ads): an ad
// with no assets, delivered only when a test fills the load (see AdsStandIn).
package com.google.android.gms.ads.nativead

class NativeAd internal constructor() {
    fun destroy() {}

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
