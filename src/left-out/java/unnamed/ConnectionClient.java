/*
 * Contract for a client of a remote service connection: connect and disconnect, state and feature
 * queries, fetching the remote service for a scope set, and sign-out handling.
 */
package unnamed;

import com.google.android.gms.common.Feature;

import java.util.Set;

public interface ConnectionClient {

    void connect(ConnectionProgressCallbacks options);

    void disconnect(String disconnectReason);

    void getEndpointPackageName();

    Feature[] getAvailableFeatures();

    String getLastDisconnectMessage();

    int getMinApkVersion();

    void getRemoteService(RemoteAccessor callback, Set scopes);

    Set getScopes2();

    boolean isConnected();

    boolean isConnecting();

    void onUserSignOut(SignOutCallbacks onUserSignOutCallback);

    boolean requiresSignIn();
}
