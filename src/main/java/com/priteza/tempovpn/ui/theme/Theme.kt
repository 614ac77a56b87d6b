/*
 * Maps the stored theme preference to dark or light. It then wraps content in a Material 3 theme
 * that uses the app's two purples in both the light and the dark scheme.
 */
package com.priteza.tempovpn.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The values AppearanceDataStore stores under theme_preference. */
enum class ThemePreference(val value: String) {
    LIGHT("Light"),
    DARK("Dark"),
    SYSTEM("System");

    @Composable
    fun isDark(): Boolean = when (this) {
        LIGHT -> false
        DARK -> true
        SYSTEM -> isSystemInDarkTheme()
    }

    companion object {
        // Anything unknown falls back to following the system, like the store's default.
        fun from(value: String?): ThemePreference = entries.firstOrNull { it.value == value } ?: SYSTEM
    }
}

/**
 * Both schemes share primary and secondary; every other color comes from Material's light or dark
 * defaults.
 */
private val LightColors = lightColorScheme(primary = LightPurple, secondary = DarkPurple)
private val DarkColors = darkColorScheme(primary = LightPurple, secondary = DarkPurple)

@Composable
fun TempoTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // By default the dark scheme follows the system setting unless the caller passes darkTheme.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        content = content
    )
}
