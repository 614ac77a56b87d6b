/*
 * Runs MainActivity from Home into the settings menu and the screens it opens. The tests check the
 * menu order and navigation, and that theme and language choices are stored and survive a new
 * activity. startOnHome marks onboarding done and launches the activity before each test. The
 * helpers wait on the semantics tree while running the main looper, open Settings from Home's top
 * bar and return with the Back icon. NATIVE graphics mode lets the theme test draw the window into
 * a bitmap and read real pixels.
 */
package com.priteza.tempovpn.screen.settings

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.priteza.tempovpn.MainActivity
import com.priteza.tempovpn.data.AppearanceDataStore
import com.priteza.tempovpn.data.LanguageDataStore
import com.priteza.tempovpn.data.OnboardingDataStore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreensTest {
    // Coroutines resumed from other threads (the stored flags are read on an IO thread) wait for
    // the test thread, as in OnboardingTest: on those threads the first start sometimes lost the
    // layout pass of Home.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val composeRule = createEmptyComposeRule(StandardTestDispatcher())

    /**
     * Replaced when a test relaunches, so later calls act on the activity now running.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    // Onboarding is marked done before MainActivity starts, so the app opens on Home.
    @Before
    fun startOnHome() {
        // Must finish before launch, because the activity reads this flag to pick its start
        // destination.
        runBlocking { OnboardingDataStore.setOnboardingCompleted() }
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    // waitUntil alone does not run the main looper, where the stored flags' results arrive.
    private fun waitUntilShown(matcher: SemanticsMatcher) = composeRule.waitUntil(10_000) {
        composeRule.waitForIdle()
        // onAllNodes gives an empty list rather than failing while the node is absent, so it can
        // be polled.
        composeRule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitFor(text: String) = waitUntilShown(hasText(text))

    /** Home → the settings icon of its top bar. */
    private fun openSettings() {
        // The icon appears only once Home is drawn, so it is waited for before the click.
        waitUntilShown(hasContentDescription("Settings"))
        composeRule.onNodeWithContentDescription("Settings").performClick()
        // The menu's own title shows that navigation has finished.
        waitFor("Settings")
    }

    private fun tapBack() {
        composeRule.onNodeWithContentDescription("Back").performClick()
        // Back returns to the menu, which is recognised by its title.
        waitFor("Settings")
    }

    @Test
    fun menuListsEightEntriesInOrderAndOpensEach() {
        openSettings()
        // Each entry's title, and a text that only the screen it opens shows.
        val entries = listOf(
            "Appearance" to "Apply",
            "Other settings" to "Language",
            "Per-app proxy" to "Search apps",
            "Announcements" to "No announcements",
            "About" to "Features",
            "Contact us" to "We're here to help",
            "Privacy policy" to "Privacy Policy",
            "FAQ" to "Still have questions?",
        )
        // Reads each title's top edge in root coordinates. The list equals its sorted copy only if
        // the entries run top to bottom in the listed order.
        val tops = entries.map { (title, _) ->
            composeRule.onNodeWithText(title).fetchSemanticsNode().boundsInRoot.top
        }
        assertEquals(tops.sorted(), tops)
        for ((title, screenText) in entries) {
            composeRule.onNodeWithText(title).performClick()
            waitFor(screenText)
            // System back is used each time, so the loop also checks that every screen returns to
            // the menu.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor("Settings")
        }
    }

    @Test
    fun chosenThemeIsSavedAndReadBackAfterRelaunch() {
        openSettings()
        composeRule.onNodeWithText("Appearance").performClick()
        waitFor("Dark")
        composeRule.onNodeWithText("Dark").performClick()
        // The choice is saved only after Apply.
        composeRule.onNodeWithText("Apply").performClick()
        waitFor("Settings")
        // The save is asynchronous, so the store is polled until it holds Dark.
        composeRule.waitUntil(5000) { runBlocking { AppearanceDataStore.getThemePreference() } == "Dark" }

        // A new activity reads the theme from the store; the nav host brings Settings back.
        scenario.recreate()
        // Settings showing again after recreate confirms that the back stack was restored.
        waitFor("Settings")
        composeRule.waitForIdle()
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // Draws the whole window into an ARGB bitmap, which works because graphics mode is
            // native.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The dark theme is applied: the screen's background is drawn dark.
            val background = bitmap.getPixel(view.width / 2, view.height - 10)
            // Luminance runs from 0 to 1; a value under 0.2 counts as dark.
            assertTrue(Color.luminance(background) < 0.2f)
        }
        composeRule.onNodeWithText("Appearance").performClick()
        waitFor("Apply")
        // Radio buttons are found by role; the one at index 1 is the button this test expects for
        // Dark, and it must be selected after the relaunch.
        val radios = composeRule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))
        radios[1].assertIsSelected()
    }

    @Test
    fun choosingALanguageAppliesItNowAndAfterRelaunch() {
        openSettings()
        composeRule.onNodeWithText("Other settings").performClick()
        waitFor("Language")
        composeRule.onNodeWithText("Language").performClick()
        waitFor("Japanese")
        composeRule.onNodeWithText("Japanese").performClick()
        // The language applies only after OK.
        composeRule.onNodeWithText("OK").performClick()
        composeRule.waitForIdle()
        // The preference is read back synchronously from the application context.
        assertEquals("ja", LanguageDataStore.getLanguagePreference(RuntimeEnvironment.getApplication()))
        // The activity is recreated in the new language, and a new one starts in it too.
        scenario.onActivity { assertEquals("ja", it.resources.configuration.locales[0].language) }
        scenario.close()
        // A fresh launch after close shows that the stored language is used at startup, not just
        // by the recreated activity.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { assertEquals("ja", it.resources.configuration.locales[0].language) }
    }

    @Test
    fun announcementsShowsCardsAndOpensStorePage() {
        openSettings()
        composeRule.onNodeWithText("Announcements").performClick()
        waitFor("No announcements")
        composeRule.onNodeWithText("Google Play").performClick()
        // The started intent is read from the application's shadow, where Robolectric records it
        // instead of opening the store.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.priteza.tempovpn", intent.dataString)
        composeRule.onNodeWithText("Website").performClick()
        // Only the scheme of the website address is checked.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString!!.startsWith("https://"))
        tapBack()
    }

    @Test
    fun aboutShowsTheFeatures() {
        openSettings()
        composeRule.onNodeWithText("About").performClick()
        waitFor("Features")
        // A feature's text must also be shown, not only the heading.
        waitFor("Reliable")
        tapBack()
    }
}
