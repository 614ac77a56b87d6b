/*
 * Persists one JSON configuration string in a Preferences DataStore file and reads it back on
 * demand. The store is reached through the application instance on every call, so that instance
 * must exist before either function runs.
 */
package com.priteza.tempovpn.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.priteza.tempovpn.TempoApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private val Context.configDataStore by preferencesDataStore(name = "tempo_config_prefs")

object ConfigDataStore {
    private val appContext: Context
        get() = TempoApplication.application

    private val dataStore get() = appContext.configDataStore

    private val CONFIG_JSON_KEY = androidx.datastore.preferences.core.stringPreferencesKey("box_config_json")

    suspend fun saveConfig(configJson: String) {
        dataStore.edit { preferences ->
            preferences[CONFIG_JSON_KEY] = configJson
        }
    }

    // Takes one snapshot instead of observing changes; a missing or blank value such as "   "
    // comes back as null.
    suspend fun getConfig(): String? {
        return dataStore.data.map { preferences ->
            preferences[CONFIG_JSON_KEY]?.takeIf { it.isNotBlank() }
        }.first()
    }
}
