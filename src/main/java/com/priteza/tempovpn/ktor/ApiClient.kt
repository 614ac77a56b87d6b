package com.priteza.tempovpn.ktor

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * One shared client for the app's servers; each request may shorten the timeouts with timeout {}.
 */
object ApiClient {
    /**
     * One client for the app so connections are reused; each of the three timeouts caps its phase
     * at 15 s.
     */
    val client: HttpClient = HttpClient(OkHttp) {
        install(HttpTimeout) {
            // Bounds the whole call, while connect and socket bound the connect step and any
            // silence between packets.
            requestTimeoutMillis = 15_000
            connectTimeoutMillis = 15_000
            socketTimeoutMillis = 15_000
        }
        install(ContentNegotiation) {
            // Servers may add fields that the beans do not hold yet.
            json(Json { ignoreUnknownKeys = true })
        }
    }
}
