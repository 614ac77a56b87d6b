/*
 * An immutable path segment holding four relative float offsets, which passes 2 to the base
 * constructor and compares by value over all four fields.
 */
package unnamed;

public final class RelativeCurveTo extends PathSegment {
    public final float dx1n;
    public final float dx2n;
    public final float dy1n;
    public final float dy2n;

    public RelativeCurveTo(float dx1, float dy1, float dx2, float dy2) {
        super(2);
        this.dx1n = dx1;
        this.dy1n = dy1;
        this.dx2n = dx2;
        this.dy2n = dy2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeCurveTo)) {
            return false;
        }
        RelativeCurveTo relativeCurveTo = (RelativeCurveTo) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, and
        // this keeps equals consistent with Float.hashCode.
        return Float.compare(this.dx1n, relativeCurveTo.dx1n) == 0 && Float.compare(this.dy1n, relativeCurveTo.dy1n) == 0 && Float.compare(this.dx2n, relativeCurveTo.dx2n) == 0 && Float.compare(this.dy2n, relativeCurveTo.dy2n) == 0;
    }

    public final int hashCode() {
        // Folds in dx1, dy1, dx2 and dy2 in that order, the same four fields that equals compares.
        return Float.hashCode(this.dy2n) + HashCodes.addFloat(this.dx2n, HashCodes.addFloat(this.dy1n, Float.hashCode(this.dx1n) * 31, 31), 31);
    }

    public final String toString() {
        return TextBuilders.withFloats("RelativeReflectiveCurveTo(dx1=", this.dx1n, "", this.dy1n, "").append(this.dx2n).append("").append(this.dy2n)
                .append(")").toString();
    }
}
