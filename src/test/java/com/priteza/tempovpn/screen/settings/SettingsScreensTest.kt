package com.priteza.tempovpn.screen.settings

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.priteza.tempovpn.MainActivity
import com.priteza.tempovpn.R
import com.priteza.tempovpn.data.LanguageDataStore
import com.priteza.tempovpn.data.OnboardingDataStore
import com.priteza.tempovpn.ui.navigation.AppDestinations
import com.priteza.tempovpn.ui.navigation.TempoNavHost
import com.priteza.tempovpn.ui.theme.TempoTheme
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class SettingsScreensTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    // Onboarding is marked done before MainActivity starts, so the app opens on Home.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : TestRule {
        override fun apply(base: Statement, description: Description) = object : Statement() {
            override fun evaluate() {
                runBlocking { OnboardingDataStore.setOnboardingCompleted() }
                base.evaluate()
            }
        }
    }).around(composeRule)

    private lateinit var navController: NavHostController

    private fun openSettings() {
        composeRule.runOnUiThread {
            composeRule.activity.setContent {
                navController = rememberNavController()
                TempoTheme(darkTheme = false) {
                    TempoNavHost(navController, false, {}, AppDestinations.SETTINGS.route)
                }
            }
        }
        composeRule.onNodeWithText("Settings").assertIsDisplayed()
    }

    private fun route() = navController.currentBackStackEntry?.destination?.route

    private fun tapBack() {
        composeRule.onNodeWithContentDescription("Back").performClick()
        composeRule.waitForIdle()
        assertEquals(AppDestinations.SETTINGS.route, route())
    }

    @Test
    fun menuListsEightEntriesInOrderAndOpensEach() {
        openSettings()
        val entries = listOf(
            "Appearance" to AppDestinations.APPEARANCE,
            "Other settings" to AppDestinations.OTHER_SETTING,
            "Per-app proxy" to AppDestinations.PROXY,
            "Announcements" to AppDestinations.ANNOUNCEMENTS,
            "About" to AppDestinations.ABOUT,
            "Contact us" to AppDestinations.CONTACT,
            "Privacy policy" to AppDestinations.PRIVACY,
            "FAQ" to AppDestinations.FAQ,
        )
        val tops = entries.map { (title, _) ->
            composeRule.onNodeWithText(title).fetchSemanticsNode().boundsInRoot.top
        }
        assertEquals(tops.sorted(), tops)
        for ((title, destination) in entries) {
            composeRule.onNodeWithText(title).performClick()
            composeRule.waitForIdle()
            assertEquals(destination.route, route())
            composeRule.runOnUiThread { navController.popBackStack() }
            composeRule.waitForIdle()
        }
    }

    @Test
    fun appearanceEntryOpensThemeChoiceAndApplyReturns() {
        openSettings()
        composeRule.onNodeWithText("Appearance").performClick()
        composeRule.onNodeWithText("Dark").performClick()
        composeRule.onNodeWithText("Apply").performClick()
        composeRule.waitForIdle()
        assertEquals(AppDestinations.SETTINGS.route, route())
    }

    @Test
    fun choosingALanguageSavesItAndChangesTheTexts() {
        openSettings()
        composeRule.onNodeWithText("Other settings").performClick()
        composeRule.onNodeWithText("Language").performClick()
        composeRule.onNodeWithText("Japanese").performClick()
        composeRule.onNodeWithText("OK").performClick()
        composeRule.waitForIdle()
        assertEquals("ja", LanguageDataStore.getLanguagePreference(RuntimeEnvironment.getApplication()))
        // The activity was recreated in the new language; its texts now read in Japanese.
        assertEquals("その他の設定", composeRule.activity.getString(R.string.other_setting_title))
    }

    @Test
    fun announcementsShowsCardsAndOpensStorePage() {
        openSettings()
        composeRule.onNodeWithText("Announcements").performClick()
        composeRule.onNodeWithText("No announcements").assertIsDisplayed()
        composeRule.onNodeWithText("Google Play").performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.priteza.tempovpn", intent.dataString)
        composeRule.onNodeWithText("Website").performClick()
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString!!.startsWith("https://"))
        tapBack()
    }

    @Test
    fun aboutShowsTheFeatures() {
        openSettings()
        composeRule.onNodeWithText("About").performClick()
        composeRule.onNodeWithText("Features").assertIsDisplayed()
        composeRule.onNodeWithText("Reliable").assertIsDisplayed()
        tapBack()
    }
}
