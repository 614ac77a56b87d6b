/*
 * Groups an AdvertiseBean, AppBean and TitleBean; none has a default, so decoding needs all three.
 */
package com.priteza.tempovpn.ktor

import kotlinx.serialization.Serializable

@Serializable
data class NoticeBean(
    val adBean: AdvertiseBean,
    val appBean: AppBean,
    val titleBean: TitleBean,
)
