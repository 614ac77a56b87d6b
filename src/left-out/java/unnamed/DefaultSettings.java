/*
 * Singleton settings variant with no members of its own; use INSTANCE.
 */
package unnamed;

public final class DefaultSettings extends SettingsVariant {
    public static final DefaultSettings INSTANCE = new DefaultSettings();
}
