/*
 * Keeps a set of package names, stored as one JSON string list under a single key in a preferences
 * DataStore reached through the application context. Reads decode that list into a set; each
 * toggle decodes, changes and re-encodes it inside one edit transaction; clearAll drops the key.
 */
package com.priteza.tempovpn.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.priteza.tempovpn.TempoApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object PerAppProxyDataStore {
    private val BYPASSED_PACKAGES_KEY = stringPreferencesKey("bypassed_packages")

    private val json = Json {
        ignoreUnknownKeys = true
    }

    private val dataStore get() = appContext.perAppProxyDataStore

    private val appContext: Context get() = TempoApplication.application

    suspend fun getBypassedPackages(): Set<String> =
        dataStore.data.map { prefs ->
            val jsonStr = prefs[BYPASSED_PACKAGES_KEY] ?: return@map emptySet<String>()
            // A missing key or unparsable JSON both give an empty set, so bad stored data never
            // throws to the caller.
            runCatching { json.decodeFromString<List<String>>(jsonStr).toSet() }.getOrNull()
                ?: emptySet()
        }.first()

    suspend fun setPackageBypassed(packageName: String, bypassed: Boolean) {
        dataStore.edit { prefs ->
            val current = runCatching {
                json.decodeFromString<List<String>>(prefs[BYPASSED_PACKAGES_KEY] ?: "[]")
                    .toSet()
            }.getOrDefault(emptySet())

            // Set arithmetic makes repeats harmless: adding a present name or removing an absent
            // one leaves the stored list unchanged.
            val updated = if (bypassed) current + packageName else current - packageName
            prefs[BYPASSED_PACKAGES_KEY] = json.encodeToString<List<String>>(updated.toList())
        }
    }

    suspend fun clearAll() {
        dataStore.edit { prefs -> prefs.remove(BYPASSED_PACKAGES_KEY) }
    }
}
