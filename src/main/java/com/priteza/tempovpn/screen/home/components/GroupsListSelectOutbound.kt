/*
 * Selects an item's outbound within its group through the view model; any thrown failure is
 * printed rather than rethrown to the caller.
 */
package com.priteza.tempovpn.screen.home.components

import com.priteza.tempovpn.screen.home.HomeViewModel
import com.priteza.tempovpn.sing.Group
import com.priteza.tempovpn.sing.GroupItem

internal suspend fun selectOutboundFromGroupsList(viewModel: HomeViewModel, group: Group, item: GroupItem) {
    return try {
        viewModel.selectOutbound(group.tag, item.tag)
    } catch (t: Throwable) {
        println("切换失败: ${t.message}")
    }
}
