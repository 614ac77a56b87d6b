package unnamed

/**
 * State of the per-app proxy list: every installed app, the ones the mode and query leave
 * visible, and whether the first load is still running.
 */
data class PerAppProxyState(
    val items: List<ListEntry>,
    val visibleItems: List<ListEntry>,
    val loading: Boolean,
    val query: String,
    val mode: FilterMode,
)
