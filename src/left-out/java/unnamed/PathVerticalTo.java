/*
 * Path segment for a vertical line to y. Equality uses Float.compare, so NaN equals NaN and 0.0
 * differs from -0.0, and Float.hashCode stays consistent with that.
 */
package unnamed;

public final class PathVerticalTo extends PathSegment {
   public final float y;

   public PathVerticalTo(float y) {
      super(3);
      this.y = y;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other instanceof PathVerticalTo) {
         result = Float.compare(this.y, ((PathVerticalTo)other).y) == 0;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.y);
   }

   @Override
   public final String toString() {
      return "VerticalTo(y=" + this.y + ")";
   }
}
