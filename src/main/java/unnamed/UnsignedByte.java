/*
 * Wraps one byte, ordering and printing it as an unsigned value from 0 to 255.
 */
package unnamed;

public final class UnsignedByte implements Comparable {
    public final byte value;

    public UnsignedByte(byte b) {
        this.value = b;
    }

    @Override
    public final int compareTo(Object other) {
        byte otherValue = ((UnsignedByte) other).value;

        // Masking with 0xff turns byte −1 into 255, so it sorts above 127; toString applies the
        // same mask and prints "255".
        return Integer.compare(value & 0xff, otherValue & 0xff);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof UnsignedByte)) {
            return false;
        }
        byte otherValue = ((UnsignedByte) other).value;
        // Equality compares the raw bytes, which agrees with the unsigned ordering.
        return value == otherValue;
    }

    @Override
    public final int hashCode() {
        return Byte.hashCode(value);
    }

    @Override
    public final String toString() {
        return String.valueOf(value & 0xff);
    }
}
