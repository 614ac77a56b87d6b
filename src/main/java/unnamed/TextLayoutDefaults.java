/*
 * Holds ALIGN_NORMAL as the default text alignment.
 */
package unnamed;

import android.text.Layout;

public abstract class TextLayoutDefaults {
    public static final Layout.Alignment DEFAULT_ALIGNMENT = Layout.Alignment.ALIGN_NORMAL;
}
