/*
 * Collects shared constants for other code: a style, a shape, float dimensions, a segment count
 * and packed long text values built by zt4.D and zt4.H.
 */
package unnamed;

public abstract class Defaults2 {
    public static final ex defaultStyle = ed1.l;
    public static final int segmentCount = 5;
    public static final float iconSize = 12.0f;
    public static final float smallPadding = 8.0f;
    public static final float largeSize = 24.0f;
    public static final float borderWidth = 1.0f;
    public static final float gapSize = 8.0f;
    public static final long smallTextSize = zt4.D(14);
    public static final l61 defaultShape = l61.f;
    public static final long largeTextSize = zt4.D(20);
    public static final long bodyLineHeight = zt4.H(0.1f, 4294967296L);
}
