package com.priteza.tempovpn.core.model

import kotlinx.serialization.Serializable

/** One member of a proxy group; [delay] is the last health check in ms, 0 if none. */
@Serializable
data class Proxy(
    val name: String,
    val title: String,
    val subtitle: String,
    val type: String,
    val delay: Int,
)
