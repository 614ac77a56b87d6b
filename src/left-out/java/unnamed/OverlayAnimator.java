/*
 * Runnable for an ActionBarOverlayLayout that animates the translationY of its member d. Kind 0
 * moves d to 0, and any other kind moves it up by its own height. Each run calls b() first and
 * stores the new animation in z, with A as its listener.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class OverlayAnimator implements Runnable {
    public final int kind;
    public final ActionBarOverlayLayout layout;

    public OverlayAnimator(ActionBarOverlayLayout actionBarOverlayLayout, int i) {
        this.kind = i;
        this.layout = actionBarOverlayLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        ActionBarOverlayLayout actionBarOverlayLayout = this.layout;
        switch (i) {
            case 0:
                actionBarOverlayLayout.b();
                actionBarOverlayLayout.z = actionBarOverlayLayout.d.animate().translationY(0.0f).setListener(actionBarOverlayLayout.A);
                return;
            default:
                actionBarOverlayLayout.b();
                // A negative height places d fully above its rest position; for example, height 56
                // gives translationY -56.
                actionBarOverlayLayout.z = actionBarOverlayLayout.d.animate().translationY(-actionBarOverlayLayout.d.getHeight()).setListener(actionBarOverlayLayout.A);
                return;
        }
    }
}
