/*
 * Stores width and height packed into one long as the measured size. Every kind packs the same
 * way, reports no alignment line, and does nothing when placed.
 */
package unnamed;

public final class SizedNode extends PlaceableBase {
   public final int kind;

   public SizedNode(int width, int height, int kind) {
      super();
      this.kind = kind;
      // Width goes in the high 32 bits, height in the low 32 bits
      switch (kind) {
         case 1:
            // The mask keeps a negative height from sign-extending into the width bits. For
            // example, width 3 and height 5 pack to 0x0000000300000005.
            this.setMeasuredSize(height & 4294967295L | (long) width << 32);
            return;
         case 2:
            this.setMeasuredSize(height & 4294967295L | (long) width << 32);
            return;
         default:
            this.setMeasuredSize(height & 4294967295L | (long) width << 32);
            return;
      }
   }

   private final void updateClip(long scaledSize, float anchorX, UnaryFunction anchorY) {
   }

   private final void updateOutline(long size, float scale, UnaryFunction shape) {
   }

   private final void updateShadow(long size, float scale, UnaryFunction shape) {
   }

   @Override
   public final int alignmentPosition(AlignmentKey alignmentLine) {
      switch (this.kind) {
         case 0:
            // Integer.MIN_VALUE is returned for every kind and alignment line, meaning no
            // alignment position.
            return Integer.MIN_VALUE;
         case 1:
            return Integer.MIN_VALUE;
         default:
            return Integer.MIN_VALUE;
      }
   }

   @Override
   public final void placeAt(long position, float zIndex, UnaryFunction layerBlock) {
      int kind = this.kind;
   }
}
