/*
 * Wraps a ContentState through ReferenceBase, exposes it as the delegate, and answers clone() with
 * the base class copy().
 */
package unnamed;

public final class CloneableWrapper extends ReferenceBase implements CloneableWrapperInterface {
    @Override
    public final ContentState getDelegate() {
        return this.delegate;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public CloneableWrapper(ContentState delegate) {
        super(delegate);
    }
}
