/*
 * Defines one boolean flag through ab5.c.c, keyed by name and defaulting to false.
 */
package unnamed;

public final class DeepLinkFlags {
    public static final lq5 deepLinkReferrerFlag = ab5.c.c("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
}
