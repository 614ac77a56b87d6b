/*
 * Modifier element that carries a text style key and a transform function. create builds a
 * WrapperNode with these values, and update writes the same values into an existing node. Both
 * always set vertical orientation.
 */
package unnamed;

final class NodeElement<T> extends ModifierNodeElement {
    public final TextStyle key;
    public final Function2 transform;

    public NodeElement(TextStyle key, Function2 function2) {
        this.key = key;
        this.transform = function2;
    }

    @Override
    public final boolean equals(Object obj) {
        // The transform is compared by reference, so elements with equal keys but distinct
        // function objects are unequal.
        return this == obj ||
         (obj instanceof NodeElement && Checks.areEqual(key, ((NodeElement) obj).key)
          && transform == ((NodeElement) obj).transform);
    }

    @Override
    public final ModifierNode create() {
        WrapperNode wr = new WrapperNode();
        wr.key = key;
        wr.transform = transform;
        wr.orientation = Orientation.Vertical;
        return wr;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        WrapperNode wr = (WrapperNode) modifierNode;
        wr.key = key;
        wr.transform = transform;
        wr.orientation = Orientation.Vertical;
    }

    public final int hashCode() {
        // Computed as (transform * 31 + key * 961) plus the constant orientation hash, which stays
        // consistent with equals.
        return Orientation.Vertical.hashCode() +
         ((transform.hashCode() + key.hashCode() * 31) * 31);
    }
}
