/*
 * Growable byte store: buffer holds the data, and size counts the bytes in use.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayBuffer extends ByteBufferBase {

  public byte[] buffer;

  public int size;

  @Override
  public final void ensureCapacity(int minCapacity) {

    if (buffer.length < minCapacity) {

      // Grows to max(minCapacity, 2 × length). For example, length 8 with minimum 10 gives 16,
      // while minimum 40 gives 40.
      int newLength = buffer.length * 2;

      buffer = Arrays.copyOf(buffer, Math.max(minCapacity, newLength));
    }
  }

  @Override
  public final int size() {

    return size;
  }

  @Override
  public final Object toByteArray() {

    return Arrays.copyOf(buffer, size);
  }
}
