/*
 * Serializable node entry holding a server list, a flag and a name, each defaulted when absent.
 */
package com.priteza.tempovpn.ktor

import kotlinx.serialization.Serializable

@Serializable
data class TempoNodeLinkBean(
    val server: List<String> = emptyList(),
    val alpha: Boolean = false,
    val name: String = ""
)
