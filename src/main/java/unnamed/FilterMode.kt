package unnamed

/** The list filter; PerAppProxyViewModel.filterItems keys on the ordinal (all, user, system apps). */
enum class FilterMode {
    /**
     * Order matters: filterItems maps ordinals 0, 1 and 2 to these constants.
     */
    ALL,
    NORMAL,
    SYSTEM,
}
