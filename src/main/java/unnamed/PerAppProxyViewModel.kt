/*
 * Holds a list of app entries as a state flow carrying all items plus the subset visible under the
 * current filter mode and search query. Loading starts in init and turns the loading flag off once
 * the repository returns. Every change to items, mode or query recomputes the visible list through
 * filterItems, so the two lists stay in step. Toggles change the in-memory state first and then
 * persist through the repository in viewModelScope.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PerAppProxyViewModel(val repository: ItemRepository) : ViewModel() {
    val mutableState: MutableStateFlow<PerAppProxyState>
    val state: StateFlow<PerAppProxyState>
    var loadJob: Job? = null

    init {
        val empty = emptyList<ListEntry>()
        // The initial state has empty lists, loading set to true, a blank query and the NORMAL
        // filter mode.
        mutableState = MutableStateFlow(PerAppProxyState(empty, empty, true, "", FilterMode.NORMAL))
        state = mutableState.asStateFlow()
        val job = loadJob
        if (job != null) {
            job.cancel()
        }
        loadJob = viewModelScope.launch {
            val items = repository.loadApps()
            // The visible list uses whatever mode and query were set while loading was in
            // progress.
            mutableState.update { it.copy(items = items, visibleItems = filterItems(items, it.mode, it.query), loading = false) }
        }
    }

    fun onFilterChanged(mode: FilterMode) {
        mutableState.update { it.copy(visibleItems = filterItems(it.items, mode, it.query), mode = mode) }
    }

    fun onQueryChanged(query: String) {
        mutableState.update { it.copy(visibleItems = filterItems(it.items, it.mode, query), query = query) }
    }

    fun setPackageProxied(packageName: String, proxied: Boolean) {
        // The flag is inverted: an app that is not proxied is stored as selected (bypassed).
        val selected = !proxied
        // The UI state is updated first so the toggle shows at once; persisting follows and a
        // failed write is not rolled back.
        mutableState.update { current ->
            val items = current.items.map { if (it.id == packageName) it.copy(selected = selected) else it }
            // Changing an entry also recomputes the visible list, so a toggled entry can leave or
            // join it under the current filter.
            current.copy(items = items, visibleItems = filterItems(items, current.mode, current.query))
        }
        viewModelScope.launch { repository.updateAccessControl(packageName, selected) }
    }

    fun applyToVisible(proxied: Boolean) {
        val stateFlow = mutableState
        // The target ids are taken once, before the update loop, so a retry reapplies the same set
        // even if visibility changed meanwhile.
        val visible = stateFlow.value.visibleItems
        val ids = ArrayList<String>(visible.size)
        for (entry in visible) {
            ids.add(entry.id)
        }
        val idSet = ids.toSet()
        // As in setPackageProxied, matched entries are selected (bypassed) when not proxied.
        val selected = !proxied
        // A concurrent change makes compareAndSet fail, and the loop then rebuilds from the fresh
        // item list.
        do {
            val current = stateFlow.value
            val all = current.items
            val updated = ArrayList<ListEntry>(all.size)
            for (item in all) {
                var entry = item
                if (idSet.contains(entry.id)) {
                    entry = entry.copy(selected = selected)
                }
                updated.add(entry)
            }
        } while (!stateFlow.compareAndSet(current, current.copy(items = updated, visibleItems = filterItems(updated, current.mode, current.query))))
        // One repository call persists the whole batch with the same flag.
        viewModelScope.launch { repository.updateAccessControlPackages(idSet.toList(), selected) }
    }

    companion object {
        @JvmStatic
        fun filterItems(input: List<ListEntry>, mode: FilterMode, query: String): List<ListEntry> {
            var source = input
            val ordinal = mode.ordinal
            // Ordinal 0 keeps all entries, 1 keeps user apps, and 2 keeps system apps.
            if (ordinal != 0) {
                val filtered = ArrayList<ListEntry>()
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    for (entry in source) {
                        if (entry.system) {
                            filtered.add(entry)
                        }
                    }
                } else {
                    for (entry in source) {
                        if (!entry.system) {
                            filtered.add(entry)
                        }
                    }
                }
                source = filtered
            }
            // A blank query returns the mode-filtered list as is, which is the input list itself
            // when the ordinal is 0.
            if (query.isBlank()) {
                return source
            }
            // Matching is a case-insensitive substring search on title or id; for the query " Mail
            // " the needle is "mail", and an entry with id "com.app.mail" matches even if its
            // title does not.
            val needle = query.trim().lowercase(Locale.ROOT)
            val matches = ArrayList<ListEntry>()
            for (entry in source) {
                val title = entry.title.lowercase(Locale.ROOT)
                if (!title.contains(needle)) {
                    val id = entry.id.lowercase(Locale.ROOT)
                    if (!id.contains(needle)) {
                        continue
                    }
                }
                matches.add(entry)
            }
            return matches
        }
    }
}
