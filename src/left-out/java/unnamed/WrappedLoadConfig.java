/*
 * Subclass that only forwards its message to the superclass constructor.
 */
package unnamed;

public final class WrappedLoadConfig extends ads_mobile_sdk.iu0 {
    public WrappedLoadConfig(final ads_mobile_sdk.ku0 message) {
        super(message);
    }
}
