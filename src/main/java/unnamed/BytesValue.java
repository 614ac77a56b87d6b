/*
 * Keeps its own copy of a byte array, with content-based equality and hashing and a lowercase hex
 * text form.
 */
package unnamed;

import java.util.Arrays;

public final class BytesValue {
   public final byte[] data;

   public BytesValue(byte[] data, int length) {
      // Copies the first length bytes, so later changes to the source array do not show through.
      this.data = new byte[length];
      System.arraycopy(data, 0, this.data, 0, length);
   }

   public static BytesValue fromBytes(byte[] data) {
      if (data == null) {
         throw new NullPointerException("data must be non-null");
      }

      // length always equals data.length here, so the whole array is copied.
      int length = data.length;
      int copyLength;
      if (length > data.length) {
         copyLength = data.length;
      } else {
         copyLength = length;
      }

      return new BytesValue(data, copyLength);
   }

   /**
    * Returns a new copy on each call, so callers cannot change the stored bytes.
    */
   public final byte[] toByteArray() {
      byte[] source = this.data;
      byte[] copyOf = new byte[source.length];
      System.arraycopy(source, 0, copyOf, 0, source.length);
      return copyOf;
   }

   @Override
   public final boolean equals(Object o) {
      if (!(o instanceof BytesValue)) {
         return false;
      }

      return Arrays.equals(((BytesValue) o).data, this.data);
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(this.data);
   }

   @Override
   public final String toString() {
      StringBuilder result = new StringBuilder("Bytes(");
      byte[] bytes = this.data;
      StringBuilder hex = new StringBuilder(bytes.length * 2);

      for (byte b : bytes) {
         // Masking with 255 treats the byte as unsigned, so -1 prints as ff instead of producing a
         // negative index.
         int value = b & 255;
         hex.append("0123456789abcdef".charAt(value / 16));
         hex.append("0123456789abcdef".charAt(value % 16));
      }

      return result.append(hex.toString()).append(")").toString();
   }
}
