package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.priteza.tempovpn.TempoApplication
import kotlinx.coroutines.flow.first

private val Context.rewardDataStore by preferencesDataStore(name = "reward_prefs")

/**
 * Stores reward state in the application's preferences data store.
 */
object RewardPreferences {
    val WATCHED_TIME_KEY = longPreferencesKey("reward_watched_time")
    val REWARD_TYPE_KEY = stringPreferencesKey("reward_type")
    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 ms.
     */
    private const val REWARD_COOLDOWN = 12L * 60 * 60 * 1000 // 12 hours

    fun dataStore() = TempoApplication.application.rewardDataStore

    /** Saves the current time as the watched time together with the reward type. */
    suspend fun saveReward(type: String) {
        val currentTime = System.currentTimeMillis()
        dataStore().edit {
            it[WATCHED_TIME_KEY] = currentTime
            it[REWARD_TYPE_KEY] = type
        }
    }

    /**
     * Checks if a reward was received within the cooldown; clears the saved state when it expired.
     * @return the saved reward type if the reward is still valid, otherwise null
     */
    suspend fun getWatchedTimeIfRecent(): String? {
        val savedTime = dataStore().data.first()[WATCHED_TIME_KEY] ?: 0L
        // A missing timestamp reads as 0 and means no reward.
        if (savedTime == 0L) return null

        // Example: a reward saved 11 hours ago is still valid, while one saved 13 hours ago is
        // cleared.
        if (System.currentTimeMillis() - savedTime < REWARD_COOLDOWN) {
            // This value can still be null if no type was stored with the timestamp.
            return dataStore().data.first()[REWARD_TYPE_KEY]
        }
        clearRewardState()

        return null
    }

    /** Returns true if a valid reward is still active */
    suspend fun isRewardActive(): Boolean = getWatchedTimeIfRecent() != null

    /** Clears the saved reward state. */
    suspend fun clearRewardState() {
        // Only the timestamp is removed. The stored reward type remains but is ignored because the
        // time check fails first.
        dataStore().edit { prefs ->
            prefs.remove(WATCHED_TIME_KEY)
        }
    }
}
