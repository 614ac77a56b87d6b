/*
 * Predicate whose test depends on kind: kind 0 accepts a nonzero Integer, and any other kind
 * accepts a File that exists.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

public final class KindPredicate implements Predicate {
    public final int kind;

    public KindPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        // The value must have the type this kind expects, or the cast fails.
        switch (kind) {
            case 0:
                return ((Integer) value).intValue() != 0;
            default:
                return ((File) value).exists();
        }
    }
}
