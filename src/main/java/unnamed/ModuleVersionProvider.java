/*
 * Reports a named module's local and remote version numbers for a Context.
 */
package unnamed;

import android.content.Context;

public interface ModuleVersionProvider {
    int getLocalVersion(Context context, String moduleName, boolean checkClientAlignment);

    int getRemoteVersion(Context context, String moduleName);
}
