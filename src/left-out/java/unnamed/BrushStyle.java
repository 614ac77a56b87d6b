/*
 * Immutable style pairing a paint brush with an alpha. getColor reports ColorPalette.unspecified
 * instead of a real color, so a caller gets color from the brush that getBrush returns. Equality
 * and hashing both use the brush and the alpha.
 */
package unnamed;

public final class BrushStyle implements ForegroundStyle {
	public final PaintBrush brush;
	public final float alpha;

	public BrushStyle(PaintBrush paintBrush, float f) {
		this.brush = paintBrush;
		this.alpha = f;
	}

	@Override 
	public final float getAlpha() {
		return this.alpha;
	}

	@Override
	public final long getColor() {
		int stable = ColorPalette.stable;
		// Every instance returns the same unspecified color, whatever its brush.
		return ColorPalette.unspecified;
	}

	@Override
	public final Canvas2 getBrush() {
		return this.brush;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof BrushStyle)) {
			return false;
		}
		BrushStyle brushStyle = (BrushStyle) obj;
		if (Checks.areEqual(this.brush, brushStyle.brush)) {
			// Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which matches
			// Float.hashCode.
			return Float.compare(this.alpha, brushStyle.alpha) == 0;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Brush hash times 31 plus alpha hash, so equal instances hash alike.
		return Float.hashCode(this.alpha) + (this.brush.hashCode() * 31);
	}

	@Override
	public final String toString() {
		return "BrushStyle(value=" + this.brush + ", alpha=" + this.alpha + ")";
	}
}
