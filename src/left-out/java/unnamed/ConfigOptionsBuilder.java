/*
 * Builder subclass that only forwards its builder argument to the superclass.
 */
package unnamed;

public final class ConfigOptionsBuilder extends ads_mobile_sdk.iu0 {
    public ConfigOptionsBuilder(ads_mobile_sdk.ku0 builder) {
        super(builder);
    }
}
