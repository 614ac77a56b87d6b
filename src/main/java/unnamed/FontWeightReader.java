/*
 * Reads the font weight adjustment from the context's current configuration, through one shared
 * instance.
 */
package unnamed;

import android.content.Context;

public final class FontWeightReader {
    public static final FontWeightReader instance = new FontWeightReader();

    public final int getFontWeightAdjustment(Context context) {
        return context.getResources().getConfiguration().fontWeightAdjustment;
    }
}
