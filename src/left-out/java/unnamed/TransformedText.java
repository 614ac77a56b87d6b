/*
 * Pairs a text value with its offset mapper as a value whose equality, hash and printed form
 * combine both fields.
 */
package unnamed;

public final class TransformedText {
   public final TextValue text;
   public final OffsetMapper offsetMapping;

   public TransformedText(TextValue text, OffsetMapper offsetMapping) {
      this.text = text;
      this.offsetMapping = offsetMapping;
   }

   @Override
   public final boolean equals(Object var1) {
      if (this != var1) {
         if (var1 instanceof TransformedText) {
            TransformedText other = (TransformedText) var1;
            if (Equality.areEqual(this.text, other.text) && this.offsetMapping.equals(other.offsetMapping)) {
               return true;
            }
         }
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // The hash is 31 times the text hash plus the mapper hash, so hashes of 2 and 5 give 67.
      return this.text.hashCode() * 31 + this.offsetMapping.hashCode();
   }

   @Override
   public final String toString() {
      return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ")";
   }
}
