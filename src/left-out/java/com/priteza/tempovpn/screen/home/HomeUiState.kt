package com.priteza.tempovpn.screen.home

import com.priteza.tempovpn.ktor.NoticeBean
import com.priteza.tempovpn.sing.Group

/**
 * Starts in loading, disconnected state; traffic fields hold text already formatted for display.
 */
data class HomeUiState(
    val isLoading: Boolean = true,
    val connectionTime: Long = 0,
    val uplink: String = "0 kB/s",
    val downlink: String = "0 kB/s",
    val uplinkTotal: String = "0 GB",
    val downlinkTotal: String = "0 GB",
    val nodes: List<String> = emptyList(),
    val configResult: String = "",
    val connected: Boolean = false,
    val groups: List<Group> = emptyList(),
    val notice: NoticeBean? = null,
    val errorMessage: String? = null,
)
