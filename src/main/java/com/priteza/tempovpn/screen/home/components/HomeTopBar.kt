/*
 * Builds the home screen's top app bar, with a bold app-name title, a menu icon that opens the
 * settings destination, and up to two optional action icons. The caller passes isDark, and every
 * child uses it to choose onDark or onLight for its text or tint. The star and info buttons appear
 * only when their show flags are true. Their clicks go straight to the caller's lambdas, and the
 * bar keeps no state of its own.
 */
package com.priteza.tempovpn.screen.home.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import com.priteza.tempovpn.R
import com.priteza.tempovpn.ui.navigation.AppDestinations
import com.priteza.tempovpn.ui.theme.onDark
import com.priteza.tempovpn.ui.theme.onLight

/**
 * Both show flags default to false, so a call with only navController and isDark draws just the
 * title and the menu icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeTopBar(
    navController: NavHostController,
    isDark: Boolean,
    showOpenTesting: Boolean = false,
    onOpenTestingClick: () -> Unit = {},
    showPremiumReward: Boolean = false,
    onPremiumClick: () -> Unit = {}
) {
    TopAppBar(
        title = { AppTitle(isDark) },
        navigationIcon = { SettingsNavIcon(navController, isDark) },
        actions = {
            TopAppBarActions(
                showPremiumReward,
                onPremiumClick,
                showOpenTesting,
                onOpenTestingClick,
                isDark
            )
        }
    )
}

@Composable
private fun AppTitle(isDark: Boolean) {
    Text(
        text = stringResource(id = R.string.app_name),
        fontWeight = FontWeight.Bold,
        color = if (isDark) onDark else onLight,
        style = MaterialTheme.typography.headlineSmall
    )
}

@Composable
private fun SettingsNavIcon(navController: NavHostController, isDark: Boolean) {
    // Navigation runs only when the button is tapped, not during composition.
    IconButton(onClick = { navController.navigateToSettings() }) {
        SettingsIcon(isDark)
    }
}

/**
 * Keeps the settings route lookup in one place, read from AppDestinations.SETTINGS.
 */
private fun NavHostController.navigateToSettings() {
    this.navigate(AppDestinations.SETTINGS.route)
}


@Composable
private fun SettingsIcon(isDark: Boolean) {
    Icon(
        imageVector = Icons.Filled.Menu,
        contentDescription = "Settings",
        tint = if (isDark) onDark else onLight
    )
}


/**
 * The RowScope receiver matches TopAppBar's actions slot, so the premium button sits to the left
 * of the info button.
 */
@Composable
private fun RowScope.TopAppBarActions(
    showPremiumReward: Boolean,
    onPremiumClick: () -> Unit,
    showOpenTesting: Boolean,
    onOpenTestingClick: () -> Unit,
    isDark: Boolean
) {
    // If both flags are false, the slot emits nothing.
    if (showPremiumReward) {
        IconButton(onClick = onPremiumClick) {
            PremiumRewardLabel(isDark = isDark)
        }
    }
    if (showOpenTesting) {
        IconButton(onClick = onOpenTestingClick) {
            OpenTestingInfoLabel(isDark = isDark)
        }
    }
}


/**
 * Public, unlike the other helpers, so it can be used outside this file.
 */
@Composable
fun PremiumRewardLabel(isDark: Boolean) {
    Icon(
        imageVector = Icons.Filled.Star,
        contentDescription = "Premium Reward",
        tint = if (isDark) onDark else onLight
    )
}

@Composable
fun OpenTestingInfoLabel(isDark: Boolean) {
    Icon(
        imageVector = Icons.Default.Info,
        contentDescription = "Open Testing Info",
        tint = if (isDark) onDark else onLight
    )
}
