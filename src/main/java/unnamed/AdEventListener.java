/*
 * Receives ad shown, dismissed and error events, each carrying a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface AdEventListener {
    void onShown(Bundle adInfo);
    void onDismissed(Bundle adInfo);
    void onError(Bundle errorInfo);
}
