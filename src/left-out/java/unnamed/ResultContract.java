/*
 * Defines an activity-result contract with two modes. Mode 0 requests one runtime permission and
 * yields a Boolean. Any other mode passes an Intent through and wraps the reply in an
 * ActivityResult. getSynchronousResult lets mode 0 answer at once when the permission is already
 * held, without a launch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class ResultContract extends ResultContractBase {
    public final int mode;

    public ResultContract(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final Intent createIntent(Context context, Object input) {
        switch (mode) {
            case 0:
                String name = (String) input;
                // The permission name goes into a one-element array because the extra carries a
                // String array.
                String[] arr = {name};
                Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                        .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arr);
                return intent;
            default:
                return (Intent) input;
        }
    }

    @Override
    public ImmediateResult getSynchronousResult(Context context, Object input) {
        switch (mode) {
            case 0:
                // A result of 0, Android's granted code, returns TRUE at once. A null result means
                // the request must be launched.
                return ContextHelper.checkPermission(context, (String) input) == 0
                        ? new ImmediateResult(3, Boolean.TRUE)
                        : null;
            default:
                return super.getSynchronousResult(context, input);
        }
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        switch (mode) {
            case 0:
                Boolean granted;
                // resultCode -1 is Android's RESULT_OK. A cancelled request or missing data yields
                // FALSE.
                if (intent != null && resultCode == -1) {
                    int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    boolean z = false;
                    if (intArrayExtra != null) {
                        // Any grant result equal to 0 makes this true, so [-1, 0] gives true,
                        // while an empty or missing array gives false.
                        for (int i : intArrayExtra) {
                            if (i == 0) {
                                z = true;
                                break;
                            }
                        }
                    }
                    granted = z;
                } else {
                    granted = Boolean.FALSE;
                }
                return granted;
            default:
                return new ActivityResult(intent, resultCode);
        }
    }
}
