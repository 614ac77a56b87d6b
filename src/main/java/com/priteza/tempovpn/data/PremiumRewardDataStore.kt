/*
 * Records when a reward ad was last watched, as epoch milliseconds in a preferences DataStore, and
 * checks whether that moment is under 24 hours old. isRewardValid reads the stamp through
 * getRewardWatchedTime, where 0 means none was saved.
 */
package com.priteza.tempovpn.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.priteza.tempovpn.TempoApplication
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object PremiumRewardDataStore {
    private val REWARD_WATCHED_TIME_KEY = longPreferencesKey("reward_watched_time")

    private val dataStore get() = appContext.premiumRewardDataStore

    private val appContext: Context get() = TempoApplication.application

    suspend fun saveRewardWatchedTime() {
        val time = System.currentTimeMillis()
        dataStore.edit { prefs -> prefs[REWARD_WATCHED_TIME_KEY] = time }
    }

    suspend fun getRewardWatchedTime(): Long = dataStore.data
        .map { prefs -> prefs[REWARD_WATCHED_TIME_KEY] ?: 0L }
        .first()

    /** Returns true when a watched-ad timestamp exists and is less than 24 hours old. */
    suspend fun isRewardValid(): Boolean {
        val watchedTime = getRewardWatchedTime()
        // Zero is the default for an absent key, so a reward that was never saved counts as
        // invalid.
        if (watchedTime == 0L) return false
        val elapsed = System.currentTimeMillis() - watchedTime
        // Saved at 1,000,000 ms and checked at 87,400,000 ms gives an elapsed time of exactly
        // 86,400,000, which is not less, so the result is false.
        return elapsed < TimeUnit.HOURS.toMillis(24)
    }
}
