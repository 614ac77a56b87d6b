/*
 * Holds a value provider that may still be the shared PENDING_MARKER. addCallback hands the
 * current provider to a callback at once, or, while the marker is present, chains the callback
 * onto waiters under the object's lock. get delegates to whatever provider is current.
 */
package unnamed;

public final class SafeLazyRef implements ValueProvider {

    public static final IndexedCallback PENDING_FACTORY = new IndexedCallback(22);

    public volatile ValueProvider value;

    public static final IndexedProvider PENDING_MARKER = new IndexedProvider(5);
    public ProviderCallback waiters;

    public SafeLazyRef(IndexedCallback firstWaiter, ValueProvider value) {
        this.waiters = firstWaiter;
        this.value = value;
    }

    /**
     * Delivers the value to the callback now, or queues the callback while the value is still pending.
     */
    public final void addCallback(ProviderCallback callback) {
        ValueProvider current = this.value;
        IndexedProvider marker = PENDING_MARKER;
        if (current != marker) {
            callback.accept(current);
            return;
        }
        ValueProvider latest;
        ValueProvider ready = null;
        // The value is read again under the lock, since it may have changed after the unlocked
        // volatile read.
        synchronized (this) {
            latest = this.value;
            if (latest != marker) {
                ready = latest;
            }
            else {
                ProviderCallback previous = this.waiters;
                // Each new waiter wraps the previous head, so the newest callback is first in the
                // chain.
                this.waiters = new ChainedCallback(6, previous, callback);
            }
        }
        // Delivery happens outside the lock.
        if (ready != null) {
            callback.accept(latest);
        }
    }


    @Override
    public final Object get() {
        return this.value.get();
    }
}
