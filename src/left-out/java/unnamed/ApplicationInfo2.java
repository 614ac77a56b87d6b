/*
 * Value object that pairs an app id with Android app details. The device model, OS version and log
 * environment are not stored in fields. They are read from Build and a fixed constant each time
 * equals, hashCode or toString runs.
 */
package unnamed;

import android.os.Build;

public final class ApplicationInfo2 {
    public final String appId;
    public final AndroidAppInfo androidAppInfo;

    public ApplicationInfo2(String appId, AndroidAppInfo androidAppInfo) {
        String deviceModel = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        this.appId = appId;
        this.androidAppInfo = androidAppInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApplicationInfo2)) {
            return false;
        }
        ApplicationInfo2 other = (ApplicationInfo2) obj;
        if (!Checks.areEqual(this.appId, other.appId)) {
            return false;
        }
        String str = Build.MODEL;
        return Checks.areEqual(str, str) && Checks.areEqual(Build.VERSION.RELEASE, Build.VERSION.RELEASE) && this.androidAppInfo.equals(other.androidAppInfo);
    }

    @Override
    public final int hashCode() {
        Object obj = LogEnvironment.LOG_ENVIRONMENT_PROD;
        // Folds appId, model, OS version, log environment and androidAppInfo with the usual
        // multiply-by-31 pattern, so equal objects give equal hashes.
        return this.androidAppInfo.hashCode() + ((obj.hashCode() + AdUtils.hashString((((Build.MODEL.hashCode() + (this.appId.hashCode() * 31)) * 31) + 48517566) * 31, Build.VERSION.RELEASE, 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ApplicationInfo(appId=" + this.appId + ", deviceModel=" + Build.MODEL + ", sessionSdkVersion=3.0.7, osVersion=" + Build.VERSION.RELEASE + ", logEnvironment=" + LogEnvironment.LOG_ENVIRONMENT_PROD + ", androidAppInfo=" + this.androidAppInfo + ')';
    }
}
