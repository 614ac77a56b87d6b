/*
 * Layout node that pads its child by an inset amount on each side. On each side, the padding is
 * the inherited available inset minus the already-consumed inset, both resolved with the layout
 * direction for left and right. The stored paddingValues are used only when composing insets for
 * other nodes, via calculateInsets.
 */
package unnamed;

public class PaddingModifierNode extends InsetsNode implements MeasuringNode {
   public Insets paddingValues;

   public PaddingModifierNode(Insets paddingValues) {
      this.paddingValues = paddingValues;
   }

   @Override
   public final Insets calculateInsets(Insets other) {
      Insets paddingValues = this.paddingValues;
      // The result combines the given insets with this node's paddingValues in a
      // LayoutModifierBox.
      return new LayoutModifierBox(other, paddingValues);
   }

   @Override
   public final void onAttach() {
      super.onAttach();
      ContextChecks.invalidateNode(this);
   }

   @Override
   public final MeasureOutcome measure(MeasureContext measure, MeasurableItem measurable, long constraints) {
      int left = availableInsets.getLeft(measure, measure.getLayoutDirection()) - consumedInsets.getLeft(measure, measure.getLayoutDirection());
      int top = availableInsets.getTop(measure) - consumedInsets.getTop(measure);
      int right = availableInsets.getRight(measure, measure.getLayoutDirection()) - consumedInsets.getRight(measure, measure.getLayoutDirection());
      int bottom = availableInsets.getBottom(measure) - consumedInsets.getBottom(measure);
      int horizontal = right + left;
      int vertical = bottom + top;
      // The child is measured against constraints shrunk by the total padding. For example, left
      // 10 and right 6 give horizontal 16, so the child's max width drops by 16.
      SizedNode placeable = measurable.measure(ConstraintsMath.offset(-horizontal, constraints, -vertical));
      // The final size is the child's size plus the padding, clamped back into the original
      // constraints: a 100-wide child with horizontal padding 16 asks for 116.
      int width = ConstraintsMath.constrainWidth(placeable.width + horizontal, constraints);
      int height = ConstraintsMath.constrainHeight(placeable.height + vertical, constraints);
      // The child is placed at (left, top), so it sits inside the start and top padding.
      PlaceAtOffset placementBlock = new PlaceAtOffset(left, top, 0, placeable);
      return measure.layout(width, height, EmptyCollections.MAP, placementBlock);
   }
}
