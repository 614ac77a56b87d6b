/*
 * Exercises RemoteService's ITempoManager binder against a core loaded from a test profile. setUp
 * writes a YAML file with two ss proxies that point at a local listening socket and a rule
 * provider served by a local HTTP server. It clears the session override, loads the file into
 * Tempo, and registers RemoteService's binder with Robolectric so that Remote.service.bind()
 * receives it. Tests either bind through the app (MainActivity or boundManager) or wrap a manager
 * directly in ITempoManagerDelegate and ITempoManagerProxy. They then check answers, thrown
 * errors, override slots, the log observer and cancellation across that boundary. tearDown closes
 * both servers.
 */
package com.priteza.tempovpn.service

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.priteza.tempovpn.MainActivity
import com.priteza.tempovpn.TempoApplication
import com.priteza.tempovpn.clash.remote.Remote
import com.priteza.tempovpn.core.Tempo
import com.priteza.tempovpn.core.model.ConfigurationOverride
import com.priteza.tempovpn.core.model.LogMessage
import com.priteza.tempovpn.core.model.Provider
import com.priteza.tempovpn.core.model.ProxySort
import com.priteza.tempovpn.core.model.TunnelState
import com.priteza.tempovpn.service.remote.ILogObserver
import com.priteza.tempovpn.service.remote.ITempoManager
import com.priteza.tempovpn.service.remote.ITempoManagerDelegate
import com.priteza.tempovpn.service.remote.ITempoManagerProxy
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Collections
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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

@RunWith(RobolectricTestRunner::class)
class RemoteServiceTest {
    private val app = ApplicationProvider.getApplicationContext<TempoApplication>()
    private val host = InetAddress.getLoopbackAddress().hostAddress
    /**
     * Port 0 picks a free port. The backlog of 50 lets the system queue connections, so both
     * proxies have a server address that accepts connections even though the socket never calls
     * accept.
     */
    private val node = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    /**
     * Serves one rule-provider file on a free loopback port and starts at construction, so the
     * server is up before setUp writes its URL.
     */
    private val web = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/ads.yaml") { exchange ->
            val body = "payload:\n  - DOMAIN,ads.example\n".toByteArray()
            // The content length sent equals the body's byte count.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @Before
    fun setUp() = runBlocking {
        val dir = File(app.filesDir, "test-core").apply { mkdirs() }
        // Auto uses include-all, so it lists both proxies; Proxy is a select group that lists
        // Tokyo first.
        File(dir, "config.yaml").writeText(
            """
            mode: rule
            mixed-port: 7890
            proxies:
              - name: "Tokyo"
                type: ss
                server: $host
                port: ${node.localPort}
              - name: "Paris"
                type: ss
                server: $host
                port: ${node.localPort}
            proxy-groups:
              - name: Proxy
                type: select
                proxies:
                  - Tokyo
                  - Paris
              - name: Auto
                type: url-test
                include-all: true
            rule-providers:
              ads:
                type: http
                url: http://$host:${web.address.port}/ads.yaml
            rules:
              - MATCH,Proxy
            """.trimIndent()
        )
        // Clears any session override left by an earlier run, so the mode stays rule as written in
        // the file.
        Tempo.clearOverride(Tempo.OverrideSlot.Session)
        // await blocks until the core has loaded the profile, before the service is created.
        Tempo.load(dir).await()
        val binder = Robolectric.buildService(RemoteService::class.java).create().get().onBind(Intent())
        // From here on, any bindService call for RemoteService receives this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RemoteService::class.java), binder)
    }

    @After
    fun tearDown() {
        node.close()
        web.stop(0)
    }

    private fun boundManager(): ITempoManager {
        // bind completes on the main looper: idling it delivers the connection so remote.value is
        // set, and the !! fails if it never arrived.
        Remote.service.bind()
        shadowOf(Looper.getMainLooper()).idle()
        return Remote.service.remote.value!!
    }

    @Test
    fun appStartBindsServiceAndAnswersFromCore() {
        // setup runs the activity up to resume, and that start binds the service.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val manager = Remote.service.remote.value!!
        assertTrue(manager is ITempoManagerProxy)
        assertEquals(TunnelState.Mode.Rule, manager.queryTunnelState().mode)
        // With true only Proxy comes back; with false Auto is added, in file order.
        assertEquals(listOf("Proxy"), manager.queryProxyGroupNames(true))
        assertEquals(listOf("Proxy", "Auto"), manager.queryProxyGroupNames(false))
        val auto = manager.queryProxyGroup("Auto", ProxySort.Title)
        assertEquals("url-test", auto.type)
        // ProxySort.Title orders by name, so Paris comes before Tokyo even though the file lists
        // Tokyo first.
        assertEquals(listOf("Paris", "Tokyo"), auto.proxies.map { it.name })
        assertEquals(7890, manager.queryConfiguration().mixedPort)
        assertEquals(listOf("ads"), manager.queryProviders().providers.map { it.name })

        // Leaving the app unbinds the service.
        activity.pause().stop()
        assertEquals(null, Remote.service.remote.value)
    }

