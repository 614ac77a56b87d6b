/*
 * Enables or disables an app component through PackageManager and logs the outcome under the
 * WM-PackageManagerHelper tag. DONT_KILL_APP keeps the app's process running through the change.
 * Exceptions are caught and logged at debug level rather than thrown.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public abstract class ComponentEnabler {
    static final String TAG = "WM-PackageManagerHelper";

    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            Log.d(TAG, cls.getName() + " " + (enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            Log.d(TAG, cls.getName() + " could not be " + (enabled ? "enabled" : "disabled"), e);
        }
    }
}
