package com.priteza.tempovpn

import android.os.Looper
import androidx.startup.InitializationProvider
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.appopen.AppOpenAd
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// ProcessLifecycleOwner lives once per sandbox, and every earlier test's TempoApplication leaves an
// AppOpenManager observing it; naming a package of no classes gives this class a sandbox of its own.
@Config(instrumentedPackages = ["com.priteza.tempovpn.appopentest"])
class AppOpenAdTest {

    private fun backgroundAndReturn(activity: ActivityController<MainActivity>) {
        // Stopping the only activity moves the process into the background.
        activity.pause().stop()
        // ProcessLifecycleOwner sends ON_STOP 700 ms after the last activity pauses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.restart().resume()
        // Lets the show triggered by the return to the foreground run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun adLoadedAtStartIsShownOnReturnToTheForegroundAndReplacedOnceClosed() {
        // Clears queued fills and earlier shown ads, so the counts below start at zero.
        AdsStandIn.reset()
        // The start-up provider of the manifest, which Robolectric does not create by itself.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.priteza.tempovpn.androidx-startup")
        // One fill is queued, so the load at start succeeds.
        AdsStandIn.fillNextLoad(AppOpenAd::class.java)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The first launch shows no ad; only a return to the foreground does.
        assertEquals(0, AdsStandIn.shownAds.size)

        backgroundAndReturn(activity)
        // Exactly one ad is shown, and it is the one loaded at start.
        assertEquals("YOUR_APP_OPEN_AD_UNIT_ID", AdsStandIn.shownAds.single().adUnitId)

        // Closing it requests the next ad, which the next return shows.
        AdsStandIn.fillNextLoad(AppOpenAd::class.java)
        AdsStandIn.closeShownAd()
        shadowOf(Looper.getMainLooper()).idle()
        backgroundAndReturn(activity)
        // Two distinct ads means the second return showed the newly loaded ad, not the first one
        // again.
        assertEquals(2, AdsStandIn.shownAds.distinct().size)
    }
}
