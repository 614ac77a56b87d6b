/*
 * Records whether onboarding has been shown, as one boolean in a Preferences DataStore file. Reads
 * take a single snapshot of the flag, and the only write sets it to true, so this code never
 * clears it once it is set.
 */
package com.priteza.tempovpn.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.priteza.tempovpn.TempoApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private val Context.onboardingDataStore by preferencesDataStore(name = "tempo_onboarding_prefs")

object OnboardingDataStore {
    private val appContext: Context
        get() = TempoApplication.application

    private val dataStore get() = appContext.onboardingDataStore

    private val HAS_SEEN_ONBOARDING_KEY = booleanPreferencesKey("has_seen_onboarding")

    // An absent key, as on a fresh install, reads as false.
    suspend fun hasSeenOnboarding(): Boolean {
        return dataStore.data.map { preferences ->
            preferences[HAS_SEEN_ONBOARDING_KEY] ?: false
        }.first()
    }

    suspend fun setOnboardingCompleted() {
        dataStore.edit { preferences ->
            preferences[HAS_SEEN_ONBOARDING_KEY] = true
        }
    }
}
