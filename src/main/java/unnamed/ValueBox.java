package unnamed;

/**
 * Holds one value, which may be null, fixed at construction.
 */
public final class ValueBox {
    public final Object value;

    public ValueBox(Object obj) {
        this.value = obj;
    }
}
