/*
 * Composable body for a surface. When the composer decides to run it, it builds a modifier from
 * the owner with a derived color, an offset converted to pixels, remembered semantics and a
 * remembered pointer handler. It then emits one layout node with a top-left box measure policy,
 * writes the policy, composition locals, key hash and modifier into that node, composes content
 * inside it and closes the node.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;

public final class ComposeSurfaceContent implements Function2 {
   public final ColorScheme owner;
   public final InteractionSource alignment;
   public final long size;
   public final float spacing;
   public final SurfaceBorder scope;
   public final float offset;
   public final Modifier content;

   public ComposeSurfaceContent(ColorScheme owner, InteractionSource alignment, long size, float spacing, SurfaceBorder scope, float offset, Modifier content) {
      this.owner = owner;
      this.alignment = alignment;
      this.size = size;
      this.spacing = spacing;
      this.scope = scope;
      this.offset = offset;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // The low two bits of changed feed shouldExecute; when it declines, the else branch skips
      // the whole group and the previous output stays.
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         long color = SurfaceHelpers.elevatedColor(this.size, this.spacing, composer);
         // Converts the offset from dp to pixels with the density read from the composition local.
         float offsetPx = ((ScreenDensity)composer.consume(CompositionLocals.LOCAL_DENSITY)).toPx(this.offset);
         ColorScheme modifier = SurfaceHelpers.applySurface(this.owner, this.alignment, color, this.scope, offsetPx);
         Object remembered = composer.rememberedValue();
         EmptyMarker empty = ComposerEmpty.EMPTY;
         // The empty marker means this slot was never filled, so the action is created once and
         // reused on later recompositions.
         if (remembered == empty) {
            remembered = new DispatchFunction2(4);
            composer.updateRememberedValue(remembered);
         }

         modifier = Semantics.semantics(modifier, false, (ActionSuspendFunction)remembered);
         Unit unit = Unit.INSTANCE;
         remembered = composer.rememberedValue();
         if (remembered == empty) {
            // Storing the shared handler in a slot keeps the same instance across recompositions.
            remembered = PointerHandlers.BLOCKING_HANDLER;
            composer.updateRememberedValue(remembered);
         }

         // Unit as the key never changes, so the pointer input block is not restarted by a key
         // change.
         modifier = PointerInputModifiers.pointerInput(modifier, unit, (PointerInputEventHandler)remembered);
         LayoutMeasurePolicy measurePolicy = BoxLayout.measurePolicy(WindowInsetsHelper.TOP_LEFT, true);
         int keyHash = ComposerHelpers.currentCompositeKeyHash(composer);
         LocalMap locals = composer.currentCompositionLocalMap();
         modifier = FontFileLoader.materializeModifier(composer, modifier);
         NodeCompanion.INSTANCE.getClass();
         composer.startReusableNode();
         // A new layout node is created only while inserting; on recomposition the existing node
         // is reused.
         if (composer.inserting) {
            composer.createNode(NodeFactories.LAYOUT_NODE);
         } else {
            composer.useNode();
         }

         ViewHelperBase.applyUpdate(WindowInsetsHelper.ZERO_INSET_17, composer, measurePolicy);
         ViewHelperBase.applyUpdate(WindowInsetsHelper.ZERO_INSET_16, composer, locals);
         NodeSetter keyHashSetter = WindowInsetsHelper.ZERO_INSET_18;
         // The key hash is written on insertion or when the stored value differs, which avoids
         // redundant node updates.
         if (composer.inserting || !ObjectChecks.areEqual(composer.rememberedValue(), keyHash)) {
            ComposeSupport.setCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
         }

         ViewHelperBase.applyUpdate(WindowInsetsHelper.ZERO_INSET_15, composer, modifier);
         // Content is composed as the child of this node with a changed mask of 0.
         this.content.invoke(composer, 0);
         composer.endNode(true);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
