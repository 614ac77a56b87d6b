/*
 * Converts a parsed epoch-second count and zone offset into a TimeInstant. Counts outside
 * TimeInstant.MIN to MAX are rejected with a DateParseException before any instant is built.
 */
package unnamed;

public final class EpochSecondsInstant implements InstantConvertible {
    public final long epochSeconds;
    public final int zoneOffset;

    public EpochSecondsInstant(int i, long j) {
        this.epochSeconds = j;
        this.zoneOffset = i;
    }

    @Override
    public final TimeInstant toInstant() {
        long j = TimeInstant.MIN.epochSeconds;
        long j2 = this.epochSeconds;
        // Both bounds are inclusive.
        if (j2 < j || j2 > TimeInstant.MAX.epochSeconds) {
            throw new DateParseException("The parsed date is outside the range representable by Instant (Unix epoch second " + j2 + ")");
        }
        return CommonUtils.instantOf(this.zoneOffset, j2);
    }
}
