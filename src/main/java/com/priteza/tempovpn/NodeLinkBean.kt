/*
 * A serializable record holding link strings and an updatedAt Long.
 */
package com.priteza.tempovpn

import kotlinx.serialization.Serializable

@Serializable
data class NodeLinkBean(
    val links: List<String>,
    val updatedAt: Long
) {}
