/*
 * Runs the home view model against a local API server and echo nodes to check connecting and
 * disconnecting, switching nodes, delay tests, traffic totals, bypassed apps and a stop during
 * start. A test serves links, waits for their groups, calls toggleConnection, then starts the
 * VPNService the app asked Android for, since Robolectric does not run it on its own. After each
 * test the service, view models, API server and both nodes are shut and the API base property is
 * put back.
 */
package com.priteza.tempovpn.screen.home

import android.Manifest
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.rememberNavController
import standin.TempoApiServer
import com.priteza.tempovpn.TempoApplication
import com.priteza.tempovpn.data.PerAppProxyDataStore
import com.priteza.tempovpn.sing.bg.BoxService
import com.priteza.tempovpn.sing.bg.ShadowVpnServiceBuilder
import com.priteza.tempovpn.sing.bg.VPNService
import com.priteza.tempovpn.sing.constant.Status
import com.priteza.tempovpn.ui.theme.TempoTheme
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.PlatformInterface
import io.nekohasekai.libbox.TunOptions
import io.nekohasekai.libbox.TunStandIn
import java.net.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class ConnectionTest {
    private val apiBase = System.getProperty(API_BASE)

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Owns the view models the tests build; clearing it in tearDown calls their onCleared.
     */
    private val store = ViewModelStore()
    private val nodeA = EchoNode()
    private val nodeB = EchoNode()
    private var server: TempoApiServer? = null
    private var service: ServiceController<VPNService>? = null

    @After
    fun tearDown() {
        service?.destroy()
        store.clear()
        server?.stop()
        nodeA.close()
        nodeB.close()
        restoreProperty(API_BASE, apiBase)
    }

    private fun serveNodes(vararg links: String) {
        server = startApiServer(links.toList(), quietNotice())
    }

    /**
     * Returns only once groups have loaded from the served links, so a test can connect right
     * away.
     */
    private fun loadedViewModel(): HomeViewModel = newHomeViewModel(store).also { vm ->
        waitFor { vm.uiState.value.groups.isNotEmpty() }
    }

    /** Runs the service the app asked Android to start, as Android would. */
    private fun startRequestedService() {
        // Queued start requests are taken off one by one until the VPNService one; the others are
        // dropped, and if none was queued the sequence ends at null and first throws.
        val app = shadowOf(TempoApplication.application)
        // The app starts other services of its own too.
        val intent = generateSequence { app.nextStartedService }
            .first { it.component?.className == VPNService::class.java.name }
        service = Robolectric.buildService(VPNService::class.java, intent).create().startCommand(0, 1)
    }

    private fun connect(viewModel: HomeViewModel) {
        viewModel.toggleConnection()
        startRequestedService()
        // Beyond connected, this also waits until the first group is select, the tag that
        // selectOutbound calls name.
        waitFor { viewModel.uiState.value.connected && viewModel.uiState.value.groups.first().tag == "select" }
    }

    /** Sends [bytes] into the tunnel and reads the answer back. */
    private fun sendThroughTunnel(bytes: Int) {
        Socket(TunStandIn.address!!.address, TunStandIn.address!!.port).use { socket ->
            socket.getOutputStream().write(ByteArray(bytes))
            // Closing the output ends the request, so the far side can finish its answer and
            // readBytes returns at end of stream.
            socket.shutdownOutput()
            socket.getInputStream().readBytes()
        }
    }

    @Test
    fun theButtonConnectsAndDisconnects() {
        shadowOf(TempoApplication.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        serveNodes(nodeA.link("A"))
        rule.setContent { TempoTheme { HomeScreen(rememberNavController(), Modifier, false) {} } }
        // A row showing A means the served list has loaded.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("A").fetchSemanticsNodes().isNotEmpty() }
        // The floating button is the one button with neither text nor description.
        val fab = rule.onNode(SemanticsMatcher("floating button") {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                SemanticsProperties.ContentDescription !in it.config && SemanticsProperties.Text !in it.config
        })

        fab.performClick()
        // VPN consent goes through the screen's launcher.
        val consent = shadowOf(rule.activity).nextStartedActivityForResult
        // RESULT_OK answers the consent request as accepted.
        shadowOf(rule.activity).receiveResult(consent.intent, Activity.RESULT_OK, null)
        // Android keeps the consent: prepare() answers null from now on.
        ShadowVpnService.setPrepareResult(null)
        // The launcher only asks; the next tap connects.
        fab.performClick()
        startRequestedService()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Connected").fetchSemanticsNodes().isNotEmpty() }

        // Taken from the activity's store, so it is the same view model the screen's button
        // drives.
        val viewModel = ViewModelProvider(rule.activity)[HomeViewModel::class.java]
        viewModel.selectOutbound("select", "A")
        fab.performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Disconnected").fetchSemanticsNodes().isNotEmpty() }
        // Disconnecting leaves the single group without a chosen node, although A had been
        // selected.
        assertEquals(listOf(""), viewModel.uiState.value.groups.map { it.selected })
    }

    @Test
    fun aChosenNodeCarriesTheTraffic() {
        serveNodes(nodeA.link("A"), nodeB.link("B"))
        val viewModel = loadedViewModel()
        connect(viewModel)
        // The first served node is selected once connected.
        assertEquals("A", viewModel.uiState.value.groups.first().selected)

        viewModel.selectOutbound("select", "B")
        assertEquals("B", viewModel.uiState.value.groups.first().selected)
        // Only B may count the 100 bytes, which shows the switch reached the running core.
        sendThroughTunnel(100)
        assertEquals(0L, nodeA.received.get())
        assertEquals(100L, nodeB.received.get())
    }

    @Test
    fun aUrlTestShowsEachNodesDelay() {
        // The second link names a port with nothing listening, so its test cannot succeed.
        serveNodes(nodeA.link("A"), "trojan://x@127.0.0.1:${deadPort()}?security=none#Down")
        val viewModel = loadedViewModel()
        connect(viewModel)

        viewModel.urlTest("select")
        waitFor { viewModel.uiState.value.groups.first().items.first { it.tag == "A" }.urlTestDelay > 0 }
        // The unreachable node keeps a delay of 0, while A gets a positive one.
        assertEquals(0, viewModel.uiState.value.groups.first().items.first { it.tag == "Down" }.urlTestDelay)
    }

    @Test
    fun trafficIsShownFormatted() {
        serveNodes(nodeA.link("A"))
        val viewModel = loadedViewModel()
        connect(viewModel)

        // The echo node returns what it gets, so uplink and downlink both come to 1500 bytes.
        sendThroughTunnel(1500)
        waitFor {
            viewModel.uiState.value.uplinkTotal == Libbox.formatBytes(1500) &&
                viewModel.uiState.value.downlinkTotal == Libbox.formatBytes(1500)
        }
        // 1500 bytes are shown as 1.5 kB, counted in units of 1000.
        assertEquals("1.5 kB", viewModel.uiState.value.uplinkTotal)
    }

    @Test
    fun bypassedAppsAreLeftOutOfTheTunnel() {
        // Saved before connecting, so the tunnel is built with this package in the stored list.
        runBlocking { PerAppProxyDataStore.setPackageBypassed("com.example.bypassed", true) }
        try {
            serveNodes(nodeA.link("A"))
            connect(loadedViewModel())
            assertEquals(listOf("com.example.bypassed"), ShadowVpnServiceBuilder.lastDisallowedApplications)
        } finally {
            // Cleared even when the test fails, so later tests see no bypassed app.
            runBlocking { PerAppProxyDataStore.clearAll() }
        }
    }

    @Test
    fun aStopWhileStartingLeavesNothingRunning() {
        serveNodes(nodeA.link("A"))
        loadedViewModel()
        // Built directly, without a start request, so BoxService can be driven by hand with its
        // own platform interface.
        val vpn = Robolectric.buildService(VPNService::class.java).create().get()
        val opening = CountDownLatch(1)
        val stopped = CountDownLatch(1)
        // The core opens the device only once the stop has been handled.
        val box = BoxService(vpn, object : PlatformInterface {
            override fun openTun(options: TunOptions): Int {
                opening.countDown()
                stopped.await()
                return vpn.openTun(options)
            }
        })
        box.onStartCommand()
        // The stop is sent only after openTun has been entered, so it lands in the middle of the
        // start.
        assertTrue(opening.await(10, TimeUnit.SECONDS))
        box.stopService()
        stopped.countDown()
        // Gives the released start time to finish before checking that it left no running status
        // and no tunnel address.
        Thread.sleep(500)
        assertEquals(Status.Stopped, BoxService.status)
        assertEquals(null, TunStandIn.address)
    }
}
