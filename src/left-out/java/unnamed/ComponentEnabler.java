package unnamed;

import android.content.ComponentName;
import android.content.Context;

public abstract class ComponentEnabler {
    static {
        Logger.tagWithPrefix("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            Logger.get().debug();
        } catch (Exception e) {
            Logger.get().debugError(e);
        }
    }
}