    @Test
    fun selectionHealthCheckAndProviderUpdateAnswerFromCore() = runBlocking {
        val manager = boundManager()
        // A name that is not in the group gives false and leaves the selection at Paris.
        assertTrue(manager.patchSelector("Proxy", "Paris"))
        assertFalse(manager.patchSelector("Proxy", "Nowhere"))
        assertEquals("Paris", manager.queryProxyGroup("Proxy", ProxySort.Default).now)

        manager.healthCheck("Proxy")
        // After the health check against the local socket, every member has a delay above zero.
        assertTrue(manager.queryProxyGroup("Proxy", ProxySort.Default).proxies.all { it.delay > 0 })

        manager.updateProvider(Provider.Type.Rule, "ads")
        // updatedAt becomes positive once the provider file has been fetched from the local
        // server.
        assertTrue(manager.queryProviders().providers.single().updatedAt > 0)

        // A failure in the core reaches the caller as an exception.
        val failure = runCatching { manager.updateProvider(Provider.Type.Proxy, "missing") }.exceptionOrNull()
        // Asking for a proxy provider that the profile lacks surfaces as IllegalArgumentException
        // on the caller's side.
        assertTrue(failure is IllegalArgumentException)
    }

    @Test
    fun cancelledCallerCancelsServiceJob() = runBlocking {
        val serviceJobCancelled = CompletableDeferred<Unit>()
        // Delegates everything to a real TempoManager except healthCheck, which suspends until it
        // is cancelled and signals in finally.
        val slow = object : ITempoManager by TempoManager(app) {
            override suspend fun healthCheck(group: String) {
                try {
                    awaitCancellation()
                } finally {
                    serviceJobCancelled.complete(Unit)
                }
            }
        }
        // A client proxy over a delegate with no service in between; the cancellation must travel
        // through this pair.
        val manager = ITempoManagerProxy(ITempoManagerDelegate(slow))
        // Running the call on Dispatchers.IO keeps runBlocking's own thread free to cancel it.
        val call = async(Dispatchers.IO) { manager.healthCheck("Proxy") }
        // The 200 ms pause gives the call time to reach the delegate side before it is cancelled.
        delay(200)
        call.cancelAndJoin()
        // This fails after 5000 ms if the delegate-side coroutine was never cancelled.
        withTimeout(5000) { serviceJobCancelled.await() }
    }

    @Test
    fun overridesPerSlotAndLogObserverUntilCleared() = runBlocking {
        val manager = boundManager()
        // An override in the Session slot changes the effective mode to Global and leaves Persist
        // untouched.
        manager.patchOverride(Tempo.OverrideSlot.Session, ConfigurationOverride(mode = TunnelState.Mode.Global))
        assertEquals(TunnelState.Mode.Global, manager.queryOverride(Tempo.OverrideSlot.Session).mode)
        assertEquals(null, manager.queryOverride(Tempo.OverrideSlot.Persist).mode)
        assertEquals(TunnelState.Mode.Global, manager.queryTunnelState().mode)
        manager.clearOverride(Tempo.OverrideSlot.Session)
        // Clearing the override brings back the file's rule mode.
        assertEquals(TunnelState.Mode.Rule, manager.queryTunnelState().mode)

        // The list is synchronized because the observer may add items from another thread while
        // this coroutine reads it.
        val logs = Collections.synchronizedList(ArrayList<LogMessage>())
        manager.setLogObserver(object : ILogObserver {
            override fun newItem(log: LogMessage) {
                logs.add(log)
            }
        })
        manager.patchSelector("Proxy", "Paris")
        withTimeout(5000) { while (logs.isEmpty()) delay(20) }
        // single() also asserts that exactly one log item arrived.
        assertTrue(logs.single().message.contains("Paris"))

        manager.setLogObserver(null)
        manager.patchSelector("Proxy", "Tokyo")
        // After the observer is removed, 300 ms gives any late log a chance to arrive; the count
        // must still be one.
        delay(300)
        assertEquals(1, logs.size)
    }
}
