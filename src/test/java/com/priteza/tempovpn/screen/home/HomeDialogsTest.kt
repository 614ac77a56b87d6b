/*
 * Checks the update and title dialogs of the home screen against a local TempoApiServer serving a
 * chosen notice. Each test saves a seen title version, starts a server and then either composes
 * HomeScreen or builds HomeViewModels directly. startApiServer writes the server's address into
 * the API_BASE property. tearDown ends every recorded store and server and restores that property.
 */
package com.priteza.tempovpn.screen.home

import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.rememberNavController
import standin.TempoApiServer
import com.priteza.tempovpn.data.TitleDataStore
import com.priteza.tempovpn.ui.theme.TempoTheme
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeDialogsTest {
    /**
     * Read at construction, before any test changes it, so tearDown can put it back; null means it
     * was unset and is cleared instead.
     */
    private val apiBase = System.getProperty(API_BASE)

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Each store made by loaded() is kept so tearDown can end its view model.
     */
    private val stores = mutableListOf<ViewModelStore>()
    private val servers = mutableListOf<TempoApiServer>()
    private val links = listOf("trojan://a@127.0.0.1:1#A")

    @After
    fun tearDown() {
        stores.forEach { it.clear() }
        servers.forEach { it.stop() }
        restoreProperty(API_BASE, apiBase)
    }

    private fun showHome() = rule.setContent {
        TempoTheme { HomeScreen(rememberNavController(), Modifier, false) {} }
    }

    /**
     * onAllNodesWithText returns an empty list instead of failing while the text is still absent,
     * so it can be polled for up to 10 seconds.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aMandatoryUpdateOffersOnlyTheStoreAndTheWebSite() {
        // Saved version 1 matches the notice's default titleVersion of 1, so the title counts as
        // seen and only the update dialog can open.
        runBlocking { TitleDataStore.saveTitleVersion(1) }
        // lastVersion 2 opens the update dialog, and mustUpdate leaves no Skip button.
        servers += startApiServer(links, notice(lastVersion = 2, mustUpdate = true))
        showHome()
        waitForText("New version available")
        rule.onNodeWithText("Skip").assertDoesNotExist()

        rule.onNodeWithText("Google Play").performClick()
        // Robolectric records started intents on the application's shadow instead of running them,
        // so each click's intent is read back in order.
        val app = shadowOf(rule.activity.application)
        assertEquals("market://details?id=com.priteza.tempovpn", app.nextStartedActivity.dataString)
        rule.onNodeWithText("Website").performClick()
        assertEquals("https://app-site.example", app.nextStartedActivity.dataString)
        // A mandatory dialog stays open after both buttons are used.
        rule.onNodeWithText("New version available").assertExists()
    }

    @Test
    fun anOptionalUpdateCanBePutOff() {
        runBlocking { TitleDataStore.saveTitleVersion(1) }
        servers += startApiServer(links, notice(lastVersion = 2))
        showHome()
        waitForText("Skip")
        rule.onNodeWithText("Skip").performClick()
        rule.onNodeWithText("New version available").assertDoesNotExist()
    }

    @Test
    fun theTitleShowsOncePerVersionUnlessAlwaysShown() {
        // Saved version 0 is below the notice's titleVersion 5, so the first load shows the title.
        runBlocking { TitleDataStore.saveTitleVersion(0) }
        servers += startApiServer(links, notice(titleText = "Hello", titleVersion = 5))
        // Each call builds a view model in a fresh store, as a new screen would, and returns once
        // loading ends.
        fun loaded() = newHomeViewModel(ViewModelStore().also { stores += it }).also { vm -> waitFor { !vm.uiState.value.isLoading } }

        val first = loaded()
        waitFor { first.shouldShowTitleDialog.value }
        assertEquals("Hello", first.titleText.value)
        val second = loaded()
        // The decision follows the loading state; give it time to come.
        runCatching { waitFor(500) { second.shouldShowTitleDialog.value } }
        // The wait above is expected to time out, which runCatching swallows; after the first view
        // model has shown version 5, the flag must stay false.
        assertFalse(second.shouldShowTitleDialog.value)

        // With showTitleText true, the same version 5 must be shown on every load, so both new
        // view models show it.
        servers += startApiServer(links, notice(showTitleText = true, titleText = "Always", titleVersion = 5))
        repeat(2) { loaded().let { vm -> waitFor { vm.shouldShowTitleDialog.value } } }
    }
}
