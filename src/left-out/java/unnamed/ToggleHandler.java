/*
 * Handles one event for a toggle target, chosen by mode. Mode 0 marks a scope started, passes the
 * target to its callback, launches the scope and returns false. Other modes read an autofill
 * value, set the target On or Off when the value is a toggle, and return whether they did.
 */
package unnamed;

import android.view.autofill.AutofillValue;

public final class ToggleHandler implements ActionSuspendFunction {
    public final int mode;
    public final ToggleTarget state;

    public ToggleHandler(ToggleTarget toggleTarget, int mode) {
        this.mode = mode;
        this.state = toggleTarget;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean handled = false;
        ToggleState off = ToggleState.Off;
        ToggleState on = ToggleState.On;
        Boolean boolValue = null;
        ToggleTarget toggleTarget = this.state;
        switch (this.mode) {
            case 0:
                NodeHandle node = (NodeHandle) obj;
                Scope scope = (Scope) node;
                scope.started = true;
                scope.callback.invoke(toggleTarget);
                // started is set and the callback has run before the scope is launched.
                ContextHelper.launch(scope);
                return Boolean.FALSE;
            case 1:
                AutofillValue autofillValue = ((AutofillHolder) obj).value;
                // getToggleValue is called only after isToggle, because Android's AutofillValue
                // throws for values of other kinds.
                if (autofillValue.isToggle()) {
                    boolValue = autofillValue.getToggleValue();
                }
                // boolValue stays null for text, list or date values, so those leave the target
                // untouched and return false.
                if (boolValue != null) {
                    ToggleSetter.setState(toggleTarget, boolValue.booleanValue() ? on : off);
                    handled = true;
                }
                return handled;
            default:
                AutofillValue autofillValue2 = ((AutofillHolder) obj).value;
                if (autofillValue2.isToggle()) {
                    boolValue = autofillValue2.getToggleValue();
                }
                if (boolValue != null) {
                    ToggleSetter.setState(toggleTarget, boolValue.booleanValue() ? on : off);
                    handled = true;
                }
                return handled;
        }
    }
}
