/*
 * Links nested scroll connections into a chain up the UI tree. Pre-scroll and pre-fling deltas go
 * to the nearest ancestor node first, and this node's own connection gets what is left.
 * Post-scroll and post-fling go to the own connection first, and the leftover then moves upward.
 * findNearestParent finds that ancestor by walking modifier nodes across layout nodes. Attach and
 * detach keep the shared dispatcher pointing at this node and its scope, and detach stores the
 * ancestor in parent so a late post-fling can still reach it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class NestedScrollNode(
    var connection: ScrollConnection,
    dispatcherOverride: NestedScrollCoordinator?
) : ModifierNodeBase(), TraversableKeyed, ScrollConnection {

    /**
     * Set only in onDetach and cleared in onAttach; onPostFling reads it only while this node is
     * detached.
     */
    var parent: NestedScrollNode? = null
    /**
     * Without an override, each node gets its own coordinator; onAttach and onDetach write into
     * whichever coordinator is held here.
     */
    var dispatcher: NestedScrollCoordinator = dispatcherOverride ?: NestedScrollCoordinator()
    /**
     * findNearestParent compares this key, together with the exact class, to recognise another
     * node of this kind.
     */
    override val traverseKey: String = "androidx.compose.ui.input.nestedscroll.NestedScrollNode"

    override fun onPreScroll(source: Int, available: Long): Long {
        // The ancestor gets the first pick. When the node is detached or has no ancestor, the
        // parent's share counts as 0L, so the own connection sees the full available delta.
        val parentConsumed = if (isAttached) findNearestParent()?.onPreScroll(source, available) ?: 0L else 0L
        // The own connection is offered only available minus what the parent took; the reported
        // total adds both shares.
        val selfConsumed = connection.onPreScroll(source, OffsetMath.minus(available, parentConsumed))
        return OffsetMath.plus(parentConsumed, selfConsumed)
    }

    /**
     * Registers this node as the dispatcher's primary child and clears the stored parent, so
     * onPostFling goes back to the live ancestor lookup.
     */
    override fun onAttach() {
        dispatcher.apply {
            primaryChild = this@NestedScrollNode
            secondaryChild = null
            this@NestedScrollNode.parent = null
            // The provider goes through getNestedScope, so an active ancestor scope takes priority
            // over this node's own scope.
            scopeProvider = { getNestedScope() }
            scope = nodeScope()
        }
    }

    override fun onDetach() {
        val found = ValueRef(0)
        // The visitor writes its result into found, which is then read as the nearest ancestor
        // node or null.
        TraversalHelper.traverseAncestors(this, CaptureVisitor(5, found))
        val ancestor = found.value as NestedScrollNode?
        parent = ancestor
        // The dispatcher keeps a route to the ancestor after this node leaves.
        dispatcher.secondaryChild = ancestor
        dispatcher.apply {
            // Only the node still registered as primary child resets the scope and provider, so a
            // node that has since attached to the same dispatcher keeps its registration.
            if (primaryChild === this@NestedScrollNode) {
                primaryChild = null
                scope = null
                scopeProvider = ContextHelper.defaultScopeProvider
            }
        }
    }

    fun getNestedScope(): CoroutineScope? {
        // Each level asks its own ancestor first, so the outermost active scope in the chain wins.
        val parentScope = findNearestParent()?.getNestedScope()
        if (parentScope != null && parentScope.isActive) {
            return parentScope
        }
        // Falls back to the scope that onAttach set and onDetach clears.
        val scope = dispatcher.scope
        if (scope != null) {
            return scope
        }
        IllegalStates.raise("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        return null
    }

    // Walks the ancestor modifier nodes, layout node by layout node, for the closest node with the same traverse key.
    fun findNearestParent(): NestedScrollNode? {
        // Returns null while detached, so every dispatch method treats this case as having no
        // parent.
        if (!isAttached) return null
        if (!node.isAttached) {
            NodeChecks.fail("visitAncestors called on an unattached node")
        }

        // The search starts at the node just above this one inside the same layout node.
        var cursor: ModifierNodeBase? = node.parentNode
        var nextSubtree: Dispatcher? = NodeUtils.requireLayoutNode(this)

        while (nextSubtree != null) {
            // A layout node whose head lacks the 0x40000 bit in its child aggregate is skipped as
            // a whole, without walking its chain.
            if (((nextSubtree.nodes.head as ModifierNodeBase).childReachSensitivity and 0x40000) != 0) {
                while (cursor != null) {
                    if ((cursor.reachSensitivity and 0x40000) != 0) {
                        var walker: ModifierNodeBase? = cursor
                        var stack: NodeStack? = null

                        while (walker != null) {
                            // A match needs both the same key and exactly this class, so
                            // subclasses that share the key are not returned.
                            if (walker is TraversableKeyed && traverseKey == walker.traverseKey &&
                                NestedScrollNode::class.java == walker.javaClass
                            ) {
                                return walker as NestedScrollNode
                            }

                            // The first flagged delegate becomes the next walker directly. From
                            // the second one on, the pending walker and every further flagged
                            // delegate go on a stack, so each flagged branch is visited.
                            if ((walker.reachSensitivity and 0x40000) != 0 && walker is DelegatingModifierNode) {
                                var child = walker.delegate
                                var branches = 0
                                while (child != null) {
                                    if ((child.reachSensitivity and 0x40000) != 0) {
                                        branches++
                                        if (branches == 1) {
                                            walker = child
                                        } else {
                                            if (stack == null) stack = NodeStack(arrayOfNulls(16))
                                            if (walker != null) {
                                                stack.push(walker)
                                                walker = null
                                            }
                                            stack.push(child)
                                        }
                                    }
                                    child = child.childNode
                                }
                                // With exactly one flagged delegate, the walk goes straight into
                                // it without using the stack.
                                if (branches == 1) continue
                            }
                            // Otherwise the walk resumes at the next pending branch; a null result
                            // ends the scan of this node.
                            walker = NodeUtils.pop(stack)
                        }
                    }
                    cursor = cursor.parentNode
                }
            }
            nextSubtree = nextSubtree.parentLayoutNode()
            // After a layout node's chain is done, the search continues from the tail of the
            // parent layout node's chain, and it returns null once there is no parent.
            cursor = nextSubtree?.nodes?.tail as TailNode?
        }
        return null
    }

    override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {
        val selfConsumed = connection.onPostScroll(source, consumed, available)
        // The parent sees consumed plus this node's share and available minus this node's share.
        val parentConsumed = if (isAttached) findNearestParent()?.onPostScroll(source, OffsetMath.plus(consumed, selfConsumed), OffsetMath.minus(available, selfConsumed)) ?: 0L else 0L
        return OffsetMath.plus(selfConsumed, parentConsumed)
    }

    override suspend fun onPreFling(available: Long): PackedVelocity {
        // Same order as onPreScroll, applied to packed velocities.
        val parentConsumed = if (isAttached) findNearestParent()?.onPreFling(available)?.packed ?: 0L else 0L
        val selfConsumed = connection.onPreFling(PackedVelocity.minus(available, parentConsumed)).packed
        return PackedVelocity(PackedVelocity.plus(parentConsumed, selfConsumed))
    }

    override suspend fun onPostFling(consumed: Long, available: Long): PackedVelocity {
        val selfConsumed = connection.onPostFling(consumed, available).packed
        // While detached, the ancestor stored at detach is used, so leftover fling velocity still
        // travels up; onPostScroll has no such fallback.
        val nearest = if (isAttached) findNearestParent() else parent
        val parentConsumed = nearest?.onPostFling(
            PackedVelocity.plus(consumed, selfConsumed),
            PackedVelocity.minus(available, selfConsumed)
        )?.packed ?: 0L
        return PackedVelocity(PackedVelocity.plus(selfConsumed, parentConsumed))
    }
}
