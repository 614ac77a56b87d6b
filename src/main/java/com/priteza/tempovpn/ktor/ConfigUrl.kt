package com.priteza.tempovpn.ktor

import kotlin.random.Random

object ConfigUrl {

    private val domains: List<String> = listOf(
        "api.aoomoos.com", "api.aoomoos.org",
        "api.aooyoos.com", "api.aooyoos.org",
        "loc.tempoproxy.com"
    )
    private const val pathLinks = "/tempo/v3/list"

    fun buildUrl(domain: String): String {
        return baseOf(domain) + pathLinks
    }

    // The list path is the same either way; NodeRepository itself decides the notice fallback.
    fun buildUrl(domain: String, isRecent: Boolean): String = buildUrl(domain)

    /**
     * The setting `tempovpn.api.base` (system property) or `TEMPOVPN_API_BASE` (environment)
     * replaces "https://<domain>" for every domain, e.g. with a local server;
     * `tempovpn.api.base.<domain>` does so for that one domain.
     */
    private fun baseOf(domain: String): String =
        System.getProperty("tempovpn.api.base.$domain")
            ?: System.getProperty("tempovpn.api.base")
            ?: System.getenv("TEMPOVPN_API_BASE")
            ?: "https://$domain"

    /**
     * The getter runs on every read, so two reads can return different orders.
     */
    val shuffledDomains: List<String>
        get() {
            // The shuffle works on a copy, so the shared static domain list keeps its order between
            // calls.
            val list = domains.toMutableList()
            // Fisher-Yates shuffle of a copy of the domain list
            for (i in list.size - 1 downTo 1) {
                // j is drawn from 0..i inclusive, so an element may stay in place; that keeps every
                // order equally likely.
                val j = Random.nextInt(i + 1)
                // List.set returns the old element, so this one line swaps positions i and j without
                // a temporary variable.
                list[j] = list.set(i, list[j])
            }
            return list
        }
}
