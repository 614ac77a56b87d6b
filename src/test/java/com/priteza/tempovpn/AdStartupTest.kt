package com.priteza.tempovpn

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.AdsStandIn
import com.priteza.tempovpn.data.UserAdDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The initializer is built once per sandbox (AppStartupInitializer.instance), so an earlier test's
// application would have run it already; naming a package of no classes gives a sandbox of its own.
@Config(instrumentedPackages = ["com.priteza.tempovpn.adstartuptest"])
class AdStartupTest {

    private fun waitFor(condition: () -> Boolean) {
        // A 10 s limit makes a condition that is never met fail instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Idling runs the callbacks posted to the main thread, and the sleep gives background
            // threads time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun startInitializesTheAdsSdkAndTheStoredMuteChoiceReachesIt() {
        // The start's initialization applies the stored choice, unmuted until one is saved.
        waitFor { AdsStandIn.initialized && AdsStandIn.appMuted == false }

        // Saved after the start has already applied the choice, so only the explicit apply below
        // can bring it to the SDK.
        runBlocking { UserAdDataStore.setAdMuted(true) }
        ApplicationProvider.getApplicationContext<TempoApplication>().applyAdMutedState()
        waitFor { AdsStandIn.appMuted == true }
    }
}
