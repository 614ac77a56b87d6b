/*
 * Runs the click action held by its owner when a view is clicked.
 */
package unnamed;

import ads_mobile_sdk.ClickTargetHolder;
import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final ClickTargetHolder owner;

    public ClickDispatcher(ClickTargetHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // owner.action is read at click time, so a later change to it takes effect. A null
                // action makes the click do nothing.
                ClickAction action = owner.action;
                if (action != null) {
                    action.invoke();
                }
                return;
            default:
                ClickAction action2 = owner.action;
                if (action2 != null) {
                    action2.invoke();
                }
                return;
        }
    }
}
