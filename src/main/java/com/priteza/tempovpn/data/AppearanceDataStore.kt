/*
 * Reads and writes the theme preference string in the application's appearance DataStore. The
 * context and store are looked up through getters on every access.
 */
package com.priteza.tempovpn.data

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.priteza.tempovpn.TempoApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object AppearanceDataStore {
    private val THEME_PREFERENCE_KEY = stringPreferencesKey("theme_preference")
    private val appContext get() = TempoApplication.application
    private val dataStore get() = appContext.appearanceDataStore

    /** Returns the saved theme preference, "System" if none is saved. */
    suspend fun getThemePreference(): String {
        // first() returns the current snapshot and stops collecting, so the caller gets one value
        // and no updates.
        return dataStore.data
            .map { it[THEME_PREFERENCE_KEY] ?: "System" }
            .first()
    }

    suspend fun saveThemePreference(themePreference: String) {
        // edit applies the change as one transaction and suspends until it is stored.
        dataStore.edit { prefs ->
            prefs[THEME_PREFERENCE_KEY] = themePreference
        }
    }
}
