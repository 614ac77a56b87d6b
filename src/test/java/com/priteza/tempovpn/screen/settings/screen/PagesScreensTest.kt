/*
 * Drives the Contact, Privacy and FAQ pages of MainActivity under Robolectric with Compose test
 * calls. A rule chain marks onboarding completed before the activity starts. Each test then calls
 * open, which replaces the activity's content with the nav host started at Settings and navigates
 * to one page. The test checks texts, the intent the app started, the clipboard or the latest
 * toast, and three of the four end with backReturnsToSettings. That helper reads the route from
 * the navController that open stored, so open must run first: navController is lateinit and is set
 * only inside the composition.
 */
package com.priteza.tempovpn.screen.settings.screen

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.priteza.tempovpn.MainActivity
import com.priteza.tempovpn.R
import com.priteza.tempovpn.data.OnboardingDataStore
import com.priteza.tempovpn.ui.navigation.AppDestinations
import com.priteza.tempovpn.ui.navigation.TempoNavHost
import com.priteza.tempovpn.ui.theme.TempoTheme
import com.priteza.tempovpn.utils.AppConstants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast

/**
 * The fixed 411x1400dp window sets how much of each page lies on screen, which the
 * assertIsDisplayed checks depend on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class PagesScreensTest {
    /**
     * This is not a rule on its own; it is chained inside rules so that the onboarding step wraps
     * the activity launch.
     */
    private val composeRule = createAndroidComposeRule<MainActivity>()

    // Onboarding is marked done before MainActivity starts, so the app opens on Home.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : TestRule {
        // This wrapping statement stores the onboarding flag and then evaluates base, which is the
        // compose rule launching MainActivity and running the test.
        override fun apply(base: Statement, description: Description) = object : Statement() {
            override fun evaluate() {
                // runBlocking makes the write finish before MainActivity is created, so the app
                // reads onboarding as done and does not open its onboarding flow.
                runBlocking { OnboardingDataStore.setOnboardingCompleted() }
                base.evaluate()
            }
        }
    }).around(composeRule)

    /**
     * It is assigned inside setContent in open, then used for navigate and for reading the current
     * route.
     */
    private lateinit var navController: NavHostController

    /**
     * Strings are resolved through the running activity; args fill format placeholders, as privacy
     * section 11 needs two of them.
     */
    private fun string(id: Int, vararg args: Any) = composeRule.activity.getString(id, *args)

    /** Opens Settings in the app's nav host, then goes to [destination] as the settings menu does. */
    private fun open(destination: AppDestinations) {
        // setContent must run on the UI thread, and it discards whatever MainActivity composed on
        // its own.
        composeRule.runOnUiThread {
            composeRule.activity.setContent {
                navController = rememberNavController()
                TempoTheme(darkTheme = false) {
                    // With SETTINGS as the start route, Settings sits beneath any page opened
                    // later, which is what the back check returns to.
                    TempoNavHost(navController, false, {}, AppDestinations.SETTINGS.route)
                }
            }
        }
        // This waits for the first composition, so navController is assigned before the next line
        // uses it.
        composeRule.waitForIdle()
        // The back stack is now SETTINGS then destination.
        composeRule.runOnUiThread { navController.navigate(destination.route) }
        composeRule.waitForIdle()
    }

    private fun backReturnsToSettings() {
        // Clicks the top bar's back icon, found by its content description.
        composeRule.onNodeWithContentDescription(string(R.string.back)).performClick()
        composeRule.waitForIdle()
        // If the route were null, the assertion fails instead of throwing.
        assertEquals(AppDestinations.SETTINGS.route, navController.currentBackStackEntry?.destination?.route)
    }

    /**
     * Matches the editable field labelled with the message label; hasSetTextAction leaves out any
     * plain Text node that carries the same string.
     */
    private fun messageField() =
        composeRule.onNode(hasSetTextAction() and hasText(string(R.string.contact_message_label)))

    @Test
    fun contactSendsEmailToSupportAndCopiesAddress() {
        open(AppDestinations.CONTACT)
        messageField().performTextInput("The app does not connect")
        composeRule.onNodeWithText(string(R.string.contact_send_email_button)).performClick()

        val app = RuntimeEnvironment.getApplication()
        // nextStartedActivity takes the next started activity intent off Robolectric's queue and
        // returns null when none is left.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto:${AppConstants.SUPPORT_EMAIL}", intent.dataString)
        assertEquals("The app does not connect", intent.getStringExtra(Intent.EXTRA_TEXT))
        // Only the prefix of the subject is checked.
        assertTrue(intent.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith("[TempoVPN] Feedback - Android v1.0.0"))

        composeRule.onNodeWithContentDescription(string(R.string.contact_copy)).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // primaryClip!! throws if nothing was copied, which fails the test.
        assertEquals(AppConstants.SUPPORT_EMAIL, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(string(R.string.contact_email_copied), ShadowToast.getTextOfLatestToast())
        backReturnsToSettings()
    }

    @Test
    fun contactEmptyMessageShowsErrorAndSendsNothing() {
        open(AppDestinations.CONTACT)
        // Input made only of spaces counts as empty, so the check looks at content and not at
        // length.
        messageField().performTextInput("   ")
        composeRule.onNodeWithText(string(R.string.contact_send_email_button)).performClick()

        // The error shows both inline on the page and as a toast.
        composeRule.onNodeWithText(string(R.string.contact_message_empty)).assertIsDisplayed()
        assertEquals(string(R.string.contact_message_empty), ShadowToast.getTextOfLatestToast())
        // A null here means the send button started no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun privacyShowsElevenSectionsAndCopyright() {
        open(AppDestinations.PRIVACY)
        composeRule.onNodeWithText(string(R.string.privacy_section_1_title)).assertExists()
        composeRule.onNodeWithText(string(R.string.privacy_section_10_content)).assertExists()
        // The two arguments fill section 11's placeholders, so the expected text equals what the
        // page formats.
        composeRule.onNodeWithText(
            string(R.string.privacy_section_11_content, "support@mail.example", "www.site.example")
        ).assertExists()
        composeRule.onNodeWithText(string(R.string.copyright)).assertExists()
        backReturnsToSettings()
    }

    @Test
    fun faqShowsFaqAndContactCards() {
        open(AppDestinations.FAQ)
        // assertIsDisplayed requires both cards to be inside the visible window, not just
        // composed.
        composeRule.onNodeWithText(string(R.string.faq_description)).assertIsDisplayed()
        composeRule.onNodeWithText(string(R.string.faq_contact_title)).assertIsDisplayed()
        backReturnsToSettings()
    }
}
