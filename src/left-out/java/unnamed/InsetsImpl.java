/*
 * Window insets implementation backed by a platform WindowInsets. It converts the system gesture,
 * mandatory system gesture and tappable element insets into InsetValues on first request and keeps
 * them in fields. inset delegates to the platform and wraps the result, and setStableInsets does
 * nothing here.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsImpl extends InsetsImplBase {
    public InsetValues systemGestureInsets = null;
    public InsetValues mandatoryGestureInsets = null;
    public InsetValues tappableInsets = null;

    public InsetsImpl(InsetsCompat insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
    }

    public InsetsImpl(InsetsCompat insetsCompat, InsetsImpl insetsImpl) {
        super(insetsCompat, insetsImpl);
    }

    @Override
    public InsetValues getMandatorySystemGestureInsets() {
        // Once a value is stored, later calls reuse it instead of asking the platform again; the
        // other two getters follow the same lazy pattern.
        if (this.mandatoryGestureInsets == null) {
            this.mandatoryGestureInsets = InsetValues.of(this.insets.getMandatorySystemGestureInsets());
        }
        return this.mandatoryGestureInsets;
    }

    @Override
    public InsetValues getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = InsetValues.of(this.insets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public InsetValues getTappableElementInsets() {
        if (this.tappableInsets == null) {
            this.tappableInsets = InsetValues.of(this.insets.getTappableElementInsets());
        }
        return this.tappableInsets;
    }

    @Override
    public InsetsCompat inset(int left, int top, int right, int bottom) {
        return InsetsCompat.wrap(null, this.insets.inset(left, top, right, bottom));
    }

    @Override
    public void setStableInsets(InsetValues stableInsets) {
    }
}
