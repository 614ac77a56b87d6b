/*
 * Checks how the node list and the notice are fetched, decrypted, stored and shown. It covers
 * HomeScreen, direct NodeRepository.loadNodeConfig calls and a HomeViewModel. Servers come from
 * startApiServer or are built by hand with the JDK HttpServer. The app finds them through the
 * API_BASE property and through per-domain properties named API_BASE, a dot and the domain.
 * tearDown ends the view model, stops every server and clears both kinds of property, so no test
 * sees another test's address.
 */
package com.priteza.tempovpn.screen.home

import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.rememberNavController
import standin.TempoApiServer
import com.google.crypto.tink.subtle.AesSiv
import com.priteza.tempovpn.data.ConfigDataStore
import com.priteza.tempovpn.data.TitleDataStore
import com.priteza.tempovpn.ktor.ConfigUrl
import com.priteza.tempovpn.ktor.NoticeBean
import com.priteza.tempovpn.ui.theme.TempoTheme
import com.priteza.tempovpn.utils.secure.AppKeyHolder
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NodeListTest {
    /**
     * Read before any test sets it, so tearDown can restore the build's value or clear it when
     * null.
     */
    private val apiBase = System.getProperty(API_BASE)

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val store = ViewModelStore()
    private val servers = mutableListOf<TempoApiServer>()

    @After
    fun tearDown() {
        store.clear()
        servers.forEach { it.stop() }
        restoreProperty(API_BASE, apiBase)
        // Per-domain overrides set by aFailingDomainFallsThroughToTheNext would otherwise outlive
        // that test.
        ConfigUrl.shuffledDomains.forEach { System.clearProperty("$API_BASE.$it") }
    }

    private fun showHome() = rule.setContent {
        TempoTheme { HomeScreen(rememberNavController(), Modifier, false) {} }
    }

    /**
     * Calls the repository directly for tests that check only what it returns, with no view model
     * or UI.
     */
    private fun load() = runBlocking { NodeRepository().loadNodeConfig(1, "en") }

    @Test
    fun homeShowsTheNodesTheServerLists() {
        // Tags after '#' are percent-encoded, so %20 must decode to a space for Node A and Node B
        // to be found.
        servers += startApiServer(listOf("trojan://a@127.0.0.1:1#Node%20A", "vless://b@127.0.0.1:2#Node%20B"), quietNotice())
        showHome()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Node B").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Local Assets").assertIsDisplayed()
        rule.onNodeWithText("Node A").assertIsDisplayed()
        // The fetched list is also persisted; the saved JSON must hold both tags as quoted
        // strings.
        val saved = runBlocking { ConfigDataStore.getConfig() }!!
        assertTrue(saved.contains("\"Node A\"") && saved.contains("\"Node B\""))
    }

    @Test
    fun everyDomainFailingShowsTheErrorState() {
        // With API_BASE on a port where nothing listens, the load fails and the error text
        // replaces the node groups.
        System.setProperty(API_BASE, "http://127.0.0.1:${deadPort()}")
        showHome()
        // Matched through the string resource, so the test follows whatever text it holds.
        val text = rule.activity.getString(com.priteza.tempovpn.R.string.home_load_failed)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Local Assets").assertDoesNotExist()
    }

    @Test
    fun aFailingDomainFallsThroughToTheNext() {
        servers += startApiServer(listOf("trojan://a@127.0.0.1:1#A"), null)
        val dead = "http://127.0.0.1:${deadPort()}"
        // Every domain but the first gets a dead address, while the first still reaches the live
        // server through API_BASE.
        ConfigUrl.shuffledDomains.drop(1).forEach { System.setProperty("$API_BASE.$it", dead) }
        // The order is shuffled, so the one live domain is rarely tried first in five loads.
        repeat(5) { assertEquals(1, load().links.size) }
    }

    @Test
    fun aLinkThatFailsToDecryptIsDropped() {
        // Encrypted with the app's own key, so this entry decrypts and is kept.
        val good = Base64.getEncoder().encodeToString(
            AesSiv(AppKeyHolder.get()).encryptDeterministically("trojan://a@127.0.0.1:1#Good".toByteArray(), ByteArray(0))
        )
        // Encrypted under a different key, this entry fails to decrypt; "not base64!" fails even
        // earlier, at decoding, and both must be dropped without failing the whole load.
        val foreign = Base64.getEncoder().encodeToString(
            AesSiv(ByteArray(64) { 7 }).encryptDeterministically("trojan://b@127.0.0.1:2#Foreign".toByteArray(), ByteArray(0))
        )
        // Built by hand to serve these exact encrypted entries on the list path; no other path is
        // handled.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext(TempoApiServer.LIST_PATH) { exchange ->
            val body = """{"links": ["$good", "$foreign", "not base64!"]}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // try/finally stops the server even when an assertion fails.
        try {
            System.setProperty(API_BASE, "http://127.0.0.1:${server.address.port}")
            val viewModel = newHomeViewModel(store)
            waitFor { !viewModel.uiState.value.isLoading }
            assertEquals(listOf("trojan://a@127.0.0.1:1#Good"), viewModel.uiState.value.links)
            // The one kept link forms a single group whose only item is tagged Good.
            assertEquals(listOf("Good"), viewModel.uiState.value.groups.single().items.map { it.tag })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aNoticeUnderSixHoursOldIsKeptAndAnOlderOneReplaced() {
        // One hour in milliseconds, 3,600,000.
        val hour = 60 * 60 * 1000L
        val stored = Json.decodeFromString(NoticeBean.serializer(), notice(titleVersion = 1))
        val links = listOf("trojan://a@127.0.0.1:1#A")
        runBlocking { TitleDataStore.saveNotice(stored, System.currentTimeMillis() - hour) }

        servers += startApiServer(links, notice(titleVersion = 2))
        // The notice stored an hour ago is still fresh: the load returns the server's version 2,
        // but the store keeps version 1.
        assertEquals(2, load().notice!!.titleBean.titleVersion)
        assertEquals(1, runBlocking { TitleDataStore.getNotice() }!!.notice.titleBean.titleVersion)

        // This server has no notice, so the load falls back to the stored one, version 1.
        servers += startApiServer(links, null)
        assertEquals(1, load().notice!!.titleBean.titleVersion)

        // Seven hours is past the six-hour limit, so the next load replaces the stored notice with
        // the server's version 2.
        runBlocking { TitleDataStore.saveNotice(stored, System.currentTimeMillis() - 7 * hour) }
        servers += startApiServer(links, notice(titleVersion = 2))
        load()
        assertEquals(2, runBlocking { TitleDataStore.getNotice() }!!.notice.titleBean.titleVersion)
    }
}
