/*
 * Declares the named preferences DataStore as a Context extension property.
 */
package com.priteza.tempovpn.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.appearanceDataStore by preferencesDataStore(
    "tempo_appearance_prefs"
)
