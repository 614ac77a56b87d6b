/*
 * Holds the focus nodes registered with one requester. visitChildren walks the modifier nodes
 * below each registered node, looking for nodes whose kind mask has bit 1024, and uses a work
 * stack plus a lazily built list for delegates. For each registered node, the search ends early
 * once a FocusableNode reports hasKind(7). DEFAULT and CANCEL are identity sentinels that
 * visitChildren rejects.
 */
package unnamed;

public final class FocusRequesterRef {
    /**
     * Sentinels compared by identity; visitChildren special-cases DEFAULT and CANCEL, but not
     * FALLBACK.
     */
    public static final FocusRequesterRef DEFAULT = new FocusRequesterRef();
    public static final FocusRequesterRef CANCEL = new FocusRequesterRef();
    public static final FocusRequesterRef FALLBACK = new FocusRequesterRef();
    /**
     * Backing array starts with 16 slots; size holds the number registered.
     */
    public final FieldInfoArray nodes = new FieldInfoArray(new FocusNode[16]);

    public static void visitChildren(FocusRequesterRef focusRequester) {
        // Both sentinels end in throwIllegalState with the same message, before any node is read.
        if (focusRequester != DEFAULT) {
            if (focusRequester != CANCEL) {
                FieldInfoArray fieldInfoArray = focusRequester.nodes;
                int i = fieldInfoArray.size;
                // With no registered nodes, only the console warning is printed and the method
                // returns without throwing.
                if (i == 0) {
                    System.out.println((Object) "FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
                    return;
                }
                Object[] objArr = fieldInfoArray.elements;
                for (int i2 = 0; i2 < i; i2++) {
                    FocusNode focusNode = (FocusNode) objArr[i2];
                    // An unattached registered node leads to Check.require with this message
                    // before its traversal starts.
                    if (!((ModifierNodeBase) focusNode).head.isAttached) {
                        Check.require("visitChildren called on an unattached node");
                    }
                    // Fresh work stack per registered node; entries are removed from the last
                    // index, so the walk is depth-first.
                    FieldInfoArray fieldInfoArray2 = new FieldInfoArray(new ModifierNodeBase[16]);
                    ModifierNodeBase modifierNodeBase = ((ModifierNodeBase) focusNode).head;
                    ModifierNodeBase childNode = modifierNodeBase.child;
                    // The walk starts at head's child. When head has no child, head itself goes to
                    // NodeTraversal.pushNode.
                    if (childNode == null) {
                        NodeTraversal.pushNode(fieldInfoArray2, modifierNodeBase);
                    } else {
                        fieldInfoArray2.add(childNode);
                    }
                    search:
                    while (true) {
                        int size = fieldInfoArray2.size;
                        if (size == 0) {
                            break;
                        }
                        size--;
                        ModifierNodeBase modifierNodeBase2 = (ModifierNodeBase) fieldInfoArray2.removeAt(size);
                        // When the popped node's aggregateChildMask lacks bit 1024, its child
                        // chain is not scanned: the node is passed to pushNode and the loop pops
                        // the next entry.
                        if ((modifierNodeBase2.aggregateChildMask & 1024) == 0) {
                            NodeTraversal.pushNode(fieldInfoArray2, modifierNodeBase2);
                            continue;
                        }
                        // Scans down the child chain for the first node whose own kindMask has bit
                        // 1024. Only that first match is examined; the break below then ends the
                        // scan of this chain.
                        for (; modifierNodeBase2 != null; modifierNodeBase2 = modifierNodeBase2.child) {
                            if ((modifierNodeBase2.kindMask & 1024) != 0) {
                                FieldInfoArray fieldInfoArray3 = null;
                                while (modifierNodeBase2 != null) {
                                    if (modifierNodeBase2 instanceof FocusableNode) {
                                        // Stop searching this node's subtree once a child took the request.
                                        if (((FocusableNode) modifierNodeBase2).hasKind(7)) {
                                            break search;
                                        }
                                    } else if ((modifierNodeBase2.kindMask & 1024) != 0 && (modifierNodeBase2 instanceof DelegatingNode)) {
                                        ModifierNodeBase modifierNodeBase3 = ((DelegatingNode) modifierNodeBase2).delegate;
                                        // i3 counts the delegates with bit 1024. The first becomes
                                        // the current node. From the second on, the current node
                                        // (if still held) and each further one go into the list.
                                        // For example, with delegates A, B and C where only A and
                                        // C qualify, A becomes current; then at C both A and C are
                                        // queued and current becomes null.
                                        int i3 = 0;
                                        for (; modifierNodeBase3 != null; modifierNodeBase3 = modifierNodeBase3.child) {
                                            if ((modifierNodeBase3.kindMask & 1024) != 0) {
                                                i3++;
                                                if (i3 == 1) {
                                                    modifierNodeBase2 = modifierNodeBase3;
                                                } else {
                                                    if (fieldInfoArray3 == null) {
                                                        fieldInfoArray3 = new FieldInfoArray(new ModifierNodeBase[16]);
                                                    }
                                                    if (modifierNodeBase2 != null) {
                                                        fieldInfoArray3.add(modifierNodeBase2);
                                                        modifierNodeBase2 = null;
                                                    }
                                                    fieldInfoArray3.add(modifierNodeBase3);
                                                }
                                            }
                                        }
                                        // Exactly one qualifying delegate: it is examined
                                        // directly, without using the list.
                                        if (i3 == 1) {
                                            continue;
                                        }
                                    }
                                    // Otherwise the next node comes from the list through popNode;
                                    // this inner loop ends once that gives null.
                                    modifierNodeBase2 = NodeTraversal.popNode(fieldInfoArray3);
                                }
                                break;
                            }
                        }
                    }
                }
                return;
            }
            ChaCha20Poly1305Handler.throwIllegalState("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
            return;
        }
        ChaCha20Poly1305Handler.throwIllegalState("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
    }
}
