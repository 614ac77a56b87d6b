/*
 * Serializable response holding a list of link strings; notice defaults to null, so decoding
 * accepts input that omits it.
 */
package com.priteza.tempovpn.ktor

import kotlinx.serialization.Serializable

@Serializable
data class NodeLinkResponse(
    val links: List<String>,
    val notice: NoticeBean? = null
)
