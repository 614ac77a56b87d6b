// Stand-in for libbox's outbound group types, as the groups command reports them.
package io.nekohasekai.libbox

class OutboundGroup(
    val tag: String,
    val type: String,
    val selectable: Boolean,
    val selected: String,
    val isExpand: Boolean,
    private val itemList: List<OutboundGroupItem>,
) {
    val items: OutboundGroupItemIterator
        get() = OutboundGroupItemIterator(itemList.iterator())
}

class OutboundGroupItem(
    val tag: String,
    val type: String,
    val urlTestTime: Long,
    val urlTestDelay: Int,
)

class OutboundGroupIterator internal constructor(private val source: Iterator<OutboundGroup>) {
    fun hasNext(): Boolean = source.hasNext()
    fun next(): OutboundGroup = source.next()
}

class OutboundGroupItemIterator internal constructor(private val source: Iterator<OutboundGroupItem>) {
    fun hasNext(): Boolean = source.hasNext()
    fun next(): OutboundGroupItem = source.next()
}
