/*
 * Immutable pair of a Float scale and a BindingTarget.
 */
package unnamed;

public final class FloatBinding {
   public final Float scale;
   public final BindingTarget binding;

   public FloatBinding(Float scale, BindingTarget binding) {
      this.scale = scale;
      this.binding = binding;
   }
}
