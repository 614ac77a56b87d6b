/*
 * Wraps a long that packs a float and a unit type. Static helpers read the type and the float from
 * it and format the pair, and equals and hashCode compare the whole packed long.
 */
package unnamed;

public final class PackedTextUnit {
    /**
     * Type constants already shifted into place (0, 1<<32 and 2<<32), so getUnitType returns bits
     * that unitString compares directly.
     */
    public static final BitUtils[] TYPES = {new BitUtils(0L), new BitUtils(4294967296L), new BitUtils(8589934592L)};
    public static final long UNSPECIFIED = ContextChecks.pack(Float.NaN, 0L);
    public final long value;

    public PackedTextUnit(long j) {
        this.value = j;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares raw bits, so the same number in sp and in em is unequal.
        if (obj instanceof PackedTextUnit) {
            return this.value == ((PackedTextUnit) obj).value;
        }
        return false;
    }

    public static final boolean equalsRaw(long j, long j2) {
        return j == j2;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return unitString(this.value);
    }

    // The unit type index is packed into bits 32..39, the float value into the low 32 bits.
    public static final long getUnitType(long j) {
        return TYPES[(int) ((j & 1095216660480L) >>> 32)].value;
    }

    public static final float getValue(long j) {
        // The low 32 bits are the raw IEEE float bits.
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    /**
     * For example, type 1<<32 with the bits of 16.0f formats as "16.0.sp". Type 0 gives
     * "Unspecified" whatever the float bits hold.
     */
    public static String unitString(long j) {
        long unitType = getUnitType(j);
        if (BitUtils.equalsRaw(unitType, 0L)) {
            return "Unspecified";
        }
        if (BitUtils.equalsRaw(unitType, 4294967296L)) {
            return getValue(j) + ".sp";
        } else if (BitUtils.equalsRaw(unitType, 8589934592L)) {
            return getValue(j) + ".em";
        } else {
            return "Invalid";
        }
    }
}
