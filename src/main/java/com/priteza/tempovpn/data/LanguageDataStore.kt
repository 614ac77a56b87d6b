/*
 * Keeps the language choice in SharedPreferences and mirrors it in a StateFlow for observers, with
 * "system" as the default when nothing is stored. Call init before collectors read the flow, or
 * they see "system" until the next save.
 */
package com.priteza.tempovpn.data

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object LanguageDataStore {

    private const val PREFS_NAME = "tempo_language_prefs"
    private const val LANGUAGE_PREFERENCE_KEY = "language_preference"

    private val _languagePreferenceFlow = MutableStateFlow("system")
    val languagePreferenceFlow: StateFlow<String> = _languagePreferenceFlow.asStateFlow()

    fun getLanguagePreference(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(LANGUAGE_PREFERENCE_KEY, "system") ?: "system"
    }

    fun init(context: Context) {
        _languagePreferenceFlow.value = getLanguagePreference(context)
    }

    /**
     * apply writes to disk asynchronously while the flow updates at once, so observers can get the
     * new value before it is persisted.
     */
    fun saveLanguagePreference(context: Context, languagePreference: String) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().putString(LANGUAGE_PREFERENCE_KEY, languagePreference).apply()
        _languagePreferenceFlow.value = languagePreference
    }
}
