/*
 * Collects the running app's package, version and process details into an AppDescriptor, and holds
 * a shared encoder for that descriptor and related payload types. The static block registers one
 * encoder per payload class on a WriterConfig, sets its flag d, and wraps the config in a
 * ValueHolder created once for the class. collect calls appInfo.a() before each group of reads
 * from appInfo and lets any failure escape unwrapped.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;

public final class InstallationsHelper {
    public static final InstallationsHelper instance = new InstallationsHelper();
    public static final ValueHolder encoder;

    static {
        WriterConfig writerConfig = new WriterConfig();
        writerConfig.a(EventPayload.class, EventPayloadEncoder.a);
        writerConfig.a(InfoPayload.class, InfoPayloadEncoder.a);
        writerConfig.a(StatusPayload.class, StatusPayloadEncoder.a);
        writerConfig.a(AppDescriptor.class, AppDescriptorEncoder.a);
        writerConfig.a(AndroidAppDescriptor.class, AndroidAppDescriptorEncoder.a);
        writerConfig.a(ProcessDetails.class, ProcessDetailsEncoder.a);
        writerConfig.d = true;
        encoder = new ValueHolder(17, writerConfig);
    }

    /**
     * The version code is the long version code as decimal text, and the display version falls
     * back to that text when versionName is null; for example, code 42 with no name gives "42" for
     * both.
     */
    public static AppDescriptor collect(AppInfo appInfo) {
        try {
            appInfo.a();
            Context context = appInfo.a;
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            String versionCode = String.valueOf(packageInfo.getLongVersionCode());
            appInfo.a();
            String appId = appInfo.c.b;
            String versionName = packageInfo.versionName;
            String displayVersion = versionName == null ? versionCode : versionName;
            appInfo.a();
            ProcessDetails currentProcess = ProcessInfoUtil.C(context);
            appInfo.a();
            ArrayList processes = ProcessInfoUtil.u(context);
            AndroidAppDescriptor androidApp = new AndroidAppDescriptor(packageName, displayVersion, versionCode, currentProcess, processes);
            return new AppDescriptor(appId, androidApp);
        } catch (Throwable thrown) {
            // Rethrown as is, so a checked NameNotFoundException from getPackageInfo reaches
            // callers without a throws clause; the throw keyword only lets the method end without
            // a return.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure leaves this cast unchecked at runtime, so the original throwable itself is
        // thrown.
        throw (T) thrown;
    }
}
