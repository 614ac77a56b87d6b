/*
 * Forwards its qualifier to the superclass and adds nothing else.
 */
package unnamed;

public final class AdRequestWrapper extends ads_mobile_sdk.ov {
    public AdRequestWrapper(RequestQualifier qualifier) {
        super(qualifier);
    }
}
