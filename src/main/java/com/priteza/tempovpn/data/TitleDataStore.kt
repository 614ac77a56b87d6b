/*
 * Persists one notice and a title version number in the title preferences DataStore, which it
 * reaches through the application context. Saving encodes the notice to JSON and writes it
 * together with its timestamp. Reading takes a single snapshot of the data flow and decodes the
 * notice back. The timestamp and version getters fall back to zero when their key has never been
 * written.
 */
package com.priteza.tempovpn.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.priteza.tempovpn.TempoApplication
import com.priteza.tempovpn.ktor.NoticeBean
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

object TitleDataStore {
    data class SavedNotice(
        val notice: NoticeBean,
        val updatedAt: Long,
    )

    private val UPDATE_TIME_KEY = longPreferencesKey("notice_update_time")
    private val NOTICE_JSON_KEY = stringPreferencesKey("notice_json")
    private val TITLE_VERSION_KEY = intPreferencesKey("title_version")
    /**
     * With ignoreUnknownKeys, stored JSON that carries keys NoticeBean does not declare still
     * decodes instead of throwing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * This getter runs on every access, so nothing here holds a Context.
     */
    private val appContext: Context
        get() = TempoApplication.application

    private val dataStore
        get() = appContext.titleDataStore

    suspend fun getLastUpdateTime(): Long {
        // first() takes the current snapshot once, so the call returns instead of following later
        // changes.
        return dataStore.data.map { prefs ->
            prefs[UPDATE_TIME_KEY] ?: 0L
        }.first()
    }

    // Null when nothing has been saved yet or the stored JSON can no longer be decoded.
    suspend fun getNotice(): SavedNotice? {
        return dataStore.data.map { prefs ->
            val updatedAt = prefs[UPDATE_TIME_KEY]
            val noticeJson = prefs[NOTICE_JSON_KEY]
            // Both keys must be present, so a JSON string without a timestamp counts as no notice.
            val notice = if (updatedAt != null && noticeJson != null) {
                runCatching { json.decodeFromString(NoticeBean.serializer(), noticeJson) }.getOrNull()
            } else {
                null
            }
            if (updatedAt != null && notice != null) SavedNotice(notice = notice, updatedAt = updatedAt) else null
        }.first()
    }

    suspend fun getTitleVersion(): Int {
        return dataStore.data.map { prefs ->
            prefs[TITLE_VERSION_KEY] ?: 0
        }.first()
    }

    suspend fun saveNotice(notice: NoticeBean, updateTimeMillis: Long) {
        val jsonString = json.encodeToString(NoticeBean.serializer(), notice)
        // Both keys are written in one edit, so a reader never sees a new notice paired with an
        // old timestamp.
        dataStore.edit { prefs ->
            prefs[UPDATE_TIME_KEY] = updateTimeMillis
            prefs[NOTICE_JSON_KEY] = jsonString
        }
    }

    suspend fun saveTitleVersion(version: Int) {
        dataStore.edit { prefs ->
            prefs[TITLE_VERSION_KEY] = version
        }
    }
}
