/*
 * Builder whose getValue reads the value field of the ValueMessage it currently holds.
 */
package unnamed;

public final class ProtoWrapper extends ProtoBuilder {
    public final String getValue() {
        return ((ValueMessage) instance).getValue();
    }

    public ProtoWrapper(final ProtoMessage message) {
        super(message);
    }
}
