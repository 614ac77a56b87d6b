/*
 * Serializable notice pairing a required AppBean with a TitleBean that defaults when absent.
 */
package com.priteza.tempovpn.ktor

import kotlinx.serialization.Serializable

@Serializable
data class TempoRewardNoticeBean(
    val appBean: AppBean,
    val titleBean: TitleBean = TitleBean()
)
