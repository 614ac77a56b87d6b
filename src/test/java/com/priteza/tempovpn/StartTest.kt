package com.priteza.tempovpn

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstStartShowsOnboarding() {
        rule.waitUntil(5000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Onboarding")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Onboarding").assertIsDisplayed()
    }
}
