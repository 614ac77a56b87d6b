/*
 * Renders one group as a card. Its header toggles the member list and starts a URL test of the
 * group. Its rows show each member's type and last delay, and select that member on tap when the
 * group is selectable. Both actions run urlTestGroupCard or selectOutboundFromGroupCard in a
 * coroutine scope tied to the card, passing the HomeViewModel along. The expanded state is local
 * to the card, starting from the group's isExpand.
 */
package com.priteza.tempovpn.screen.home.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.priteza.tempovpn.R
import com.priteza.tempovpn.screen.home.HomeViewModel
import com.priteza.tempovpn.sing.Group
import kotlinx.coroutines.launch

/**
 * One outbound group: its header tests the group's delays, and a tap on a node of a selectable
 * group selects it.
 */
@Composable
fun GroupCard(group: Group, viewModel: HomeViewModel, modifier: Modifier = Modifier) {
    // The scope lasts while the card stays composed. Leaving composition cancels a test or
    // selection that is still running.
    val scope = rememberCoroutineScope()
    // Keyed on the tag, so a card reused for another group takes that group's isExpand. New data
    // for the same tag keeps the user's toggle.
    var expanded by remember(group.tag) { mutableStateOf(group.isExpand) }
    Card(modifier = modifier.fillMaxWidth()) {
        // A tap anywhere on the header outside the test button toggles the list, because the
        // button takes its own clicks.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = !expanded }
                .padding(start = 16.dp, top = 8.dp, bottom = 8.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = group.tag, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                // Shows the type and member count, for example "selector · 12" for a group of
                // twelve.
                Text(text = "${group.type} · ${group.items.size}", style = MaterialTheme.typography.bodySmall)
            }
            // The test runs in the card's scope, so the tap returns at once. Repeated taps start
            // repeated tests.
            IconButton(onClick = { scope.launch { urlTestGroupCard(viewModel, group) } }) {
                Icon(imageVector = Icons.Filled.Speed, contentDescription = stringResource(R.string.home_url_test))
            }
            Icon(imageVector = if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore, contentDescription = null)
        }
        // Members are composed only while the card is expanded, and then all of them at once
        // rather than lazily.
        if (expanded) {
            group.items.forEach { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = group.selectable) {
                            // With enabled false, rows of a non-selectable group ignore taps but
                            // still show which member is selected.
                            scope.launch { selectOutboundFromGroupCard(viewModel, group, item) }
                        }
                        .padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With onClick null the radio is display-only, so the row's clickable takes
                    // the tap. It is checked when the member's tag equals the group's selected
                    // tag.
                    RadioButton(selected = item.tag == group.selected, onClick = null, modifier = Modifier.padding(8.dp))
                    Column(modifier = Modifier.weight(1f).padding(vertical = 8.dp)) {
                        Text(text = item.tag, style = MaterialTheme.typography.bodyMedium)
                        Text(text = item.type, style = MaterialTheme.typography.bodySmall)
                    }
                    // 0 means the node has not answered a URL test.
                    if (item.urlTestDelay > 0) {
                        Text(
                            text = stringResource(R.string.home_delay_ms, item.urlTestDelay),
                            style = MaterialTheme.typography.labelMedium,
                            modifier = Modifier.padding(end = 8.dp),
                        )
                    }
                }
            }
        }
    }
}
