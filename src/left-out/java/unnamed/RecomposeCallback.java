/*
 * Captures the arguments of a surface render call so the call can be replayed later as a
 * two-argument function that takes a composer.
 */
package unnamed;

import kotlin.Unit;

public final class RecomposeCallback implements BinaryFunction {
   public final StateHolder stateHolder;
   public final UiModifier colors;
   public final float elevation;
   public final OutlineShape shape;
   public final long backgroundColor;
   public final long contentColor;
   public final ComposableContent border;
   public final int flags;

   public RecomposeCallback(StateHolder stateHolder, UiModifier colors, float elevation, OutlineShape shape, long backgroundColor, long contentColor, ComposableContent border, int flags) {
      this.stateHolder = stateHolder;
      this.colors = colors;
      this.elevation = elevation;
      this.shape = shape;
      this.backgroundColor = backgroundColor;
      this.contentColor = contentColor;
      this.border = border;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ComposerRef composer = (ComposerRef) composerArg;
      // Sets the low bit on the stored flags before updating them, then renders with every
      // captured value. The second argument is ignored, and the call always returns Unit.
      int changed = ChangedFlags.update(this.flags | 1);
      SurfaceContent.render(this.stateHolder, this.colors, this.elevation, this.shape, this.backgroundColor, this.contentColor, this.border, composer, changed);
      return Unit.INSTANCE;
   }
}
