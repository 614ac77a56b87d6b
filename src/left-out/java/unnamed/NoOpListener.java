/*
 * Shared listener whose dispose callback does nothing.
 */
package unnamed;

public final class NoOpListener implements Listener2 {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onDispose() {
    }
}
