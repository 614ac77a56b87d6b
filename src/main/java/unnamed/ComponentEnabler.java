package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

public abstract class ComponentEnabler {
    static final String TAG = "WM-PackageManagerHelper";

    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            Log.d(TAG, cls.getName() + " " + (enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            Log.d(TAG, cls.getName() + " could not be " + (enabled ? "enabled" : "disabled"), e);
        }
    }
}
