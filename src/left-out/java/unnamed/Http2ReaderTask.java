/*
 * Wraps one of two deferred actions as a Function0, chosen by kind, which each constructor fixes.
 * target, flag and value hold different types per kind and are cast back in invoke. Kind 1 passes
 * its ReaderRunnable, flag and Settings to ReaderRunnable.e and returns the result. Kind 0 removes
 * a key from the handle's registry when the flag is true.
 */
package unnamed;

import kotlin.Unit;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class Http2ReaderTask implements Function0 {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object value;

    public Http2ReaderTask(Http2Connection.ReaderRunnable readerRunnable, boolean flag, Settings settings) {
        this.kind = 1;
        this.target = readerRunnable;
        this.flag = flag;
        this.value = settings;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                boolean shouldRemove = this.flag;
                EntryHandle handle = (EntryHandle) this.target;
                String key = (String) this.value;
                if (shouldRemove) {
                    EntryRegistry registry = handle.registry;
                    // The removal holds registry.lock, so it is serialized with other code
                    // synchronizing on that lock; this branch returns Unit either way.
                    synchronized (registry.lock) {
                        RegistryEntry stream = (RegistryEntry) registry.entries.remove(key);
                    }
                }
                return Unit.INSTANCE;

            default:
                return Http2Connection.ReaderRunnable.e((Http2Connection.ReaderRunnable) this.target, this.flag,
                        (Settings) this.value);
        }
    }

    public Http2ReaderTask(boolean flag, EntryHandle handle, String key) {
        this.kind = 0;
        this.flag = flag;
        this.target = handle;
        this.value = key;
    }
}
