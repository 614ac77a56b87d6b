/*
 * Turns a connected Custom Tabs service binder into a CustomTabsClient and hands it to the
 * subclass through onCustomTabsServiceConnected. The binder is used directly when it lives in this
 * process and wrapped in a forwarding proxy otherwise. setApplicationContext must be called before
 * Android reports the connection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    private Context mApplicationContext;

    public abstract void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient);

    public final void setApplicationContext(Context context) {
        this.mApplicationContext = context;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder serviceBinder) {
        CustomTabsServiceInterface versionedBinder;
        Context context = this.mApplicationContext;
        // Without a stored context the failure helper is called and no client is built or
        // delivered.
        if (context == null) {
            ChaCha20Poly1305Handler.throwIllegalState("Custom Tabs Service connected before an applicationcontext has been provided.");
            return;
        }
        int stubMarker = CustomTabsServiceStub.MARKER;
        // A null binder still produces a client, whose service interface is null.
        if (serviceBinder == null) {
            versionedBinder = null;
        } else {
            // A binder in this process returns its own interface object; a remote binder returns
            // null and gets a proxy holding the binder.
            IInterface queryLocalInterface = serviceBinder.queryLocalInterface(CustomTabsServiceInterface.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof CustomTabsServiceInterface)) {
                CustomTabsServiceProxy proxy = new CustomTabsServiceProxy();
                proxy.remote = serviceBinder;
                versionedBinder = proxy;
            } else {
                versionedBinder = (CustomTabsServiceInterface) queryLocalInterface;
            }
        }
        onCustomTabsServiceConnected(componentName, new CustomTabsClient(versionedBinder, componentName));
    }
}
