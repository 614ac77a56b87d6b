package com.priteza.tempovpn.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * Gives every Context a delegated preferences DataStore file for reward timestamps.
 */
internal val Context.premiumRewardDataStore by preferencesDataStore(name = "tempo_premium_reward_prefs")
