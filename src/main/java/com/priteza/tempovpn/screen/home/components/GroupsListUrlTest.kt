/*
 * Requests a URL test for the group, identified only by its tag, through the view model.
 */
package com.priteza.tempovpn.screen.home.components

import com.priteza.tempovpn.screen.home.HomeViewModel
import com.priteza.tempovpn.sing.Group

internal suspend fun urlTestGroupsList(viewModel: HomeViewModel, group: Group) {
    viewModel.urlTest(group.tag)
}
