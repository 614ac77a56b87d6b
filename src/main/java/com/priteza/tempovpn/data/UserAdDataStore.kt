/*
 * Stores a random identifier and an ad-muted flag in a Preferences DataStore reached through the
 * application object. Reads take the first snapshot the data flow emits, writes go through edit,
 * and adMutedFlow reports later changes.
 */
package com.priteza.tempovpn.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.priteza.tempovpn.TempoApplication
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object UserAdDataStore {

    /**
     * These strings are the stored key names, so renaming one leaves values saved under the old
     * name unreadable.
     */
    private val USER_UUID_KEY = stringPreferencesKey("user_uuid")
    private val AD_MUTED_KEY = booleanPreferencesKey("ad_muted")

    /**
     * This is looked up on every access, so the application object must be set before any call.
     */
    private val appContext: Context get() = TempoApplication.application
    private val dataStore get() = appContext.userAdDataStore

    suspend fun getOrGenerateUuid(): String {
        val existing = dataStore.data.map { prefs -> prefs[USER_UUID_KEY] }.first()
        // A new identifier is generated only when none is stored yet.
        return existing ?: generateAndSaveUuid()
    }

    /**
     * Any identifier already stored is overwritten.
     */
    suspend fun generateAndSaveUuid(): String {
        val newUuid = UUID.randomUUID().toString()
        // Stores the value through an edit of the preferences
        dataStore.edit { prefs -> prefs[USER_UUID_KEY] = newUuid }
        return newUuid
    }

    suspend fun getUuid(): String? =
        dataStore.data.map { prefs -> prefs[USER_UUID_KEY] }.first()

    /**
     * A flag that was never set reads as false.
     */
    suspend fun getAdMuted(): Boolean =
        dataStore.data.map { prefs -> prefs[AD_MUTED_KEY] ?: false }.first()

    suspend fun setAdMuted(muted: Boolean) {
        dataStore.edit { prefs -> prefs[AD_MUTED_KEY] = muted }
    }

    /**
     * Uses the same false default as getAdMuted.
     */
    val adMutedFlow: Flow<Boolean>
        get() = dataStore.data.map { prefs -> prefs[AD_MUTED_KEY] ?: false }
}
