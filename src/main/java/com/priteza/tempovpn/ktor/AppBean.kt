/*
 * Serializable holder of two update flags, needUpdate defaulting false, and a version number.
 */
package com.priteza.tempovpn.ktor

import kotlinx.serialization.Serializable

@Serializable
data class AppBean(
	var mustUpdate: Boolean,
	val needUpdate: Boolean = false,
	val lastVersion: Int
) {

}
