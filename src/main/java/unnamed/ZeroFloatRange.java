/*
 * Stands for the float range 0.0..0.0: all instances are equal, share one hash and print as that
 * range. lessThanOrEqual compares two Numbers by float value.
 */
package unnamed;

public final class ZeroFloatRange {
   public static boolean lessThanOrEqual(Comparable a, Comparable b) {
      return ((Number) a).floatValue() <= ((Number) b).floatValue();
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof ZeroFloatRange;
   }

   @Override
   public final int hashCode() {
      // Float.hashCode(0.0F) is 0, so the hash is always 0.
      return Float.hashCode(0.0F) + Float.hashCode(0.0F) * 31;
   }

   @Override
   public final String toString() {
      return "0.0..0.0";
   }
}
