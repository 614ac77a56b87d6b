package unnamed;

/**
 * Double-checked-locking memoization implementation of {@link Provider}. The second time {@link
 * #get()} is called the cached value that was created the first time, is returned.
 */
public final class DoubleCheckProvider implements Provider {
    /**
     * A private sentinel marks "not yet computed", so a factory that returns null still gets
     * cached and is not called again.
     */
    public static final Object UNSET = new Object();

    public volatile Factory delegate;
    public volatile Object instance;

    /**
     * A provider that is already a DoubleCheckProvider comes back unchanged rather than being
     * wrapped a second time.
     */
    public static Provider of(Factory delegate) {
        if ((Object) delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        DoubleCheckProvider dcp = new DoubleCheckProvider();
        dcp.instance = UNSET;
        dcp.delegate  = delegate;
        return dcp;
    }

    @Override
    public final Object get() {
        Object result = instance;
        // The read without the lock is the fast path; the second read under the lock stops two
        // threads from both calling the factory.
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    Factory currentDelegate = delegate;
                    result = currentDelegate.get();
                    /*
                     * Make sure we detect a different result from the previous execution. In
                     * this case we will throw an exception, so that we don't returned two
                     * different instances of the same object for the same scoped object.
                     */
                    Object currentInt = instance;
                    // A factory that calls back into this provider recursively can store a value
                    // before the outer call returns; two different results are rejected.
                    if (currentInt != UNSET && currentInt != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInt
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // Clearing the delegate after publishing lets the factory be collected; get
                    // never reads it again once instance is set.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
