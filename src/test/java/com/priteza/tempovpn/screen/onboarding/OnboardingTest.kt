package com.priteza.tempovpn.screen.onboarding

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.priteza.tempovpn.MainActivity
import com.priteza.tempovpn.data.LanguageDataStore
import com.priteza.tempovpn.data.OnboardingDataStore
import com.priteza.tempovpn.service.store.ServiceStore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A phone-sized screen, so the permission page's rows all fit.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OnboardingTest {
    // Coroutines resumed from another thread (the stored flags are read on an IO thread) wait here
    // for the test thread; with the rule's default unconfined dispatcher they go on, composition
    // included, on that thread, and under load the screen's layout pass got lost.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createEmptyComposeRule(StandardTestDispatcher())

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun firstStart() {
        // The store is one per process and keeps its value in memory across tests, so clear it.
        val getter = Class.forName("com.priteza.tempovpn.data.OnboardingDataStoreKt").declaredMethods
            .first { it.name.contains("getOnboardingDataStore") }.apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val store = getter.invoke(null, context) as DataStore<Preferences>
        runBlocking { store.edit { it.clear() } }
    }

    private fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity = it }
        // The start destination is read from storage off the main thread; wait until it is drawn.
        waitFor { rule.onAllNodes(isRoot()).fetchSemanticsNodes().first().children.isNotEmpty() }
    }

    /**
     * waitForIdle inside the condition lets the standard dispatcher run queued work between
     * checks.
     */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(5_000) { rule.waitForIdle(); condition() }

    private fun shown(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun tap(text: String) = rule.onNode(hasText(text)).performClick()

    // A drag of most of a page inside the pager (the screen edges are padding), so it moves one page.
    private fun swipe(left: Boolean) = rule.onRoot().performTouchInput {
        // Runs between points 15% in from each edge over 400 ms, a 70% drag.
        if (left) swipeLeft(width * 0.85f, width * 0.15f, 400) else swipeRight(width * 0.15f, width * 0.85f, 400)
    }

    @Test
    fun firstStartShowsOnboardingWithWorkingSteps() {
        launch()
        assertTrue(shown("Welcome to TempoVPN"))
        tap("Continue")
        assertTrue(shown("A few things before you start"))
        // Going back and then forward checks that the pager moves one page each way.
        swipe(left = false)
        assertTrue(shown("Welcome to TempoVPN"))
        swipe(left = true)

        tap("Notifications")
        // The notification row asks for POST_NOTIFICATIONS alone.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        // Cleared so the next started activity is the battery request.
        shadowOf(activity).clearNextStartedActivities()
        tap("Battery optimization")
        val battery = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", battery.action)
        // The request names this app's own package.
        assertEquals("package:com.priteza.tempovpn", battery.dataString)

        tap("Language")
        tap("Japanese")
        // The choice is stored as its language tag.
        assertEquals("ja", LanguageDataStore.getLanguagePreference(context))
        scenario.close()
    }

    @Test
    fun proxyModeRowShowsWithKnownLocationAndSavesTheMode() {
        val store = ServiceStore(context)
        // The service store lives for the whole process, so the values are put back afterwards.
        store.userLocation = "JP"
        try {
            launch()
            tap("Continue")
            tap("Proxy mode")
            tap("Global")
            assertEquals("Global", store.routingMode)
            scenario.close()
        } finally {
            // Put back to an empty location and Smart mode for later tests.
            store.userLocation = ""
            store.routingMode = "Smart"
        }
    }

    @Test
    fun allowThenGetStartedSavesFlagAndOpensHome() {
        launch()
        tap("Continue")
        // Allow asks for notifications first.
        tap("Allow")
        // Denying notifications still goes on to the battery request, then to the last page.
        val permissions = shadowOf(activity).lastRequestedPermission
        // The answer is delivered by hand, as the system would deliver it after the user replies.
        activity.onRequestPermissionsResult(
            permissions.requestCode, permissions.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED),
        )
        rule.waitForIdle()
        val battery = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", battery.intent.action)
        // Cancelling the battery request still leads to the last page.
        shadowOf(activity).receiveResult(battery.intent, Activity.RESULT_CANCELED, null)
        waitFor { shown("Get started") }
        tap("Get started")
        waitFor { !shown("Get started") }
        // The flag is saved by tapping Get started.
        assertTrue(runBlocking { OnboardingDataStore.hasSeenOnboarding() })
        assertTrue(!shown("You're all set") && !shown("Welcome to TempoVPN"))
        // Home is the only entry left, so back leaves the app instead of returning to onboarding.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        assertTrue(activity.isFinishing)
        scenario.close()
    }

    @Test
    fun relaunchAfterFinishingOpensHome() {
        launch()
        // Two swipes reach the page with Get started.
        swipe(left = true)
        swipe(left = true)
        // With no store app to open the store's link, the row does nothing and the app goes on.
        shadowOf(activity.application).checkActivities(true)
        tap("Google Play")
        tap("Get started")
        waitFor { !shown("Get started") }
        scenario.close()
        // A second launch reads the saved flag and opens home directly.
        launch()
        assertTrue(!shown("Welcome to TempoVPN") && !shown("Continue"))
        scenario.close()
    }
}
