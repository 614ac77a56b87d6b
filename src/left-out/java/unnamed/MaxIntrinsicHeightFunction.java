/*
 * Exposes a measurable's maximum intrinsic height for a given width as a shared two-argument
 * function reference.
 */
package unnamed;

public final class MaxIntrinsicHeightFunction extends FunctionReferenceBase implements BinaryFunction {
   public static final MaxIntrinsicHeightFunction MAX_INTRINSIC_HEIGHT = new MaxIntrinsicHeightFunction(2, IntrinsicMeasure.class, "maxIntrinsicHeight", "maxIntrinsicHeight(I)I", 0);

   public MaxIntrinsicHeightFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object measurable, Object width) {
      // Unboxes the width argument and returns the height boxed as an Integer.
      return ((IntrinsicMeasure) measurable).maxIntrinsicHeight(((Number) width).intValue());
   }
}
