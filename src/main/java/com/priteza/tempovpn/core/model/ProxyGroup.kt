/*
 * Holds a proxy group's type, its members and its now value, and parcels as one JSON string.
 */
package com.priteza.tempovpn.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ProxyGroup(val type: String, val proxies: List<Proxy>, val now: String) : ModelParcelable {
    override val modelSerializer get() = serializer()

    companion object {
        @JvmField
        val CREATOR = modelCreator(serializer()) { arrayOfNulls<ProxyGroup>(it) }
    }
}
