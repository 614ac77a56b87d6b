package unnamed;

/**
 * Represents the fixed range 0.0..0.0; every instance is equal to every other and has the same
 * hash.
 */
public final class ZeroFloatRange {
   /**
    * Compares by float value, so both arguments must be Numbers.
    */
   public static boolean lessThanOrEqual(Comparable a, Comparable b) {
      return ((Number) a).floatValue() <= ((Number) b).floatValue();
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof ZeroFloatRange) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int start = Float.hashCode(0.0F) * 31;
      return Float.hashCode(0.0F) + start;
   }

   @Override
   public final String toString() {
      return "0.0..0.0";
   }
}
