/*
 * Defines preference keys and suspend helpers that edit the application-wide preference store.
 * Each helper fetches the store from the application instance at call time, so the application
 * must already exist.
 */
package unnamed

import com.priteza.tempovpn.TempoApplication

/**
 * DataStore Preferences для хранения состояния приложения
 */
object AppPreferences {

    @JvmField
    val BYPASSED_PACKAGES_KEY = PreferenceKey("bypassed_packages")

    @JvmField
    val MIHOMO_MIGRATED_KEY = PreferenceKey("mihomo_migrated")

    @JvmField
    val cachedValue = lazy(LazyInitializers(24))

    @JvmStatic
    fun getDataStore(): PreferenceStore = TempoApplication.instance.dataStore

    suspend fun clearBypassedPackages() {
        getDataStore().edit {
            it.remove(BYPASSED_PACKAGES_KEY)
        }
    }

    /**
     * The key is built from the given name on each call, so any string becomes its own Boolean
     * entry.
     */
    suspend fun saveMigrationFlag(key: String, value: Boolean) {
        getDataStore().edit { prefs ->
            prefs[PreferenceKey(key)] = value
        }
    }
}
