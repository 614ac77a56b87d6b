package com.priteza.tempovpn.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * Gives every Context a delegated preferences DataStore file for per-app proxy settings.
 */
internal val Context.perAppProxyDataStore by preferencesDataStore(name = "tempo_per_app_proxy_prefs")
