/*
 * Declares the preferences DataStore named "tempo_title_prefs" as a Context extension, with one
 * instance per process.
 */
package com.priteza.tempovpn.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.titleDataStore: DataStore<Preferences> by preferencesDataStore(name = "tempo_title_prefs")
