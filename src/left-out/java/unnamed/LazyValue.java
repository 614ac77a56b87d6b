/*
 * Lazily computed value using double-checked locking. The volatile value field starts at the
 * UNINITIALIZED marker and is filled once, under the lock, by the initializer, which is then
 * dropped.
 */
package unnamed;

import java.io.Serializable;

public final class LazyValue implements LazyInit, Serializable {
    public volatile Object value;
    public ValueInitializer initializer;
    public final Object lock;

    public LazyValue(ValueInitializer initializer) {
        this.initializer = initializer;
        this.value = Uninitialized.UNINITIALIZED;
        this.lock = this;
    }

    /**
     * Serialization stores the computed value, forcing initialization first if needed.
     */
    private final Object writeReplace() {
        return new SerializedLazy(getValue());
    }

    @Override
    public final boolean isInitialized() {
        return this.value != Uninitialized.UNINITIALIZED;
    }

    @Override
    public final Object getValue() {
        Object obj = this.value;
        Uninitialized symbol = Uninitialized.UNINITIALIZED;
        if (obj != symbol) {
            return obj;
        }
        synchronized (this.lock) {
            obj = this.value;
            if (obj == symbol) {
                ValueInitializer init = this.initializer;
                // If invoke throws, value stays at the marker and the initializer is kept, so a
                // later call tries again.
                obj = init.invoke();
                this.value = obj;
                this.initializer = null;
            }
        }
        return obj;
    }

    @Override
    public final String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
