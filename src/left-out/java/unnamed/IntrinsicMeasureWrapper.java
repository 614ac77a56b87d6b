/*
 * Wraps another measurable so that intrinsic size queries and parent data pass straight through to
 * it, while measure() never measures the wrapped item. Instead, measure() returns a
 * FixedSizePlaceholder that is sized on one axis by the wrapped item's min or max intrinsic size
 * and on the other axis by the incoming constraints. The variant field picks which pair of enum
 * types the stored intrinsicSize and dimension values are cast to, so the constructor's variant
 * must match the enums it receives. The variant is also passed on to the placeholder it builds.
 */
package unnamed;

public final class IntrinsicMeasureWrapper implements MeasurableItem {
   /**
    * 0 selects the MeasureDimension/MeasureExtent pair and 1 the LayoutDimension/LayoutExtent
    * pair; any other value falls to the IntrinsicDimension/IntrinsicSize branch.
    */
   public final int variant;
   public final MeasurableItem measurable;
   public final Enum intrinsicSize;
   public final Enum dimension;

   public IntrinsicMeasureWrapper(MeasurableItem measurable, Enum intrinsicSize, Enum dimension, int variant) {
      this.variant = variant;
      this.measurable = measurable;
      this.intrinsicSize = intrinsicSize;
      this.dimension = dimension;
   }

   /**
    * Each of the four intrinsic queries forwards unchanged to the wrapped item, so callers asking
    * for intrinsics see the real content sizes, not the placeholder's.
    */
   @Override
   public final int minIntrinsicHeight(int width) {
      return this.measurable.minIntrinsicHeight(width);
   }

   @Override
   public final int maxIntrinsicHeight(int width) {
      return this.measurable.maxIntrinsicHeight(width);
   }

   @Override
   public final Object getParentData() {
      return this.measurable.getParentData();
   }

   @Override
   public final int minIntrinsicWidth(int height) {
      return this.measurable.minIntrinsicWidth(height);
   }

   @Override
   public final int maxIntrinsicWidth(int height) {
      return this.measurable.maxIntrinsicWidth(height);
   }

   @Override
   public final SizedNode measure(long constraints) {
      int variant = this.variant;
      Enum size = this.intrinsicSize;
      Enum dimension = this.dimension;
      MeasurableItem measurable = this.measurable;
      // Used when the opposite side is unbounded.
      int unbounded = 32767;
      // The three branches apply the same rule and differ only in their enum types and in the
      // variant handed to the placeholder. A value whose runtime type does not match the branch's
      // casts throws ClassCastException.
      switch (variant) {
         case 0: {
            MeasureDimension measureDimension = (MeasureDimension) dimension;
            MeasureExtent extent = (MeasureExtent) size;
            MeasureExtent max = MeasureExtent.Max;
            FixedSizePlaceholder placeholder;
            // Any dimension other than Width is handled as height, and any extent other than Max
            // is handled as min.
            if (measureDimension == MeasureDimension.Width) {
               // The intrinsic width is asked for at the available max height. For example, with
               // extent Max and a max height of 200, width = maxIntrinsicWidth(200). If the height
               // is bounded, the placeholder is then (that width, 200).
               int width = extent == max ? measurable.maxIntrinsicWidth(ConstraintsUtil.maxHeight(constraints)) : measurable.minIntrinsicWidth(ConstraintsUtil.maxHeight(constraints));
               // If the height is unbounded, the cross axis gets 32767, so a width query with
               // extent Min gives (minIntrinsicWidth(maxHeight), 32767).
               int height = ConstraintsUtil.hasBoundedHeight(constraints) ? ConstraintsUtil.maxHeight(constraints) : unbounded;
               placeholder = new FixedSizePlaceholder(width, height, 0);
            } else {
               // This mirrors the width case: the intrinsic height is computed for the max width,
               // and the width comes from the constraints or the same fallback.
               int height = extent == max ? measurable.maxIntrinsicHeight(ConstraintsUtil.maxWidth(constraints)) : measurable.minIntrinsicHeight(ConstraintsUtil.maxWidth(constraints));
               int width = ConstraintsUtil.hasBoundedWidth(constraints) ? ConstraintsUtil.maxWidth(constraints) : unbounded;
               placeholder = new FixedSizePlaceholder(width, height, 0);
            }
            return placeholder;
         }
         case 1: {
            LayoutDimension layoutDimension = (LayoutDimension) dimension;
            LayoutExtent extent = (LayoutExtent) size;
            LayoutExtent max = LayoutExtent.Max;
            FixedSizePlaceholder placeholder;
            if (layoutDimension == LayoutDimension.Width) {
               int width = extent == max ? measurable.maxIntrinsicWidth(ConstraintsUtil.maxHeight(constraints)) : measurable.minIntrinsicWidth(ConstraintsUtil.maxHeight(constraints));
               int height = ConstraintsUtil.hasBoundedHeight(constraints) ? ConstraintsUtil.maxHeight(constraints) : unbounded;
               placeholder = new FixedSizePlaceholder(width, height, 1);
            } else {
               int height = extent == max ? measurable.maxIntrinsicHeight(ConstraintsUtil.maxWidth(constraints)) : measurable.minIntrinsicHeight(ConstraintsUtil.maxWidth(constraints));
               int width = ConstraintsUtil.hasBoundedWidth(constraints) ? ConstraintsUtil.maxWidth(constraints) : unbounded;
               placeholder = new FixedSizePlaceholder(width, height, 1);
            }
            return placeholder;
         }
         default: {
            // The default branch covers every variant other than 0 and 1 and compares the extent
            // against IntrinsicSize.Max.
            IntrinsicDimension intrinsicDimension = (IntrinsicDimension) dimension;
            IntrinsicSize extent = (IntrinsicSize) size;
            IntrinsicSize max = IntrinsicSize.Max;
            FixedSizePlaceholder placeholder;
            if (intrinsicDimension == IntrinsicDimension.Width) {
               int width = extent == max ? measurable.maxIntrinsicWidth(ConstraintsUtil.maxHeight(constraints)) : measurable.minIntrinsicWidth(ConstraintsUtil.maxHeight(constraints));
               int height = ConstraintsUtil.hasBoundedHeight(constraints) ? ConstraintsUtil.maxHeight(constraints) : unbounded;
               placeholder = new FixedSizePlaceholder(width, height, 2);
            } else {
               int height = extent == max ? measurable.maxIntrinsicHeight(ConstraintsUtil.maxWidth(constraints)) : measurable.minIntrinsicHeight(ConstraintsUtil.maxWidth(constraints));
               int width = ConstraintsUtil.hasBoundedWidth(constraints) ? ConstraintsUtil.maxWidth(constraints) : unbounded;
               placeholder = new FixedSizePlaceholder(width, height, 2);
            }
            return placeholder;
         }
      }
   }
}
