/*
 * Wraps a list of providers so that the whole list parcels as a single JSON string.
 */
package com.priteza.tempovpn.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ProviderList(val providers: List<Provider>) : ModelParcelable {
    override val modelSerializer get() = serializer()

    companion object {
        @JvmField
        val CREATOR = modelCreator(serializer()) { arrayOfNulls<ProviderList>(it) }
    }
}
