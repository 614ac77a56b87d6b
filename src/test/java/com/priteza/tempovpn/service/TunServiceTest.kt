/*
 * Runs TunService under Robolectric and checks what it writes to tempo/config.yaml and loads into
 * the core. setUp resets StatusProvider.currentProfile and the ServiceStore settings that the
 * tests change. startTun builds and starts the service, then polls until the profile named
 * config.yaml is reported as loaded. rebuild clears that marker, triggers a change and waits for
 * the reload before returning the new file text. Two tests step outside the service: one swaps
 * DataStoreProvider's singleton by reflection to imitate two processes, and one drives
 * AppListCacheModule on a virtual-time scheduler.
 */
package com.priteza.tempovpn.service

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.datastore.core.FileStorage
import androidx.test.core.app.ApplicationProvider
import com.priteza.tempovpn.TempoApplication
import com.priteza.tempovpn.common.constants.Intents
import com.priteza.tempovpn.common.store.DataStoreProvider
import com.priteza.tempovpn.common.util.intent
import com.priteza.tempovpn.core.Tempo
import com.priteza.tempovpn.core.bridge.Bridge
import com.priteza.tempovpn.core.model.ConfigurationOverride
import com.priteza.tempovpn.core.model.ProxySort
import com.priteza.tempovpn.core.model.TunnelState
import com.priteza.tempovpn.service.remote.ITempoManagerProxy
import com.priteza.tempovpn.service.store.ServiceStore
import com.priteza.tempovpn.service.tempo.module.AppListCacheModule
import com.priteza.tempovpn.service.util.sendBroadcastSelf
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import unnamed.InstalledApp
import unnamed.UserLocationRepository

@RunWith(RobolectricTestRunner::class)
class TunServiceTest {
    private val app = ApplicationProvider.getApplicationContext<TempoApplication>()
    /**
     * The tests write settings into this store before the service reads them.
     */
    private val store = ServiceStore(app)
    private val config = File(app.filesDir, "tempo/config.yaml")
    private var tun: ServiceController<TunService>? = null

    @Before
    fun setUp() {
        // Reset to null so that a later "config.yaml" value proves a fresh load.
        StatusProvider.currentProfile = null
        // With an empty subscription, the service builds a fallback profile whose Proxy group
        // holds only Direct Node.
        store.subscriptionUrl = ""
        store.userLocation = ""
        // Smart routing with a valid country yields rule mode with location and ad rules; Global
        // or an invalid country drops both.
        store.routingMode = "Smart"
    }

    @After
    fun tearDown() {
        tun?.destroy()
    }

    /**
     * Polls condition and fails after 10 s. Each round idles the main looper, so posted work and
     * broadcasts run, then sleeps 20 ms so threads off the main looper can progress.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun startTun() {
        // startCommand(0, 1) delivers the start intent with flags 0 and start id 1.
        tun = Robolectric.buildService(TunService::class.java, TunService::class.intent).create().startCommand(0, 1)
        waitUntil { StatusProvider.currentProfile == "config.yaml" }
    }

    /** Runs [action] and waits until the config is loaded again. */
    private fun rebuild(action: () -> Unit): String {
        // Cleared before the action so the wait cannot pass on the value left by the previous
        // load.
        StatusProvider.currentProfile = null
        action()
        waitUntil { StatusProvider.currentProfile == "config.yaml" }
        return config.readText()
    }

    @Test
    fun startedByIntentRunsCoreUntilStopRequest() {
        startTun()
        // The fallback profile loaded with an empty subscription has a single group named Proxy.
        assertEquals(listOf("Proxy"), Tempo.queryGroupNames(false))

        app.sendBroadcastSelf(Intent(Intents.ACTION_TEMPO_REQUEST_STOP))
        // isStoppedBySelf turns true once the service calls stopSelf after the stop broadcast.
        waitUntil { shadowOf(tun!!.get()).isStoppedBySelf }
        // The runtime resets the core once its modules end.
        waitUntil { Tempo.queryGroupNames(false).isEmpty() }
    }

    @Test
    fun configurationFromSubscriptionOrFallbackIsRebuiltOnProfileChange() {
        // Two links separated by a blank line; the blank line yields no proxy, and each proxy is
        // named after the text following "#".
        store.subscriptionUrl = "ss://YWVzOnB3@localhost:8388#Tokyo\n\ntrojan://pw@localhost:443#Paris\n"
        // The lowercase jp is written as uppercase JP in the GEOIP rule.
        store.userLocation = "jp"
        startTun()
        val text = config.readText()
        assertFalse(text.contains("GEOSITE"))
        assertTrue(text.contains("- GEOIP,JP,DIRECT"))
        assertTrue(text.contains("mode: rule"))
        assertTrue(text.contains("DOMAIN-KEYWORD,googleads,Proxy"))
        assertEquals(listOf("Tokyo", "Paris"), Tempo.queryGroup("Proxy", ProxySort.Default).proxies.map { it.name })

        store.subscriptionUrl = ""
        // After the subscription is cleared, a profile-change broadcast rebuilds the file with the
        // single fallback node.
        rebuild { app.sendBroadcastSelf(Intent(Intents.ACTION_PROFILE_CHANGED)) }
        assertEquals(listOf("Direct Node"), Tempo.queryGroup("Proxy", ProxySort.Default).proxies.map { it.name })
    }

