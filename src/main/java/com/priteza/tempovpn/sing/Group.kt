package com.priteza.tempovpn.sing

import io.nekohasekai.libbox.OutboundGroup

/**
 * An outbound group as the home screen shows it: from the running core, or parsed from the saved
 * config before the core runs.
 */
data class Group(
    val tag: String,
    val type: String,
    val selectable: Boolean,
    val selected: String,
    val isExpand: Boolean,
    val items: List<GroupItem>,
) {
    /**
     * Copies the libbox group. Its item iterator is drained into a list here, and the list is the
     * only copy kept.
     */
    constructor(item: OutboundGroup) : this(
        item.tag,
        item.type,
        item.selectable,
        item.selected,
        item.isExpand,
        buildList {
            val iterator = item.items
            while (iterator.hasNext()) add(GroupItem(iterator.next()))
        },
    )
}
