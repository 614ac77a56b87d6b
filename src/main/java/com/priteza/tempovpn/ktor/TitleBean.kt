/*
 * A decoded server reply whose fields all have defaults, so a reply that lacks a key still
 * decodes.
 */
package com.priteza.tempovpn.ktor

import kotlinx.serialization.Serializable

@Serializable
data class TitleBean(
    val showTitleText: Boolean = false,
    val titleText: String? = null,
    val titleVersion: Int = 0,
)
