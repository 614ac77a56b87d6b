/*
 * Four boolean flags for kotlinx.serialization, none with a default, embedded in NoticeBean as
 * adBean.
 */
package com.priteza.tempovpn.ktor

import kotlinx.serialization.Serializable

@Serializable
data class AdvertiseBean(
    val openTesting: Boolean,
    val timeShow: Boolean,
    val needPremium: Boolean,
    val showOpen: Boolean
)
