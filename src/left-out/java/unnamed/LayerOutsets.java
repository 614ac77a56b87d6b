/*
 * Singleton for layer outsets whose left, top, right and bottom are all zero. The static block
 * validates that the sides are non-negative before publishing INSTANCE. Equality, hashing and text
 * all use those constant zeros, so any two instances are equal.
 */
package unnamed;

public final class LayerOutsets {
   public static final LayerOutsets INSTANCE;

   static {
      LayerOutsets outsets = new LayerOutsets();
      if (DpValue.compare(0.0F, 0.0F) < 0 || DpValue.compare(0.0F, 0.0F) < 0 || DpValue.compare(0.0F, 0.0F) < 0 || DpValue.compare(0.0F, 0.0F) < 0) {
         Requirements.fail("Layer outsets must be non-negative");
      }

      // INSTANCE is assigned only after the non-negative check has run.
      INSTANCE = outsets;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other instanceof LayerOutsets) {
         result = DpValue.equal(0.0F, 0.0F) && DpValue.equal(0.0F, 0.0F) && DpValue.equal(0.0F, 0.0F) && DpValue.equal(0.0F, 0.0F);
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Chains four float hashes with multiplier 31, innermost side first.
      return Float.hashCode(0.0F) + Strings.combineHash(0.0F, Strings.combineHash(0.0F, Float.hashCode(0.0F) * 31, 31), 31);
   }

   @Override
   public final String toString() {
      String left = DpValue.format(0.0F);
      String top = DpValue.format(0.0F);
      String right = DpValue.format(0.0F);
      String bottom = DpValue.format(0.0F);
      // Yields the form LayerOutsets(left=…, top=…, right=…, bottom=…), with each side formatted
      // by DpValue.
      return Strings.appendAndBuild(StringBuilders.startWith("LayerOutsets(left=", left, ", top=", top, ", right="), right, ", bottom=", bottom, ")");
   }
}
