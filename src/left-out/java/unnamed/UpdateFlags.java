/*
 * Defines one boolean flag through ab5.c.c, keyed by name and defaulting to false.
 */
package unnamed;

public final class UpdateFlags {
    public static final lq5 updateWithAnalyticsFlag = ab5.c.c("measurement.collection.service.update_with_analytics_fix", false);
}
