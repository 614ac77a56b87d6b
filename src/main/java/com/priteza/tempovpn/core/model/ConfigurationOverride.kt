package com.priteza.tempovpn.core.model

import kotlinx.serialization.Serializable

/** Values laid over the loaded configuration; null leaves the loaded value. */
@Serializable
data class ConfigurationOverride(
    var mode: TunnelState.Mode? = null,
    var mixedPort: Int? = null,
    var logLevel: LogMessage.Level? = null,
) : ModelParcelable {
    /**
     * A getter has no backing field, so the serializer is not taken into the model's serialized
     * form.
     */
    override val modelSerializer get() = serializer()

    companion object {
        // @JvmField makes CREATOR a static field, where Parcelable looks for it.
        @JvmField
        val CREATOR = modelCreator(serializer()) { arrayOfNulls<ConfigurationOverride>(it) }
    }
}
