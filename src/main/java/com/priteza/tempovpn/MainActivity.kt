/*
 * Hosts the Compose UI: the activity hands its base context through LocaleHolder.wrap, loads the
 * stored theme preference and applies it to TempoTheme. TempoApp then reads the onboarding flag to
 * choose the navigation start route. A theme change updates local state at once and is saved
 * afterwards through AppearanceDataStore. The nav host is composed only after the start route is
 * known.
 */
package com.priteza.tempovpn

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController
import com.priteza.tempovpn.data.AppearanceDataStore
import com.priteza.tempovpn.data.OnboardingDataStore
import com.priteza.tempovpn.ui.navigation.AppDestinations
import com.priteza.tempovpn.ui.navigation.TempoNavHost
import com.priteza.tempovpn.ui.theme.TempoTheme
import com.priteza.tempovpn.ui.theme.ThemePreference
import kotlinx.coroutines.launch
import unnamed.LocaleHolder

class MainActivity : ComponentActivity() {
    override fun attachBaseContext(newBase: Context) {
        // The context returned by LocaleHolder.wrap, not newBase itself, becomes the activity's
        // base context.
        super.attachBaseContext(LocaleHolder.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val scope = rememberCoroutineScope()
            // Null until the saved preference is read, which draws the system theme meanwhile.
            var themePreference by remember { mutableStateOf<String?>(null) }
            // The Unit key makes the preference load once per composition; later changes live only
            // in local state.
            LaunchedEffect(Unit) {
                themePreference = AppearanceDataStore.getThemePreference()
            }
            val darkTheme = ThemePreference.from(themePreference).isDark()
            TempoTheme(darkTheme = darkTheme) {
                // The callback sets state first so the theme switches immediately, then saves in a
                // scope tied to this composition.
                TempoApp(
                    darkTheme = darkTheme,
                    onThemePreferenceChange = { preference ->
                        themePreference = preference
                        scope.launch { AppearanceDataStore.saveThemePreference(preference) }
                    }
                )
            }
        }
    }
}

/**
 * The preview fixes the light theme and ignores theme changes.
 */
@Composable
@Preview(showBackground = true)
fun DefaultPreview() {
    TempoTheme {
        TempoApp(
            darkTheme = false,
            onThemePreferenceChange = {}
        )
    }
}

@Composable
fun TempoApp(
    darkTheme: Boolean,
    onThemePreferenceChange: (String) -> Unit
) {
    val navController = rememberNavController()
    var startDestination by remember { mutableStateOf<String?>(null) }

    // The flag is read once, so finishing onboarding later does not change the start route of this
    // nav host.
    LaunchedEffect(Unit) {
        val hasSeenOnboarding = OnboardingDataStore.hasSeenOnboarding()
        // For example, a stored true flag gives the HOME route and false gives ONBOARDING.
        startDestination = if (hasSeenOnboarding) {
            AppDestinations.HOME.route
        } else {
            AppDestinations.ONBOARDING.route
        }
    }

    // Nothing is shown until the start destination has been read from storage
    val destination = startDestination
    if (destination != null) {
        TempoNavHost(
            navController = navController,
            isDarkTheme = darkTheme,
            onThemePreferenceChange = onThemePreferenceChange,
            startDestination = destination
        )
    }
}
