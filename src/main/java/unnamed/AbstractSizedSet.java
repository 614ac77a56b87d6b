/*
 * Base for mutable sets that makes size() final and forwards it to getSize(), so subclasses report
 * their size through that single method.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;
import kotlin.jvm.internal.markers.KMutableSet;

public abstract class AbstractSizedSet
    extends AbstractSet
    implements Set,
               KMutableSet {

    public AbstractSizedSet() {}

    @Override
    public final int size() {
        return getSize();
    }

    public abstract int getSize();

    public AbstractSizedSet(int ignored) {}

}
