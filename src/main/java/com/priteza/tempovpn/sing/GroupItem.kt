package com.priteza.tempovpn.sing

import io.nekohasekai.libbox.OutboundGroupItem

/**
 * urlTestTime is when the last URL test ran (Unix seconds) and urlTestDelay its delay in ms; both
 * are 0 until a test reaches the node.
 */
data class GroupItem(
    val tag: String,
    val type: String,
    val urlTestTime: Long,
    val urlTestDelay: Int,
) {
    /**
     * Copies the four fields unchanged, so untested nodes keep their zeros.
     */
    constructor(item: OutboundGroupItem) : this(item.tag, item.type, item.urlTestTime, item.urlTestDelay)
}
