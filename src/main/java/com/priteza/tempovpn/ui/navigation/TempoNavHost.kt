/*
 * Builds the app's single Compose navigation graph. TempoNavHost creates a NavHost over the
 * caller's controller and start route. Its builder lambda calls registerDestinations, which maps
 * each AppDestinations entry to a screen through registerDestination. Every screen gets the same
 * NavHostController, so any screen can navigate to the others. Theme state is split: isDarkTheme
 * reaches only HomeScreen, and onThemePreferenceChange reaches only AppearanceScreen.
 */
package com.priteza.tempovpn.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.priteza.tempovpn.screen.home.HomeScreen
import com.priteza.tempovpn.screen.onboarding.OnboardingScreen
import com.priteza.tempovpn.screen.settings.SettingsScreen
import com.priteza.tempovpn.screen.settings.screen.about.AboutScreen
import com.priteza.tempovpn.screen.settings.screen.announcements.AnnouncementsScreen
import com.priteza.tempovpn.screen.settings.screen.appearance.AppearanceScreen
import com.priteza.tempovpn.screen.settings.screen.contact.ContactScreen
import com.priteza.tempovpn.screen.settings.screen.faq.FAQScreen
import com.priteza.tempovpn.screen.settings.screen.other.OtherSettingScreen
import com.priteza.tempovpn.screen.settings.screen.privacy.PrivacyScreen
import com.priteza.tempovpn.screen.settings.screen.proxy.ProxyScreen

/**
 * startDestination must equal the route of one of the destinations registered below; NavHost
 * rejects a start route that is not in its graph.
 */
@Composable
fun TempoNavHost(
    navController: NavHostController,
    isDarkTheme: Boolean,
    onThemePreferenceChange: (String) -> Unit,
    startDestination: String = AppDestinations.HOME.route,
) {
    // The navigation host is hosted inside a full-size box and receives the plain Modifier.
    val navHost: @Composable (Modifier) -> Unit = { modifier ->
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = modifier,
        ) {
            // The order of registration does not decide which screen opens first; only
            // startDestination does.
            registerDestinations(
                navController = navController,
                isDarkTheme = isDarkTheme,
                onThemePreferenceChange = onThemePreferenceChange,
            )
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // No size modifier is passed on, so the Box's fillMaxSize applies to the Box and not to
        // the NavHost itself.
        navHost(Modifier)
    }
}

/**
 * Eleven destinations are registered, each under the route string of its AppDestinations entry,
 * which is what navController.navigate must be given to reach it.
 */
private fun NavGraphBuilder.registerDestinations(
    navController: NavHostController,
    isDarkTheme: Boolean,
    onThemePreferenceChange: (String) -> Unit,
) {
    registerDestination(
        destination = AppDestinations.ONBOARDING,
    ) {
        OnboardingScreen(navController)
    }

    registerDestination(
        destination = AppDestinations.HOME,
    ) {
        HomeScreen(
            navController,
            Modifier,
            isDarkTheme,
            { },
        )
    }

    registerDestination(
        destination = AppDestinations.SETTINGS,
    ) {
        SettingsScreen(navController)
    }

    registerDestination(
        destination = AppDestinations.APPEARANCE,
    ) {
        // The user's theme choice leaves the graph here as a String, passed straight to the
        // caller's callback.
        AppearanceScreen(
            navController,
            onThemePreferenceChange,
        )
    }

    registerDestination(
        destination = AppDestinations.PROXY,
    ) {
        ProxyScreen(navController)
    }

    registerDestination(
        destination = AppDestinations.ANNOUNCEMENTS,
    ) {
        AnnouncementsScreen(navController)
    }

    registerDestination(
        destination = AppDestinations.ABOUT,
    ) {
        AboutScreen(navController)
    }

    registerDestination(
        destination = AppDestinations.CONTACT,
    ) {
        ContactScreen(navController)
    }

    registerDestination(
        destination = AppDestinations.PRIVACY,
    ) {
        PrivacyScreen(navController)
    }

    registerDestination(
        destination = AppDestinations.FAQ,
    ) {
        FAQScreen(navController)
    }

    registerDestination(
        destination = AppDestinations.OTHER_SETTING,
    ) {
        OtherSettingScreen(navController)
    }
}

private fun NavGraphBuilder.registerDestination(
    destination: AppDestinations,
    content: @Composable (NavBackStackEntry) -> Unit,
) {
    // The back stack entry is forwarded, but none of the screen lambdas above read it, and no
    // route declares arguments.
    composable(route = destination.route) { content(it) }
}
