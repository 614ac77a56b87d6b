/*
 * Callback for theme changes, with optional no-op hooks for drawable loads and resets.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface DrawableListener {
    void applyTheme(Context context, boolean darkTheme, boolean highContrast);

    default void onDrawableLoaded(String key, Drawable drawable) {}

    default void onReset() {}
}
