/*
 * Client base that hands RemoteClient the context, looper, device state, availability, the
 * null-checked callbacks and listener, and the label from tagged, and keeps tagged's scope set.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public abstract class ScopedGmsClient extends RemoteClient implements ConnectionClient {
    public final Set scopes;

    public ScopedGmsClient(Context context, Looper looper, int i, Tagged tagged, Callbacks page, Listener listener) {
        // checkNotNull runs on page and listener before they are wrapped, so a null in either
        // fails before the superclass is built.
        super(context, looper, DeviceState.getInstance(context), Availability.INSTANCE, i, new Wrapper2(8, (Callbacks) Preconditions.checkNotNull(page)), new Linear((Listener) Preconditions.checkNotNull(listener)), (String) tagged.label);
        Set set = (Set) tagged.scopes;
        for (Scope e : (Set<Scope>) set) {
            if (!set.contains(e)) {
                ChaCha20Poly1305Handler.throwIllegalState("Expanding scopes is not permitted, use implied scopes instead");
                throw null;
            }
        }
        this.scopes = set;
    }

    @Override
    public final Set getSignInScopes() {
        // Sign-in scopes are the stored scopes only when requiresSignIn is true; otherwise the
        // shared immutable empty set is returned.
        if (requiresSignIn()) {
            return this.scopes;
        }
        return Collections.EMPTY_SET;
    }

    @Override
    public final Account getAccount() {
        // No account is ever supplied.
        return null;
    }

    @Override
    public final Set getScopes() {
        return this.scopes;
    }
}
