/*
 * Composable content of a redeem card. It emits a full-width box 130 high with loading dots at its
 * top centre, and inside it a padded column holding a row (icon box and title) followed by an
 * action button. Each layout node is opened with startNode, then either created or reused, then
 * given its measure policy, locals, key hash and modifier in that order, and later closed with
 * endNode(true). The four startNode calls are matched by four endNode calls, which close the icon
 * box, row, column and outer box in that order. When rendering is not needed, the whole group is
 * skipped.
 */
package unnamed;

import com.priteza.tempovpn.R;

import kotlin.Unit;

/**
 * The captured fields come from the enclosing composable: two colours, the button callback and an
 * enabled flag.
 */
public final class RedeemCardLambda implements ThreeArgFunction {
   public final long $buttonColor;
   public final long $textColor;
   public final ZeroArgFunction $buttonContent;
   public final boolean $enabled;

   public RedeemCardLambda(long buttonColor, long textColor, ZeroArgFunction buttonContent, boolean enabled) {
      this.$buttonColor = buttonColor;
      this.$textColor = textColor;
      this.$buttonContent = buttonContent;
      this.$enabled = enabled;
   }

   @Override
   public final Object invoke(Object scope, Object composerArg, Object changedArg) {
      UiComposer composer = (UiComposer) composerArg;
      int changed = (Integer) changedArg;
      // shouldRender gets two tests on the changed flags. If it returns false, skipToGroupEnd
      // keeps the earlier output instead of re-emitting the nodes.
      if (composer.shouldRender(changed & 1, (changed & 0x11) != 16)) {
         UiModifier boxModifier = SizeModifiers.height(SizeModifiers.FILL_MAX_WIDTH, 130.0F);
         LayoutPolicy boxPolicy = BoxLayout.measurePolicy(LayoutConstants.TOP_LEFT, false);
         int keyHash = Long.hashCode(composer.compoundKeyHash);
         LocalValuesMap locals = composer.currentLocals();
         // The modifier is materialized against the composer before startNode, and the compound
         // key hash and locals are captured first as well.
         UiModifier materialized = FontFileLoader.materialize(composer, boxModifier);
         composer.startNode();
         boolean inserting = composer.inserting;
         NodeConstructor constructor = NodeFactories.NODE_CONSTRUCTOR;
         // On first composition (inserting) a new node is built with the shared constructor; on
         // recomposition the existing node at this position is reused.
         if (inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         NodeSetter setMeasurePolicy = LayoutConstants.SET_MEASURE_POLICY;
         // The measure policy, locals, key hash and modifier are written onto the current node in
         // the same order for every node below.
         NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
         NodeSetter setLocals = LayoutConstants.SET_LOCALS;
         NodeUpdater.set(setLocals, composer, locals);
         Integer keyHashValue = keyHash;
         NodeSetter setKeyHash = LayoutConstants.SET_KEY_HASH;
         NodeUpdater.set(setKeyHash, composer, keyHashValue);
         NodeUpdater.finishKeyUpdate(composer);
         NodeSetter setModifier = LayoutConstants.SET_MODIFIER;
         NodeUpdater.set(setModifier, composer, materialized);
         LayoutConstants boxScope = LayoutConstants.BOX_SCOPE;
         BoxAlignment topCenter = LayoutConstants.TOP_CENTER;
         EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
         UiModifier dotsModifier = boxScope.align(emptyModifier, topCenter);
         // The captured $buttonColor value is used as the content colour for the loading dots, the
         // icon tint and the title text.
         long textColor = this.$buttonColor;
         ComposeAdUtils.LoadingDots(textColor, dotsModifier, composer, 0);
         // The column fills the box with 18 of padding on every side and stacks its children from
         // the top, aligned to the start.
         UiModifier columnModifier = DescriptorKind.padding(SizeModifiers.FILL_MAX_SIZE, 18.0F);
         ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, LayoutConstants.START, composer, 6);
         int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
         LocalValuesMap columnLocals = composer.currentLocals();
         UiModifier columnMaterialized = FontFileLoader.materialize(composer, columnModifier);
         composer.startNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
         NodeUpdater.set(setLocals, composer, columnLocals);
         ComposeInternals.updateKeyHash(columnKeyHash, composer, setKeyHash, composer);
         NodeUpdater.set(setModifier, composer, columnMaterialized);
         VerticalAlignment centerVertically = LayoutConstants.CENTER_VERTICALLY;
         // The row places its children 14 apart and centres them vertically.
         RowPolicy rowPolicy = RowLayout.measurePolicy(new SpacedArrangement(14.0F, true, new IndexedLambda(28)), centerVertically, composer, 54);
         int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
         LocalValuesMap rowLocals = composer.currentLocals();
         UiModifier rowMaterialized = FontFileLoader.materialize(composer, emptyModifier);
         composer.startNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
         NodeUpdater.set(setLocals, composer, rowLocals);
         ComposeInternals.updateKeyHash(rowKeyHash, composer, setKeyHash, composer);
         NodeUpdater.set(setModifier, composer, rowMaterialized);
         UiModifier iconBoxSize = SizeModifiers.size(emptyModifier, 38.0F);
         long baseColor = Colors.BASE_COLOR;
         // The icon box is 38 square with corners rounded by 10. Its background is the base colour
         // at alpha 0.15 when $enabled is true and 0.6 otherwise.
         UiModifier iconBoxModifier = Backgrounds.background(iconBoxSize, Colors.withAlpha(this.$enabled ? 0.15F : 0.6F, baseColor), Shapes.rounded(10.0F));
         LayoutPolicy iconBoxPolicy = BoxLayout.measurePolicy(LayoutConstants.CENTER, false);
         int iconBoxKeyHash = Long.hashCode(composer.compoundKeyHash);
         LocalValuesMap iconBoxLocals = composer.currentLocals();
         UiModifier iconBoxMaterialized = FontFileLoader.materialize(composer, iconBoxModifier);
         composer.startNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(setMeasurePolicy, composer, iconBoxPolicy);
         NodeUpdater.set(setLocals, composer, iconBoxLocals);
         ComposeInternals.updateKeyHash(iconBoxKeyHash, composer, setKeyHash, composer);
         NodeUpdater.set(setModifier, composer, iconBoxMaterialized);
         // This draws the default icon at size 22 inside the icon box, tinted with the same
         // content colour.
         ImageResources.icon(ContextChecks.defaultIcon(), null, SizeModifiers.size(emptyModifier, 22.0F), textColor, composer, 432, 0);
         // This closes the icon box so that the title text becomes the row's next child.
         composer.endNode(true);
         // The title comes from a string resource and is set bold at 18 sp in the content colour.
         TextLabel.text(ResourceStrings.get(R.string.windows_redeem_card_title, composer), null, textColor, ContextChecks.sp(18), FontWeights.BOLD, null, 0L, null, ContextChecks.sp(22),
                 0, false, 0, 0, null, composer, 1597440, 48, 260010);
         // This closes the row; the button that follows becomes the column's second child.
         composer.endNode(true);
         RoundedShape buttonShape = Shapes.rounded(12.0F);
         // $textColor is the first colour passed to the button colours, and the base colour is the
         // second.
         ButtonPalette buttonColors = ButtonColorDefaults.colors(this.$textColor, baseColor, 0L, 0L, composer, 12);
         InnerPadding contentPadding = new InnerPadding(16.0F, 8.0F, 16.0F, 8.0F);
         UiModifier buttonHeight = SizeModifiers.height(emptyModifier, 44.0F);
         HorizontalAlignment centerHorizontally = LayoutConstants.CENTER_HORIZONTALLY;
         UiModifier buttonModifier = buttonHeight.then(new HorizontalAlignModifier(centerHorizontally));
         ComposableBlock buttonLabel = ComposableLambdas.REDEEM_BUTTON_CONTENT;
         // The button is 44 high, centred horizontally in the column, and uses 16/8 inner padding
         // and a shape rounded by 12. $buttonContent is its first argument, and the label comes
         // from a shared composable block.
         AIOCustomDialogKt.ActionButton(this.$buttonContent, buttonModifier, false, buttonShape, buttonColors, null, null, contentPadding, buttonLabel, composer, 817889280, 356);
         // These two calls close the column and then the outer box.
         composer.endNode(true);
         composer.endNode(true);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
