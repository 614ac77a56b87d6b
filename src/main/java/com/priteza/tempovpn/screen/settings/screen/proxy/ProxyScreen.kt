package com.priteza.tempovpn.screen.settings.screen.proxy

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.priteza.tempovpn.R
import unnamed.PerAppProxyViewModel
import unnamed.BooleanSetterAction
import unnamed.PerAppProxyState
import unnamed.FilterMode
import unnamed.ItemRepository
import unnamed.ListEntry

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProxyScreen(navController: NavController) {
    // The application context goes to the repository, so the view model keeps no activity
    // reference.
    val application = LocalContext.current.applicationContext as Application
    // The initializer runs only when no view model is stored for this owner. Later recompositions
    // get the same controller and do not rerun it.
    val controller = viewModel { PerAppProxyViewModel(ItemRepository(application)) }
    val state by controller.state.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.proxy_title)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                    }
                },
                actions = {
                    // Kind 0 proxies every visible app, kind 1 lets every visible app bypass.
                    IconButton(onClick = BooleanSetterAction(controller, 0)) {
                        Icon(Icons.Filled.SelectAll, stringResource(R.string.proxy_select_all))
                    }
                    IconButton(onClick = BooleanSetterAction(controller, 1)) {
                        Icon(Icons.Filled.Replay, stringResource(R.string.proxy_deselect_all))
                    }
                },
            )
        },
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
            FilterTabs(state.mode, controller::onFilterChanged)
            ProxyContent(controller, state)
        }
    }
}

@Composable
private fun FilterTabs(mode: FilterMode, onFilterChanged: (FilterMode) -> Unit) {
    // The selected tab is the enum ordinal, so FilterMode must list ALL, NORMAL and SYSTEM in the
    // same order as the tabs below. Reordering the entries highlights the wrong tab.
    TabRow(selectedTabIndex = mode.ordinal) {
        FilterTab(stringResource(R.string.proxy_tab_all_apps), mode == FilterMode.ALL) { onFilterChanged(FilterMode.ALL) }
        FilterTab(stringResource(R.string.proxy_tab_user_apps), mode == FilterMode.NORMAL) { onFilterChanged(FilterMode.NORMAL) }
        FilterTab(stringResource(R.string.proxy_tab_system_apps), mode == FilterMode.SYSTEM) { onFilterChanged(FilterMode.SYSTEM) }
    }
}

@Composable
private fun FilterTab(label: String, selected: Boolean, onClick: () -> Unit) {
    Tab(selected = selected, onClick = onClick, text = { Text(label) })
}

@Composable
private fun ProxyContent(controller: PerAppProxyViewModel, state: PerAppProxyState) {
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(
            text = stringResource(R.string.proxy_description_title),
            modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = stringResource(R.string.proxy_description),
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        OutlinedTextField(
            value = state.query,
            onValueChange = controller::onQueryChanged,
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            label = { Text(stringResource(R.string.proxy_search_app)) },
            singleLine = true,
        )
        // While loading, only the list is replaced by the spinner, and the search field stays
        // editable.
        if (state.loading) {
            Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            PackageList(state.visibleItems, controller::setPackageProxied)
        }
    }
}

@Composable
private fun PackageList(packages: List<ListEntry>, onProxiedChange: (String, Boolean) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Ids must be unique within the list, because LazyColumn throws on duplicate keys.
        items(packages, key = { it.id }) { entry ->
            // The box shows "proxied", the inverse of the stored bypass selection.
            val proxied = !entry.selected
            // The whole row is the toggle. The callback receives the new proxied value, which is
            // the opposite of entry.selected.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .toggleable(value = proxied, role = Role.Checkbox) { onProxiedChange(entry.id, it) }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(entry.title, style = MaterialTheme.typography.bodyLarge)
                    Text(
                        entry.id,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // With a null onCheckedChange, the checkbox only displays state, so a tap is
                // handled once, by the row.
                Checkbox(checked = proxied, onCheckedChange = null)
            }
        }
    }
}
