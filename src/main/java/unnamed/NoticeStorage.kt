/*
 * Persists reward-notice data in a Preferences DataStore named notice_prefs, reached through the
 * application instance. Each save suspends until its edit transaction completes. saveNotice writes
 * the serialized notice and its update time in one edit, so the two values are stored together or
 * not at all. The keys are public, so other code can read these values through noticeDataStore().
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import android.content.Context
import com.priteza.tempovpn.TempoApplication
import com.priteza.tempovpn.ktor.TempoRewardNoticeBean
import kotlinx.serialization.json.Json

/**
 * The delegate yields one DataStore instance for this file name, which DataStore requires to avoid
 * conflicting writers on the same file.
 */
private val Context.noticeDataStore: DataStore<Preferences> by preferencesDataStore(name = "notice_prefs")

object NoticeStorage {
    val noticeUpdateTimeKey = longPreferencesKey("notice_update_time")
    val noticeJsonKey = stringPreferencesKey("notice_json")
    val titleVersionKey = intPreferencesKey("title_version")
    val lastAppVersionKey = intPreferencesKey("last_app_version")

    // Decoding with this instance tolerates fields in stored JSON that TempoRewardNoticeBean does
    // not declare.
    val json = Json { ignoreUnknownKeys = true }

    fun noticeDataStore(): DataStore<Preferences> {
        return TempoApplication.application.noticeDataStore
    }

    suspend fun saveNotice(bean: TempoRewardNoticeBean, updateTime: Long) {
        // Encoding happens before the edit, so a serialization failure throws without changing
        // stored data.
        val jsonStr = json.encodeToString(TempoRewardNoticeBean.serializer(), bean)
        noticeDataStore().edit { prefs ->
            prefs[noticeUpdateTimeKey] = updateTime
            prefs[noticeJsonKey] = jsonStr
        }
    }

    suspend fun saveTitleVersion(version: Int) {
        noticeDataStore().edit { prefs ->
            prefs[titleVersionKey] = version
        }
    }

    suspend fun saveLastAppVersion(version: Int) {
        noticeDataStore().edit { prefs ->
            prefs[lastAppVersionKey] = version
        }
    }
}
