/*
 * Toggle whose isEnabled returns false unless an implementer overrides it.
 */
package unnamed;

public interface FeatureFlag extends Toggle {

    @Override
    default boolean isEnabled() {
        return false;
    }
}
