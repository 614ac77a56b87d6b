/*
 * Bridges boundary prefetch callbacks to the app's PrefetchCallback. Each method casts it to
 * PrefetchResultHandler, so a callback of another type throws ClassCastException.
 */
package unnamed;

import org.chromium.support_lib_boundary.PrefetchOperationCallbackBoundaryInterface;

public final class PrefetchCallbackAdapter implements PrefetchOperationCallbackBoundaryInterface {
    public final PrefetchCallback callback;

    public PrefetchCallbackAdapter(PrefetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        // Only the handler's type and presence are checked here.
        ((PrefetchResultHandler) this.callback).getClass();
    }

    @Override
    public final void onFailure(int type, String message, int errorCode) {
        PrefetchCallback callback = this.callback;
        // Type 1 builds a PrefetchNotFoundException from the message; every other type builds a
        // PrefetchFailureException.
        if (type == 1) {
            new PrefetchNotFoundException(message);
            ((PrefetchResultHandler) callback).getClass();
            return;
        }
        new PrefetchFailureException(message);
        ((PrefetchResultHandler) callback).getClass();
    }
}