    @Test
    fun globalModeOrMissingCountryDropsLocationAndAdRules() {
        store.subscriptionUrl = "trojan://pw@localhost:443#Paris"
        store.userLocation = "JP"
        store.routingMode = "Global"
        startTun()
        // The same checks apply to the first file and to the one rebuilt after the override
        // broadcast.
        for (text in listOf(
            config.readText(),
            // Rule mode asked for, but no valid country: global as well.
            rebuild {
                store.routingMode = "Smart"
                store.userLocation = "XX"
                // An override-change broadcast also makes the service rebuild and reload the
                // profile.
                app.sendBroadcastSelf(Intent(Intents.ACTION_OVERRIDE_CHANGED))
            },
        )) {
            assertTrue(text.contains("mode: global"))
            // No location rule may remain, neither the USER-LOC form nor a resolved country.
            assertFalse(text.contains("GEOIP,USER-LOC") || text.contains("GEOIP,JP"))
            assertFalse(text.contains("googleads") || text.contains("doubleclick") || text.contains("vungle"))
            // In global mode the final rule sends all traffic to Proxy.
            assertTrue(text.contains("- MATCH,Proxy"))
        }
    }

    @Test
    fun overridePatchedOrClearedThroughRemoteManagerReloadsConfig() {
        startTun()
        // A client proxy over a freshly created RemoteService's binder, obtained without
        // bindService.
        val manager = ITempoManagerProxy(Robolectric.buildService(RemoteService::class.java).create().get().onBind(Intent()))
        // Each rebuild returns only if the patch or the clear makes the running service reload
        // config.yaml within 10 s; otherwise waitUntil fails.
        rebuild { manager.patchOverride(Tempo.OverrideSlot.Session, ConfigurationOverride(mode = TunnelState.Mode.Global)) }
        rebuild { manager.clearOverride(Tempo.OverrideSlot.Session) }
    }

    @Test
    fun countrySavedByAppProcessIsReadAnewByServiceStore() {
        // Gets DataStoreProvider's singleton holder and FileStorage's set of open files through
        // reflection.
        val instance = DataStoreProvider::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        val activeFiles = FileStorage::class.java.getDeclaredField("activeFiles").apply { isAccessible = true }
        // Kept so that finally can put the original provider back for later tests.
        val earlier = instance.get(null)
        // Each process opens the file with a store of its own; one process allows a second store
        // over a file only once DataStore's list of open files is cleared.
        fun openInOwnProcess(): ServiceStore {
            instance.set(null, null)
            (activeFiles.get(null) as MutableSet<*>).clear()
            return ServiceStore(app)
        }
        try {
            val service = openInOwnProcess()
            // The service-side store first reads an empty location.
            assertEquals("", service.userLocation)
            // The second opening plays the app process before the repository saves.
            openInOwnProcess()
            runBlocking { UserLocationRepository.saveUserLocation("jp") }
            // The earlier store returns the newly saved value, in upper case, so it reads the file
            // again instead of keeping what it first saw.
            assertEquals("JP", service.userLocation)
        } finally {
            // Restoring INSTANCE keeps the reflection changes from leaking into other tests.
            instance.set(null, earlier)
        }
    }

    @Test
    fun installedAppsReachCoreAfterPackageChange() = runTest {
        val host = Robolectric.buildService(RemoteService::class.java).create().get()
        val module = AppListCacheModule(host)
        // execute runs until the job is cancelled at the end; runCurrent lets it start and
        // register for package changes.
        val job = launch { module.execute() }
        runCurrent()

        fun install(name: String, uid: Int, shared: String?) = shadowOf(app.packageManager).installPackage(
            PackageInfo().apply {
                packageName = name
                sharedUserId = shared
                applicationInfo = ApplicationInfo().apply { packageName = name; this.uid = uid }
            },
        )
        // Packages two and three share uid 10102 through the shared user id com.example.shared.
        install("com.example.one", 10101, null)
        install("com.example.two", 10102, "com.example.shared")
        install("com.example.three", 10102, "com.example.shared")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.one")))
        shadowOf(Looper.getMainLooper()).idle()
        runCurrent()
        // Right after the broadcast nothing has reached the Bridge yet: the module waits before it
        // refreshes.
        assertFalse(Bridge.installedApps.any { it.name == "com.example.one" })

        // 10_001 ms of virtual time passes a 10_000 ms wait by one millisecond, so the refresh
        // runs on the next runCurrent.
        advanceTimeBy(10_001)
        runCurrent()
        val apps = Bridge.installedApps
        assertTrue(apps.contains(InstalledApp(10101, "com.example.one")))
        // Packages that share uid 10102 appear once, under the shared user id and not under their
        // package names.
        assertEquals(listOf(InstalledApp(10102, "com.example.shared")), apps.filter { it.uid == 10102 })
        // Cancelling stops execute, so runTest can finish without an active child.
        job.cancel()
    }
}
