/*
 * Holds an AES-CMAC pseudorandom-function key size in bytes, and instances are equal exactly when
 * their sizes match. The create factory checks the size before it calls the constructor.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

public final class AesCmacPrfParameters extends PrfParameterBase {
  public final int keySize;

  public AesCmacPrfParameters(int keySize) {
    this.keySize = keySize;
  }

  public static AesCmacPrfParameters create(int keySize) {
    try {
      // Sizes are in bytes, and the message multiplies by 8 to report bits. A size of 24 fails
      // with "Invalid key size 192".
      if (keySize != 16 && keySize != 32) {
        throw new InvalidAlgorithmParameterException(
            String.format(
                "Invalid key size %d; only 128-bit and 256-bit are supported", Integer.valueOf(keySize * 8)));
      }
      return new AesCmacPrfParameters(keySize);
    } catch (Throwable thrown) {
      // The checked InvalidAlgorithmParameterException reaches the caller undeclared, because
      // rethrow throws it unchanged.
      throw rethrow(thrown);
    }
  }

  @Override
  public final boolean isLegacy() {
    return false;
  }

  @Override
  public final boolean equals(Object object) {
    if (!(object instanceof AesCmacPrfParameters)) {
      return false;
    }
    return ((AesCmacPrfParameters) object).keySize == keySize;
  }

  @Override
  public final int hashCode() {
    // Mixing the class into the hash keeps it apart from other types that hash the same int.
    return Objects.hash(AesCmacPrfParameters.class, keySize);
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("AesCmac PRF Parameters (");
    return TextUtil.appendInt(keySize, "-byte key)", builder);
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so any throwable passes through unchanged whatever its type, and
    // the declared RuntimeException return is never produced.
    throw (T) thrown;
  }
}
