/*
 * Checks the home screen's interstitial and rewarded ads, with AdsStandIn deciding which loads are
 * filled and recording each ad shown. Connects run with and without a filled interstitial; an
 * 80-link premium list checks that a failed and a watched rewarded ad both unlock the full list,
 * while only an earned reward is saved and lifts the cap for the next view model. Each test builds
 * the screen on the compose rule and runs VPNService through Robolectric when the app asks for it.
 */
package com.priteza.tempovpn.screen.home

import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.rememberNavController
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.priteza.tempovpn.TempoApplication
import com.priteza.tempovpn.data.PremiumRewardDataStore
import com.priteza.tempovpn.data.premiumRewardDataStore
import com.priteza.tempovpn.sing.bg.VPNService
import com.priteza.tempovpn.ui.theme.TempoTheme
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import standin.TempoApiServer

@RunWith(RobolectricTestRunner::class)
class HomeAdsTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val apiBase = System.getProperty(API_BASE)
    private val store = ViewModelStore()
    private val node = EchoNode()
    private var server: TempoApiServer? = null
    private var service: ServiceController<VPNService>? = null

    @Before
    fun setUp() = AdsStandIn.reset()

    @After
    fun tearDown() {
        service?.destroy()
        store.clear()
        server?.stop()
        node.close()
        restoreProperty(API_BASE, apiBase)
        // Removes any saved reward, so the next test starts with the capped list again.
        runBlocking { TempoApplication.application.premiumRewardDataStore.edit { it.clear() } }
    }

    private fun showHome(): HomeViewModel {
        rule.setContent { TempoTheme { HomeScreen(rememberNavController(), Modifier, false) {} } }
        rule.waitForIdle()
        // Taken from the activity's store: the same view model the screen uses.
        return ViewModelProvider(rule.activity)[HomeViewModel::class.java]
    }

    /** Waits while both the screen and the main looper move on. */
    private fun waitOnScreen(condition: () -> Boolean) = waitFor {
        rule.waitForIdle()
        condition()
    }

    private fun waitForText(text: String) =
        waitOnScreen { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun connect(viewModel: HomeViewModel) {
        viewModel.toggleConnection()
        // Runs the VPN service the app asked Android to start, as Android would.
        val intent = generateSequence { shadowOf(TempoApplication.application).nextStartedService }
            .first { it.component?.className == VPNService::class.java.name }
        // startCommand(0, 1) hands over the intent as the first start, with no flags.
        service = Robolectric.buildService(VPNService::class.java, intent).create().startCommand(0, 1)
        waitForText("Connected")
    }

    /**
     * Eighty links on ports 1 to 80; no test connects to them, and only their count and order are
     * checked.
     */
    private val premiumLinks = (1..80).map { "trojan://p@127.0.0.1:$it?security=none#N$it" }

    private fun servePremiumList() {
        // Turns needPremium on in the notice, which caps the list the screen first shows.
        server = startApiServer(premiumLinks, quietNotice().replace("\"needPremium\": false", "\"needPremium\": true"))
    }

    @Test
    fun withNoFillTheConnectCarriesOnWithoutAnInterstitial() {
        server = startApiServer(listOf(node.link("A")), quietNotice())
        val viewModel = showHome()
        waitForText("A")

        connect(viewModel)
        // With no fill, the connect ends with the interstitial flag false and nothing shown.
        waitOnScreen { !viewModel.shouldShowInterstitialAd.value }
        assertTrue(AdsStandIn.shownAds.isEmpty())
    }

    @Test
    fun aLoadedInterstitialIsShownOnceAfterTheConnect() {
        AdsStandIn.fillNextLoad(InterstitialAd::class.java)
        server = startApiServer(listOf(node.link("A")), quietNotice())
        val viewModel = showHome()
        waitForText("A")

        connect(viewModel)
        waitOnScreen { AdsStandIn.shownAds.isNotEmpty() }
        // The flag stays true while the interstitial is on screen.
        assertTrue(viewModel.shouldShowInterstitialAd.value)
        // The next interstitial loads when this one closes, but three switches within two
        // minutes of the last ad do not show it.
        AdsStandIn.fillNextLoad(InterstitialAd::class.java)
        AdsStandIn.closeShownAd()
        waitOnScreen { !viewModel.shouldShowInterstitialAd.value }
        repeat(3) { viewModel.selectOutbound("select", "A") }
        rule.waitForIdle()
        assertEquals(1, AdsStandIn.shownAds.size)
    }

    @Test
    fun aFailedRewardedLoadUnlocksTheFullListWithoutSavingAReward() {
        servePremiumList()
        val viewModel = showHome()
        waitOnScreen { viewModel.uiState.value.links.isNotEmpty() }
        // Before any reward, only the first 50 of the 80 links are offered.
        assertEquals(premiumLinks.take(50), viewModel.uiState.value.links)

        rule.onNodeWithContentDescription("Premium Reward").performClick()
        // No RewardedAd fill was queued, so this load fails.
        rule.onNodeWithText("Watch ad").performClick()
        waitOnScreen { viewModel.uiState.value.links.size == 80 }
        rule.onNodeWithContentDescription("Premium Reward").assertDoesNotExist()
        // The unlock is not stored: no valid reward is on record.
        assertFalse(runBlocking { PremiumRewardDataStore.isRewardValid() })
    }

    @Test
    fun aWatchedRewardedAdUnlocksTheFullListAndKeepsTheNextLoadUncapped() {
        AdsStandIn.fillNextLoad(RewardedAd::class.java)
        servePremiumList()
        val viewModel = showHome()
        waitOnScreen { viewModel.uiState.value.links.isNotEmpty() }

        rule.onNodeWithContentDescription("Premium Reward").performClick()
        rule.onNodeWithText("Watch ad").performClick()
        waitOnScreen { AdsStandIn.shownAds.isNotEmpty() }
        // Closing with earnReward set counts as a watched ad, and the reward gets saved.
        AdsStandIn.closeShownAd(earnReward = true)
        // Also waits for the rewarded loading flag to drop, so the icon check sees the settled
        // state.
        waitOnScreen { viewModel.uiState.value.links.size == 80 && !viewModel.isLoadingRewardAd.value }
        rule.onNodeWithContentDescription("Premium Reward").assertDoesNotExist()

        // A new view model on the test's own store reads the saved reward, so it gets all 80 links
        // and no premium icon.
        val next = newHomeViewModel(store)
        waitFor { !next.uiState.value.isLoading }
        assertEquals(premiumLinks, next.uiState.value.links)
        assertFalse(next.shouldShowPremiumIcon.value)
    }
}
