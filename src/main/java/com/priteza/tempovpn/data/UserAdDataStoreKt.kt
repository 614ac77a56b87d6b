/*
 * Declares a separate preferences DataStore, stored under "tempo_user_uuid_prefs", as a Context
 * extension shared across the process.
 */
package com.priteza.tempovpn.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.userAdDataStore: DataStore<Preferences> by preferencesDataStore(name = "tempo_user_uuid_prefs")
