/*
 * Selects one of three composable bodies by mode, each taking a composer and a changed-bits int
 * and returning Unit. Mode 0 emits a padded layout node and provides the style's color as the
 * content color around content. Mode 1 draws the style's leading icon with content. Any other mode
 * emits a padded layout node that holds the style's trailing icon.
 */
package unnamed;

import kotlin.Unit;

public final class ComposableLambda implements Lambda2 {
   public final int mode;
   public final LayoutStyle style;
   public final Lambda2 content;

   public ComposableLambda(LayoutStyle style, Lambda2 content, int mode) {
      this.mode = mode;
      this.style = style;
      this.content = content;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      NodeFactory factory = LayoutNodes.FACTORY;
      LayoutStyle style = this.style;
      switch (this.mode) {
         case 0: {
            UiComposer composer = (UiComposer) var1;
            int changed = ((Number) var2).intValue();
            // Bit 0 of changed and whether its low two bits equal 2 are passed to shouldExecute;
            // for example, changed = 6 gives (0, false). When it returns false, the body is
            // skipped with skipToGroupEnd.
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
               UiModifier modifier = ModifierHelper.padding(BaseModifier.EMPTY, 0.0F, 0.0F, 16.0F, 0.0F, 11);
               LayoutPolicy policy = BoxHelper.rememberBox(WindowInsetsHelper.TOP_LEFT, false);
               // The key hash and local map are captured before startNode and written into the
               // node by the setters after it.
               int keyHash = ComposerHelpers.compositeKeyHash(composer);
               LocalMap localMap = composer.currentLocalMap();
               UiModifier resolved = FontFileLoader.resolve(composer, modifier);
               composer.startNode();
               // While inserting, a new node is built from LayoutNodes.FACTORY. Otherwise the node
               // already at this position is reused.
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               ComposeSetter.set(WindowInsetsHelper.ZERO_INSET_17, composer, policy);
               ComposeSetter.set(WindowInsetsHelper.ZERO_INSET_16, composer, localMap);
               NodeUpdate keyUpdate = WindowInsetsHelper.ZERO_INSET_18;
               // The key hash is applied only on insertion or when it differs from the remembered
               // value, so an unchanged key causes no update.
               if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                  ComposerUpdates.applyKeyHash(keyHash, composer, keyHash, keyUpdate);
               }

               ComposeSetter.set(WindowInsetsHelper.ZERO_INSET_15, composer, resolved);
               LocalKey contentColor = ContentColors.LOCAL;
               long color = style.color;
               // The style's color is wrapped and provided as the content color, so content runs
               // with that value in scope.
               LocalProviders.provide(contentColor.provides(new ColorPalette(color)), this.content, composer, 8);
               // This closes the node opened by startNode. Each startNode needs this matching
               // call.
               composer.endNode(true);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 1: {
            UiComposer composer = (UiComposer) var1;
            int changed = ((Number) var2).intValue();
            if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
               IconHelper.drawIcon(style.leading, IconTokens.ICON_A, this.content, composer, 48);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         default: {
            UiComposer composer = (UiComposer) var1;
            int changed = ((Number) var2).intValue();
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
               // This follows the same node sequence as mode 0 but with different padding
               // arguments and no color provider, and it draws the trailing icon inside the node.
               UiModifier modifier = ModifierHelper.padding(BaseModifier.EMPTY, 16.0F, 0.0F, 0.0F, 0.0F, 14);
               LayoutPolicy policy = BoxHelper.rememberBox(WindowInsetsHelper.TOP_LEFT, false);
               int keyHash = ComposerHelpers.compositeKeyHash(composer);
               LocalMap localMap = composer.currentLocalMap();
               UiModifier resolved = FontFileLoader.resolve(composer, modifier);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               ComposeSetter.set(WindowInsetsHelper.ZERO_INSET_17, composer, policy);
               ComposeSetter.set(WindowInsetsHelper.ZERO_INSET_16, composer, localMap);
               NodeUpdate keyUpdate = WindowInsetsHelper.ZERO_INSET_18;
               if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                  ComposerUpdates.applyKeyHash(keyHash, composer, keyHash, keyUpdate);
               }

               ComposeSetter.set(WindowInsetsHelper.ZERO_INSET_15, composer, resolved);
               IconHelper.drawIcon(style.trailing, IconTokens.ICON_B, this.content, composer, 48);
               composer.endNode(true);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
