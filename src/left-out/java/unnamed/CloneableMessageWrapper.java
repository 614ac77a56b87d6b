/*
 * Message builder that also satisfies MessageCloneable: clone() delegates to copy(), and
 * getDefaultMessage() returns the inherited default instance.
 */
package unnamed;

public final class CloneableMessageWrapper extends ProtoBuilder implements MessageCloneable {
    @Override
    public final LiteMessage getDefaultMessage() {
        return this.defaultInstance;
    }

    public CloneableMessageWrapper(LiteMessage message) {
        super(message);
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
