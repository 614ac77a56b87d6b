/*
 * Shows an app-open ad each time the whole process comes to the foreground, and keeps one ad
 * loaded. The constructor registers for activity callbacks, which track the activity to show the
 * ad on, and with ProcessLifecycleOwner, whose ON_START event calls onStart. onStart shows a
 * loaded ad less than four hours old unless the manager is disabled or an ad is already showing;
 * otherwise it asks for a new ad. Dismissing the ad clears it and starts a new load, so the cycle
 * is load, show, dismiss, load.
 */
package com.priteza.tempovpn;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final TempoApplication application;
    public Activity currentActivity;
    /**
     * Static, so all instances share it; it is true from the moment an ad is shown until that ad
     * is dismissed.
     */
    public static boolean isShowingAd;
    /**
     * Milliseconds since the epoch when the last ad arrived; it is 0 before any load.
     */
    public long loadTime = 0;
    /**
     * When true, onStart neither shows an ad nor loads one.
     */
    public Boolean isDisabled = false;

    public AppOpenManager(TempoApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // A loaded ad that has not expired is kept, so repeated calls do not stack requests.
        if (isAdAvailable())
            return;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTime = (new Date()).getTime();
                super.onAdLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failure leaves appOpenAd as it was, so isAdAvailable stays false and the next
                // onStart tries again.
                super.onAdFailedToLoad(loadAdError);
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                application, "YOUR_APP_OPEN_AD_UNIT_ID", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        // a loaded ad counts as available for four hours
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Remembers the latest started or resumed activity as the one to show the ad on.
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        currentActivity = null;
    }

    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
            if(!isDisabled) {
                if (!isShowingAd && isAdAvailable()) {
                    FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad makes isAdAvailable false, so the loadAd call below
                            // goes ahead instead of returning early.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            loadAd();

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
                    // The callback is attached before show so that the show and dismiss events
                    // reach it.
                    appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                    appOpenAd.show(currentActivity);
                } else {
                    // This branch is also taken while an ad is showing; loadAd then returns at
                    // once, because that ad still counts as available.
                    loadAd();
                }
            }
        }
}
