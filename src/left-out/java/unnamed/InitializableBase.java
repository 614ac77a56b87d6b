/*
 * Base for components that must be set up exactly once. initialize runs the subclass hook, counts
 * it and sets ready, and a second call fails. requireInitialized rejects use before setup.
 */
package unnamed;

public abstract class InitializableBase extends ComponentBase {
    public boolean ready;

    public InitializableBase(final Context context) {
        super(context);
        ++counters.created;
    }

    public final void requireInitialized() {
        if (ready) {
            return;
        }
        ChaCha20Poly1305Handler.throwIllegalState("Not initialized");
    }

    public abstract void onInitialize();

    public final void initialize() {
        if (!ready) {
            onInitialize();
            counters.initialized++;
            // Set only after onInitialize returns, so a hook that throws leaves the object
            // uninitialized and uncounted.
            ready = true;
            return;
        }
        ChaCha20Poly1305Handler.throwIllegalState("Can't initialize twice");
    }
}
