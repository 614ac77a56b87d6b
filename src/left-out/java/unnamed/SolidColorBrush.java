/*
 * Brush that paints one fixed color, scaling the color's alpha by the requested alpha and removing
 * any shader from the paint.
 */
package unnamed;

import android.graphics.Shader;

public final class SolidColorBrush extends Canvas2 {
    public final long color;

    public SolidColorBrush(long color) {
        this.color = color;
    }

    @Override
    public final void applyTo(float alpha, long size, Procedure paint) {
        // The paint's own alpha is reset so that all transparency comes from the color value.
        paint.setAlpha(1.0f);
        long selectedColor = this.color;
        // At alpha 1 the color is used as is; otherwise a color alpha of 0.8 with alpha 0.5
        // becomes 0.4.
        if (alpha != 1.0f) {
            selectedColor = ColorOps.withAlpha(ColorOps.alpha(selectedColor) * alpha, selectedColor);
        }
        paint.setColor(selectedColor);
        // An Android paint's shader overrides its color, so a leftover shader is cleared.
        if ((Shader) paint.shader != null) {
            paint.setShader(null);
        }
    }

    public final boolean equals(Object obj) {
        return this == obj ||
         (obj instanceof SolidColorBrush && ColorOps.same(color, ((SolidColorBrush) obj).color));
    }

    public final int hashCode() {
        int i = ColorOps.stability;
        return Long.hashCode(color);
    }

    public final String toString() {
        return Strings.concat("SolidColor(value=", ColorOps.colorToString(this.color), ")");
    }
}
