/*
 * Holds an immutable snapshot of the home screen: loading and connection flags, connection time,
 * speeds and totals as formatted text, links, groups, config JSON, notice and error.
 */
package com.priteza.tempovpn.screen.home

import com.priteza.tempovpn.ktor.NoticeBean
import com.priteza.tempovpn.sing.Group

data class HomeUiState(
    val isLoading: Boolean = true,
    val connectionTime: Long = 0,
    val uplinkSpeed: String = "0 kB/s",
    val downlinkSpeed: String = "0 kB/s",
    val uplinkTotal: String = "0 GB",
    val downlinkTotal: String = "0 GB",
    val links: List<String> = emptyList(),
    val configJson: String = "",
    val connected: Boolean = false,
    val groups: List<Group> = emptyList(),
    val notice: NoticeBean? = null,
    val error: String? = null,
)
