/*
 * One-argument action whose kind picks its effect. Kind 0 passes a StringBuilder, the flag and a
 * Byte to CodecsKt.c. Any other kind sets a BackHandler's listening state from the flag and wraps
 * the incoming BackEventSource together with that handler.
 */
package unnamed;

import io.ktor.http.CodecsKt;

public final class StringAppendFunction implements ActionSuspendFunction {
    public final int kind;
    public final Object arg;
    public final boolean flag;

    /**
     * Parameter order is flag, kind, argument; the parameter named str holds the boolean flag.
     */
    public StringAppendFunction(boolean str, int i, Object obj) {
        this.kind = i;
        this.arg = obj;
        this.flag = str;
    }

    @Override // unnamed.ActionSuspendFunction
    public final Object invoke(Object value) {
        int i = this.kind;
        boolean z = this.flag;
        Object obj = this.arg;
        switch (i) {
            case 0:
                return CodecsKt.c((StringBuilder) obj, z, (Byte) value);
            default:
                BackHandler backHandler = (BackHandler) obj;
                BackEventSource backEventSource = (BackEventSource) value;
                // The listening state is set before the wrapper is created and returned.
                backHandler.setListening(z);
                return new CallbackWrapper(backEventSource, backHandler);
        }
    }
}
