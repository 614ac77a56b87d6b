package unnamed

import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AdStateController(val repository: ItemRepository) : ScopedViewModel() {
    val mutableState: MutableStateFlow<ControllerState>
    val state: StateFlow<ControllerState>
    var loadJob: Job? = null

    /**
     * The initial state has empty lists, a loading flag set, an empty query and NORMAL mode, until
     * the load coroutine fills it in.
     */
    init {
        val mode = FilterMode.NORMAL
        val empty = EmptyItems.value
        mutableState = MutableStateFlow(ControllerState(empty, empty, true, "", mode))
        state = mutableState.asStateFlow()
        val job = loadJob
        if (job != null) {
            job.cancel()
        }
        loadJob = ScopeHelpers.scopeOf(this).launch(block = LoadCoroutine(this, null, 14))
    }

    fun applyToVisible(flag: Boolean) {
        val stateFlow = mutableState
        val visible = stateFlow.value.visibleItems
        // Ids are taken from the visible list once, before the update loop. Retries reuse the same
        // set.
        val ids = ArrayList<Any?>(IterableHelpers.sizeOrDefault(visible, 10))
        for (entry in visible) {
            ids.add(entry.id)
        }
        val idSet = CollectionHelpers.toSet(ids)
        // Matched entries get the inverse of flag.
        val newFlag = !flag
        do {
            val current = stateFlow.value
            val all = current.items
            val updated = ArrayList<ListEntry>(IterableHelpers.sizeOrDefault(all, 10))
            // Every entry in the full list with a matching id is updated, not just the visible
            // copies. The filtered list is then rebuilt.
            for (item in all) {
                var entry = item
                if (idSet.contains(entry.id)) {
                    entry = ListEntry.withFlag(entry, newFlag)
                }
                updated.add(entry)
            }
        } while (!stateFlow.compareAndSet(current, ControllerState.copyWith(current, updated, filterItems(updated, current.mode, current.query), false, null, null, 28)))
        // Persisting starts only after the state update has been applied, with the same ids and
        // flag.
        ScopeHelpers.scopeOf(this).launch(block = UpdateCoroutine(1, null, this, idSet, newFlag))
    }

    companion object {
        @JvmStatic
        fun filterItems(input: List<ListEntry>, mode: FilterMode, query: String): List<ListEntry>? {
            var source = input
            val ordinal = mode.ordinal
            // Ordinal 0 keeps all entries, 1 keeps unchecked ones, and 2 keeps checked ones.
            if (ordinal != 0) {
                val filtered = ArrayList<ListEntry>()
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        Failures.unreachable()
                        return null
                    }
                    for (entry in source) {
                        if (entry.checked) {
                            filtered.add(entry)
                        }
                    }
                } else {
                    for (entry in source) {
                        if (!entry.checked) {
                            filtered.add(entry)
                        }
                    }
                }
                source = filtered
            }
            // A blank query returns the mode-filtered list as is. Under ordinal 0 that is the
            // input list itself.
            if (TextHelpers.isBlank(query)) {
                return source
            }
            // The query is trimmed and lowercased, and an entry matches if its title or id
            // contains it. "  Foo " matches the title "MyFoo".
            val needle = TextHelpers.trim(query).toString().lowercase(Locale.ROOT)
            val matches = ArrayList<ListEntry>()
            for (entry in source) {
                val title = entry.title.lowercase(Locale.ROOT)
                if (!TextHelpers.contains(title, needle, false)) {
                    val id = entry.id.lowercase(Locale.ROOT)
                    if (!TextHelpers.contains(id, needle, false)) {
                        continue
                    }
                }
                matches.add(entry)
            }
            return matches
        }
    }
}
