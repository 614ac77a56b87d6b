/*
 * Keyboard modifier node that wraps each key-down and key-up event in a KeyEventWrapper and passes
 * it to an optional listener.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyHandlerView extends ModifierNodeBase implements KeyEventHandler {
    public ActionSuspendFunction onKeyDownListener;
    public ActionSuspendFunction onKeyUpListener;

    @Override
    public final boolean onKeyDown(KeyEvent keyEvent) {
        ActionSuspendFunction actionSuspendFunction = this.onKeyDownListener;
        // The listener must return a Boolean, which tells whether the event was consumed. With no
        // listener set, the event is reported as not consumed.
        if (actionSuspendFunction != null) {
            return ((Boolean) actionSuspendFunction.invoke(new KeyEventWrapper(keyEvent))).booleanValue();
        }
        return false;
    }

    @Override
    public final boolean onKeyUp(KeyEvent keyEvent) {
        ActionSuspendFunction actionSuspendFunction = this.onKeyUpListener;
        if (actionSuspendFunction != null) {
            return ((Boolean) actionSuspendFunction.invoke(new KeyEventWrapper(keyEvent))).booleanValue();
        }
        return false;
    }
}
