package com.priteza.tempovpn.data

import com.google.android.gms.internal.measurement.m5
import com.google.android.gms.internal.measurement.s4_2
import com.priteza.tempovpn.TempoApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object AppearanceDataStore {
    private val THEME_PREFERENCE_KEY = s4_2.r("theme_preference")
    private val appContext get() = TempoApplication.getApplication()
    private val dataStore get() = appContext.appearanceDataStore

    /** Returns the saved theme preference, "System" if none is saved. */
    suspend fun getThemePreference(): String {
        // Only the first emitted value is taken, so this returns one snapshot rather than
        // following later changes.
        return dataStore.data
            .map { it.b(THEME_PREFERENCE_KEY) ?: "System" }
            .first()
    }

    /**
     * The write replaces any earlier preference stored under the same key.
     */
    suspend fun saveThemePreference(themePreference: String) {
        m5.h(dataStore) { prefs ->
            prefs.e(THEME_PREFERENCE_KEY, themePreference)
        }
    }
}
