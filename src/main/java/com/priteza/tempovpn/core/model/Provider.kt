/*
 * Describes one proxy or rule provider as the core reports it, with its vehicle and update time.
 */
package com.priteza.tempovpn.core.model

import kotlinx.serialization.Serializable

@Serializable
data class Provider(
    val name: String,
    val type: Type,
    val vehicleType: VehicleType,
    val updatedAt: Long,
) {
    enum class Type { Proxy, Rule }
    enum class VehicleType { HTTP, File, Compatible }
}
