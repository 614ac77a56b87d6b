/*
 * Holds mutable size, tint, visibility, a placeholder color drawable and listener state for
 * subclasses.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

public abstract class DrawableStateHolder {
   public int width;
   public int height;
   public TintInfo tint;
   public boolean visible;
   public ColorDrawable placeholder;
   public StateListener listener;
}
