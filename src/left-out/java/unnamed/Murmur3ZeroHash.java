/*
 * Stateless hash descriptor whose instances are all equal. equals checks only the type, hashCode
 * uses the class hash so that equal instances share one hash, and toString returns a fixed
 * description.
 */
package unnamed;

import java.io.Serializable;

public final class Murmur3ZeroHash extends AbstractHash implements Serializable {
    static {
        DEFAULT_SEED = 0;
        int seed = Constants.SEED;
    }

    public static final int DEFAULT_SEED;
    private static final long serialVersionUID = 0L;

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Murmur3ZeroHash) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Murmur3ZeroHash.class.hashCode();
    }

    @Override
    public final String toString() {
        return "Hashing.murmur3_128(0)";
    }
}
