/*
 * Serializable reply with node links, an optional notice and two flags; links and needReward have
 * no defaults, so decoding requires them.
 */
package com.priteza.tempovpn.ktor

import kotlinx.serialization.Serializable

@Serializable
data class TempoRewardResponse(
    val links: List<TempoNodeLinkBean>,
    val notice: TempoRewardNoticeBean? = null,
    val needReward: Boolean,
    val supportWindows: Boolean = true
)
