/*
 * Lets a layout element suspend until a rect callback fires for its attached node. The element
 * creates FontLoader nodes and compares by identity only, with a constant hash that stays
 * consistent with that. awaitRectMeasure makes one shared deferred on the first call, registers a
 * RectListener under the node's layout id, flags the node's rect entry and dispatches the
 * manager's callbacks; every caller then awaits the same deferred.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred

internal class FontRequest : NodeElementBase<FontLoader>() {
    override fun create(): FontLoader = FontLoader(this)

    override fun update(node: FontLoader) {
    }

    override fun hashCode(): Int = 234

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    var request: FontLoader? = null
    var deferred: CompletableDeferred<Unit>? = null

    suspend fun awaitRectMeasure() {
        // The deferred is stored before the attach check, so a later call does not register a
        // second listener even when the first call found no attached request.
        var deferred = deferred
        if (deferred == null) {
            deferred = CompletableDeferred()
            this.deferred = deferred
            val request = request
            if (request != null && request.isAttached) {
                val element = request.element
                // Completes the deferred of the request's element, which wakes every caller
                // suspended in await below.
                val callback = { element.deferred?.complete(Unit) }
                val layoutNode = requireLayoutNode(request)
                val id = layoutNode.id
                val rectManager = (requireOwner(layoutNode) as ComposeOwnerView).rectManager
                val registry = rectManager.listeners
                val listenersById = registry.listenersById
                val rectListener = RectListener(registry, id, request, callback)
                // Listeners for one id form a singly linked chain, with the first kept in the map
                // and later ones appended at the tail, so an earlier listener is never replaced.
                var existing = listenersById.get(id)
                if (existing == null) {
                    listenersById.set(id, rectListener)
                    existing = rectListener
                }
                var last = existing as RectListener
                if (last !== rectListener) {
                    // append to the end of the chain registered for this id
                    while (true) {
                        val next = last.next ?: break
                        last = next
                    }
                    last.next = rectListener
                }

                val ownLayoutNode = requireLayoutNode(request.node)
                if (RectManager.isTracked(ownLayoutNode)) {
                    val rects = rectManager.rects
                    val index = rectManager.indexOf(ownLayoutNode)
                    val data = rects.data as LongArray
                    data[index + 2] = data[index + 2] and 0x6fffffffffffffffL or -0x7000000000000000L
                }
                rectManager.isDirty = true
                rectManager.dispatchCallbacks()
                request.rectListener = rectListener
            }
        }
        deferred.await()
    }
}
