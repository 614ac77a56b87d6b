/*
 * Carries one log line from the core, with its level and time, and parcels as JSON text through
 * ModelParcelable.
 */
package com.priteza.tempovpn.core.model

import kotlinx.serialization.Serializable

@Serializable
data class LogMessage(val level: Level, val message: String, val time: Long) : ModelParcelable {
    enum class Level { Debug, Info, Warning, Error, Silent }

    override val modelSerializer get() = serializer()

    companion object {
        @JvmField
        val CREATOR = modelCreator(serializer()) { arrayOfNulls<LogMessage>(it) }
    }
}
