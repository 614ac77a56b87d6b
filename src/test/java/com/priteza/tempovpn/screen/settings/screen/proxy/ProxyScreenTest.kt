/*
 * Checks the per-app proxy screen against three packages installed in Robolectric's package
 * manager: two user apps and one with FLAG_SYSTEM. setUp marks onboarding done and clears
 * PerAppProxyDataStore, so each test starts with no bypassed packages. openProxy launches
 * MainActivity, swaps its content for the nav host started at PROXY and waits until the list is
 * filled. awaitBypassed polls the store until the saved set matches exactly. The relaunch test
 * closes the scenario and reopens the screen, so the switch states it sees are restored from
 * storage.
 */
package com.priteza.tempovpn.screen.settings.screen.proxy

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.priteza.tempovpn.MainActivity
import com.priteza.tempovpn.TempoApplication
import com.priteza.tempovpn.data.OnboardingDataStore
import com.priteza.tempovpn.data.PerAppProxyDataStore
import com.priteza.tempovpn.ui.navigation.AppDestinations
import com.priteza.tempovpn.ui.navigation.TempoNavHost
import com.priteza.tempovpn.ui.theme.TempoTheme
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProxyScreenTest {
    /**
     * An empty compose rule attaches to whatever activity ActivityScenario launches, which lets
     * one test launch twice.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * It is nullable so tearDown closes only a scenario that a test actually launched.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        runBlocking {
            OnboardingDataStore.setOnboardingCompleted()
            // Clearing stored choices keeps one test's toggles from leaking into the next.
            PerAppProxyDataStore.clearAll()
        }
        install("org.example.maps", "Maps", 0)
        install("org.example.notes", "Notes", 0)
        // This is the only system app; the default tab hides it, as
        // filterTabsShowAllUserOrSystemApps shows.
        install("org.example.phoneservices", "Phone Services", ApplicationInfo.FLAG_SYSTEM)
    }

    @After
    fun tearDown() {
        scenario?.close()
    }

    @Test
    fun listsInstalledAppsAndSearchNarrowsThem() {
        openProxy()
        rule.onNodeWithText("Maps").assertExists()
        rule.onNodeWithText("org.example.maps").assertExists()
        rule.onNodeWithText("Notes").assertExists()

        // The query has surrounding spaces and capitals, yet it still finds Notes, so matching
        // trims the text and ignores case.
        rule.onNode(hasSetTextAction()).performTextInput(" NOTE ")
        rule.onNodeWithText("Notes").assertExists()
        rule.onNodeWithText("Maps").assertDoesNotExist()
    }

    @Test
    fun filterTabsShowAllUserOrSystemApps() {
        openProxy()
        // The default view lists user apps only.
        rule.onNodeWithText("Phone Services").assertDoesNotExist()

        rule.onNodeWithText("System apps").performClick()
        rule.onNodeWithText("Phone Services").assertExists()
        rule.onNodeWithText("Maps").assertDoesNotExist()

        rule.onNodeWithText("All apps").performClick()
        rule.onNodeWithText("Phone Services").assertExists()
        rule.onNodeWithText("Maps").assertExists()
    }

    @Test
    fun togglesAndBulkActionsAreStoredAndReadBackAfterRelaunch() {
        openProxy()
        // The bulk actions touch only the visible (user) apps, never the hidden system app.
        rule.onNodeWithContentDescription("Deselect all").performClick()
        // Deselect all turns off both user apps' switches, which stores them as bypassed.
        awaitBypassed("org.example.maps", "org.example.notes")
        rule.onNodeWithContentDescription("Select all").performClick()
        // Select all empties the bypassed set again.
        awaitBypassed()
        // Clicking one row toggles that app alone, so only Maps ends up bypassed.
        rule.onNodeWithText("Maps").performClick()
        awaitBypassed("org.example.maps")

        // Closing the scenario drops all UI state, so the switch states after the relaunch come
        // from PerAppProxyDataStore.
        scenario?.close()
        openProxy()
        // A switch that is off means the app is bypassed; on means it goes through the proxy.
        rule.onNodeWithText("Maps").assertIsOff()
        rule.onNodeWithText("Notes").assertIsOn()
    }

    private fun install(packageName: String, label: String, flags: Int) {
        val info = PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                // nonLocalizedLabel supplies the label that the list shows, without any string
                // resource.
                nonLocalizedLabel = label
                this.flags = flags
            }
        }
        // The package is installed into the application's own package manager, the one the screen
        // queries.
        shadowOf(TempoApplication.application.packageManager).installPackage(info)
    }

    /** Starts the program and enters the PROXY route of its nav host (Home and Settings are built elsewhere). */
    private fun openProxy() {
        // onActivity runs on the main thread once the activity is up, and here it replaces
        // MainActivity's own content.
        scenario = ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            activity.setContent {
                TempoTheme {
                    TempoNavHost(rememberNavController(), false, {}, AppDestinations.PROXY.route)
                }
            }
        }
        // The app list loads asynchronously, so this waits up to 5000 ms for Maps to appear before
        // the test interacts.
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Maps")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun awaitBypassed(vararg packages: String) {
        // waitUntil alone does not run the main looper, where each stored change resumes.
        rule.waitUntil(5000) {
            rule.waitForIdle()
            // The stored packages are compared as sets, so order does not matter; with no
            // arguments the expected set is empty.
            runBlocking { PerAppProxyDataStore.getBypassedPackages() } == packages.toSet()
        }
    }
}
