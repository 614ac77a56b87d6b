/*
 * Lays out the groups in a lazy column with 12 dp gaps and side padding, one GroupCard per group.
 */
package com.priteza.tempovpn.screen.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.priteza.tempovpn.screen.home.HomeViewModel
import com.priteza.tempovpn.sing.Group

@Composable
fun GroupsList(groups: List<Group>, viewModel: HomeViewModel, modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier,
        // Bottom room so the floating button does not cover the last node.
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 88.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Items are keyed by tag, so each card's remembered expand state follows its group when
        // the list reorders. Two groups with the same tag would make LazyColumn throw.
        items(groups, key = { it.tag }) { group ->
            GroupCard(group = group, viewModel = viewModel)
        }
    }
}
