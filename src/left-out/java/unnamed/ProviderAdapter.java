/*
 * Element wrapping one ActionSuspendFunction. createNode builds a CallbackNode around it, and
 * updateNode puts the function into an existing node as its callback.
 */
package unnamed;

final class ProviderAdapter extends NodeElement {
    public final ActionSuspendFunction function;

    public ProviderAdapter(ActionSuspendFunction function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProviderAdapter)) {
            return false;
        }
        ActionSuspendFunction other = ((ProviderAdapter) o).function;
        // Compared by reference while hashCode uses function.hashCode(); this stays consistent
        // because identical references always share a hash.
        return this.function == other;
    }

    @Override
    public final ModifierNodeBase createNode() {
        return new CallbackNode(new NodeConfig(), function);
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }

    @Override
    public final void updateNode(ModifierNodeBase modifierNodeBase) {
        CallbackNode node = (CallbackNode) modifierNodeBase;
        node.callback = function;
        // Invalidates after swapping the callback, so the node is refreshed against the new
        // function rather than left on the old one.
        node.invalidate();
    }
}
