// Stand-in for the Google Mobile Ads SDK's initialization callback types (classic
// com.google.android.gms.ads); MobileAds.initialize reports completion with no adapters.
package com.google.android.gms.ads.initialization

interface InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
