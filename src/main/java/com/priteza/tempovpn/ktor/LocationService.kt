/*
 * Resolves the user's country code, reusing a stored value under 48 hours old and otherwise
 * fetching a key=value trace page over HTTP. Stored country and timestamp come from
 * UserLocationRepository, and a successful fetch writes both back. Any failure falls back to the
 * stored country, which may be null.
 */
package com.priteza.tempovpn.ktor

import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import unnamed.UserLocationRepository

object LocationService {
    private const val CLOUDFLARE_TRACE_URL = "https://www.cloudflare.com/cdn-cgi/trace"

    /**
     * The setting `tempovpn.trace.base` (system property) or `TEMPOVPN_TRACE_BASE` (environment)
     * replaces "https://www.cloudflare.com", e.g. with a local server.
     */
    private val traceUrl: String
        get() = (System.getProperty("tempovpn.trace.base") ?: System.getenv("TEMPOVPN_TRACE_BASE"))
            ?.let { it.trimEnd('/') + "/cdn-cgi/trace" }
            ?: CLOUDFLARE_TRACE_URL
    /**
     * 48 hours is 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, and the final Long factor makes the
     * result a Long.
     */
    private const val FORTY_EIGHT_HOURS_MILLIS = 2 * 24 * 60 * 60 * 1000L

    private fun HttpTimeoutConfig.configureTimeouts() {
        // The same 5-second limit applies to the whole request and to connecting.
        val timeout = 5000L
        requestTimeoutMillis = timeout
        connectTimeoutMillis = timeout
    }

    suspend fun getUserLocation(): String? = withContext(Dispatchers.IO) {
        val currentTime = System.currentTimeMillis()
        // Last update time is read straight from the repository's data store
        val lastUpdate: Long = UserLocationRepository.dataStore().data
            .map { it[UserLocationRepository.lastLocationUpdateKey] ?: 0L }.first()
        val repository = UserLocationRepository.instance
        val storedCountry = repository.loadUserLocation()

        // A missing timestamp reads as 0 and forces a refresh, so a country saved 47 hours ago is
        // reused but one saved 49 hours ago is refetched.
        val cacheIsFresh = storedCountry != null &&
                lastUpdate != 0L &&
                (currentTime - lastUpdate) <= FORTY_EIGHT_HOURS_MILLIS
        if (cacheIsFresh) return@withContext storedCountry

        try {
            val response = ApiClient.client.get(traceUrl) {
                timeout { configureTimeouts() }
            }

            val body = response.body<String>()
            // Lines split only at their first '=', so values may contain '='; a repeated key keeps
            // its last value.
            val parsedTrace = body
                .lines()
                .filter { line -> line.isNotBlank() && line.contains("=") }
                .associate { line ->
                    val parts = line.split("=", limit = 2)
                    parts[0] to (parts.getOrNull(1) ?: "")
                }
            // Without a usable loc value, the stored country is returned and nothing is saved.
            val countryCode = UserLocationRepository.normalizeCountryCode(parsedTrace["loc"])
                ?: return@withContext storedCountry

            repository.saveUserLocation(countryCode)
            repository.saveLastUpdateTime(currentTime)
            countryCode
        } catch (e: Exception) {
            // Network, timeout or parsing errors fall back to the stored country.
            storedCountry
        }
    }
}
