/*
 * Holds three parallel long arrays. The no-argument constructor copies them from
 * StateTables.DEFAULT, and copyLanes overwrites them from another vector.
 */
package unnamed;

import java.util.Arrays;

public class LongStateVector {
    public final long[] lanesA;
    public final long[] lanesB;
    public final long[] lanesC;

    /**
     * Arrays.copyOf gives fresh 10-element arrays, truncated or zero-padded, so this instance
     * never writes into the default vector's arrays.
     */
    public LongStateVector() {
        LongStateVector defaults = StateTables.DEFAULT;
        this.lanesA = Arrays.copyOf(defaults.lanesA, 10);
        long[] copyB = Arrays.copyOf(defaults.lanesB, 10);
        long[] copyC = Arrays.copyOf(defaults.lanesC, 10);
        this.lanesB = copyB;
        this.lanesC = copyC;
    }

    public final void copyLanes(LongStateVector from, int len) {
        ArrayOps.copyInto(this.lanesA, from.lanesA, len);
        ArrayOps.copyInto(this.lanesB, from.lanesB, len);
        ArrayOps.copyInto(this.lanesC, from.lanesC, len);
    }

    /**
     * Copies exactly 10 longs between the given arrays and ignores this instance's lanes.
     */
    public void copyArray(long[] to, long[] from) {
        System.arraycopy(from, 0, to, 0, 10);
    }

    /**
     * Stores the given arrays by reference, so the caller's later writes show up here.
     */
    public LongStateVector(long[] a, long[] b, long[] c) {
        this.lanesA = a;
        this.lanesB = b;
        this.lanesC = c;
    }
}
