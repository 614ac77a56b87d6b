/*
 * Wraps the core's tunnel mode in a model that parcels as JSON text through ModelParcelable.
 */
package com.priteza.tempovpn.core.model

import kotlinx.serialization.Serializable

@Serializable
data class TunnelState(val mode: Mode) : ModelParcelable {
    enum class Mode { Direct, Global, Rule }

    override val modelSerializer get() = serializer()

    companion object {
        @JvmField
        val CREATOR = modelCreator(serializer()) { arrayOfNulls<TunnelState>(it) }
    }
}
