package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.priteza.tempovpn.TempoApplication

import com.priteza.tempovpn.service.store.ServiceStore

import java.util.Locale

import kotlinx.coroutines.flow.first

private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "tempo_user_location_prefs")

/**
 * Репозиторий для хранения и извлечения информации о стране пользователя.
 *
 * Он хранит код страны в стандартном двухбуквенном формате ISO 3166-1 alpha-2.
 */
object UserLocationRepository {
    // Ключ для хранения кода страны
    val userLocationKey = stringPreferencesKey("user_location")
    /**
     * This key is written here but not read in this object.
     */
    val lastLocationUpdateKey = longPreferencesKey("last_location_update_time")

    val instance: UserLocationRepository
        get() = this

    fun dataStore(): DataStore<Preferences> = TempoApplication.application.dataStore

    /**
     * Нормализует код страны.
     * @param country Код страны для нормализации.
     * @return Нормализованный код страны.
     */
    fun normalizeCountryCode(country: String?): String? {
        // Only codes that, after trimming and uppercasing, appear in Locale.getISOCountries are
        // kept; for example " us " becomes "US" and "XX" becomes null.
        return country?.trim()?.uppercase()?.takeIf { it in Locale.getISOCountries() }
    }

    /**
     * Сохраняет код страны.
     * @param country Код страны для сохранения.
     */
    suspend fun saveUserLocation(country: String?) {
        // Invalid or null input leaves both stores untouched.
        val normalizedCountry = normalizeCountryCode(country) ?: return

        // The DataStore is written first, then the ServiceStore copy is updated.
        TempoApplication.application.dataStore.edit { preferences ->
            preferences[userLocationKey] = normalizedCountry
        }
        ServiceStore(TempoApplication.application).userLocation = normalizedCountry
    }

    /**
     * Получает сохранённый код страны.
     * @return Код страны или null, если не сохранено.
     */
    suspend fun loadUserLocation(): String? {
        // Stored values go through the same check, so an invalid saved code is returned as null.
        val country = normalizeCountryCode(
            TempoApplication.application.dataStore.data
                .first()[userLocationKey],
        )

        // The ServiceStore copy is refreshed from the DataStore value on each load.
        if (country?.isNotBlank() == true) {
            ServiceStore(TempoApplication.application).userLocation = country
        }

        return country
    }

    /**
     * Сохранение времени последнего обновления.
     * @param timeMillis Время последнего обновления.
     */
    suspend fun saveLastUpdateTime(timeMillis: Long) {
        TempoApplication.application.dataStore.edit { preferences ->
            preferences[lastLocationUpdateKey] = timeMillis
        }
    }

}
