/*
 * Computes a vertical offset from an alignment and a margin, using the height carried in the low
 * 32 bits of size, and gives value equality over both fields.
 */
package unnamed;

public final class VerticalAlignment implements OffsetProvider {
   public final TextStyle2 alignment;
   public final int margin;

   public VerticalAlignment(TextStyle2 alignment, int margin) {
      this.alignment = alignment;
      this.margin = margin;
   }

   @Override
   public final int measureOffset(AnchorBounds anchorBounds, long size, int offset) {
      int height = (int)(size & 4294967295L);
      int margin = this.margin;
      // When offset reaches height minus twice the margin, the result is half of the leftover
      // height, rounded. Otherwise the aligned position is bounded to margin .. height - margin -
      // offset. With height 100 and margin 10, offset 85 gives round(7.5) = 8, while offset 30
      // keeps the aligned value within 10..60.
      return offset >= height - margin * 2 ? Math.round((float)(height - offset) / 2.0F * 1.0F) : Ranges.coerceInt(this.alignment.align(offset, height), margin, height - margin - offset);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof VerticalAlignment)) {
            return false;
         }

         VerticalAlignment that = (VerticalAlignment)other;
         if (!this.alignment.equals(that.alignment) || this.margin != that.margin) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.margin) + Float.hashCode(this.alignment.bias) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Vertical(alignment=");
      builder.append(this.alignment);
      builder.append(", margin=");
      return EnumCodes.appendAndClose(builder, this.margin, ')');
   }
}
