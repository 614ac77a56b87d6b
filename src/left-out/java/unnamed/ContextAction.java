/*
 * Runs one of several context actions picked by kind: calling gt5.T with the text, putting a
 * plain-text clip on the clipboard and showing the text in a toast, or opening SharedPreferences
 * named by the text. The fields are fixed at construction, so each instance always does the same
 * action.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import kotlin.Unit;

public final class ContextAction implements q71 {
    /**
     * Kinds 0 and 3 call gt5.T, 1 and 2 copy different clips, and any other value, negatives
     * included, opens preferences.
     */
    public final int kind;
    public final Context context;
    public final String text;

    public ContextAction(int i, Context context, String s) {
        this.kind = i;
        this.context = context;
        this.text = s;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        String str = this.text;
        Context context = this.context;
        switch (i) {
            case 0:
                gt5.T(context, str, "");
                return Unit.INSTANCE;
            case 1:
                try {
                    Object systemService = context.getSystemService("clipboard");
                    ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("Contact Info", ""));
                    Toast.makeText(context, str, 0).show();
                } catch (Exception unused) {
                    // Any exception from the service lookup, the cast or the copy ends here, so
                    // the caller never sees it and gets a short failure toast instead.
                    Toast.makeText(context, "Unable to copy", 0).show();
                }
                return Unit.INSTANCE;
            case 2:
                try {
                    Object systemService2 = context.getSystemService("clipboard");
                    ((ClipboardManager) systemService2).setPrimaryClip(ClipData.newPlainText("Contact Info", "https://app-home.example"));
                    Toast.makeText(context, str, 0).show();
                } catch (Exception unused2) {
                    Toast.makeText(context, "Unable to copy", 0).show();
                }
                return Unit.INSTANCE;
            case 3:
                gt5.T(context, str, "");
                return Unit.INSTANCE;
            default:
                // Mode 0 is private access; this is the only branch that returns something other
                // than Unit.
                SharedPreferences sharedPreferences = context.getSharedPreferences(str, 0);
                return sharedPreferences;
        }
    }
}
