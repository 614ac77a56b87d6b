package com.priteza.tempovpn.core.model

import kotlinx.serialization.Serializable

/** The running configuration as the core sees it, overrides applied. */
@Serializable
data class UiConfiguration(
    val mode: TunnelState.Mode? = null,
    val mixedPort: Int? = null,
    val logLevel: LogMessage.Level? = null,
) : ModelParcelable {
    /**
     * Every field has a default, so JSON that leaves a field out still decodes, with null in that
     * field.
     */
    override val modelSerializer get() = serializer()

    companion object {
        @JvmField
        val CREATOR = modelCreator(serializer()) { arrayOfNulls<UiConfiguration>(it) }
    }
}
