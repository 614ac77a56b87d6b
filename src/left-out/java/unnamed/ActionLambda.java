/*
 * A two-argument suspend lambda whose kind field picks one of four bodies. Kind 0 adds or removes
 * a package name in a JSON list stored in preferences. Kind 1 calls onVideoMute on a video
 * listener. Kind 2 returns a rebuilt message with a named flag set. Kind 3 reflectively begins or
 * ends an ad unit exposure. invoke calls create, which copies kind, key and enabled into a fresh
 * instance, then runs that copy's invokeSuspend with Unit; kinds 0 and 2 take their target from
 * the receiver, while kinds 1 and 3 keep the target captured at construction and ignore the
 * receiver.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.VideoController;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ads_mobile_sdk.ah3;
import ads_mobile_sdk.bn0;
import ads_mobile_sdk.gn1;
import ads_mobile_sdk.iu0;
import ads_mobile_sdk.wm0;
import ads_mobile_sdk.xu0;
import ads_mobile_sdk.zu1;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ActionLambda extends SuspendLambda2 implements BinaryFunction {
    /**
     * Selects the branch in create, invoke and invokeSuspend; the constructors set 0, 1, 2 or 3,
     * and 3 runs the default branches.
     */
    public final int kind;
    /**
     * The preferences editor, listener, message or owner the body acts on; set by the constructor
     * for kinds 1 and 3, and by create from the receiver for kinds 0 and 2.
     */
    public Object target;
    public final String key;
    public final boolean enabled;

    public ActionLambda(boolean value, String pkg, Continuation2 continuation) {
        super(2, continuation);
        this.kind = 0;
        this.enabled = value;
        this.key = pkg;
    }

    public ActionLambda(String unitAdId, Object adRequestMessage, Continuation2 continuation, boolean enabled) {
        super(2, continuation);
        this.kind = 1;
        this.key = unitAdId;
        this.target = adRequestMessage;
        this.enabled = enabled;
    }

    public ActionLambda(String name, Continuation2 continuation, boolean enabled) {
        super(2, continuation);
        this.kind = 2;
        this.key = name;
        this.enabled = enabled;
    }

    @Override
    public final Continuation2 create(Object receiver, Continuation2 completion) {
        boolean enabled = this.enabled;
        String name = this.key;
        switch (this.kind) {
            case 0:
                ActionLambda lambda = new ActionLambda(enabled, name, completion);
                lambda.target = receiver;
                return lambda;
            case 1:
                return new ActionLambda(name, this.target, completion, enabled);
            case 2:
                ActionLambda lambda2 = new ActionLambda(name, completion, enabled);
                lambda2.target = receiver;
                return lambda2;
            default:
                return new ActionLambda((wm0) this.target, name, enabled, completion);
        }
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        switch (this.kind) {
            case 0:
                // Each path goes through create, so the new copy, not this instance, holds the
                // receiver while the body runs.
                return ((ActionLambda) create((PreferencesEditor) receiver, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ActionLambda) create((CoroutineScope) receiver, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ActionLambda) create((zu1) receiver, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ActionLambda) create((CoroutineScope) receiver, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object object;

        switch (this.kind) {
            case 0:
                Set defaultValue = EmptySetHolder.instance;
                PreferencesEditor preferences = (PreferencesEditor) this.target;
                // A failed previous step is rethrown before any preference is read.
                ResultChecks.throwIfFailure(result);
                try {
                    String json = (String) preferences.get(AppPreferences.bypassedPackagesKey);
                    if (json == null) {
                        object = defaultValue;
                    } else {
                        JsonCodec dataStoreLazy = AppPreferences.dataStoreLazy;
                        ElementListSerializer kSerializer = new ElementListSerializer(StringElementSerializer.instance, 0);
                        dataStoreLazy.getClass();
                        object = CollectionUtils.toSet((Iterable) dataStoreLazy.decode(kSerializer, json));
                    }
                } catch (Throwable error) {
                    object = new FailureResult(error);
                }
                if (object instanceof FailureResult) {
                    object = null;
                }
                Set set = (Set) object;
                if (set != null) {
                    defaultValue = set;
                }
                boolean enabled = this.enabled;
                String name = this.key;
                // Example: with stored ["a","b"], key "c" and enabled true, the code writes
                // ["a","b","c"]; with key "a" and enabled false, it writes ["b"]. Adding a name
                // already present leaves the set unchanged.
                LinkedHashSet mutableSet2 = enabled
                        ? SetUtils.plus(defaultValue, name)
                        : SetUtils.minus(defaultValue, name);
                JsonCodec codec = AppPreferences.dataStoreLazy;
                List list = CollectionUtils.toList(mutableSet2);
                codec.getClass();
                String encoded = codec.encode(new ElementListSerializer(StringElementSerializer.instance, 0), list);
                // The whole list is re-encoded and written back under the same key, replacing the
                // old value.
                preferences.set(AppPreferences.bypassedPackagesKey, encoded);
                return Unit.INSTANCE;
            case 1:
                // After any failure is rethrown, the captured listener receives enabled as the
                // mute state.
                ResultChecks.throwIfFailure(result);
                SdkLogger logger = xu0.a;
                Strings.concat("Invoking function [onVideoMute] on listener [", this.key, "]", null);
                ((VideoController.VideoLifecycleCallbacks) this.target).onVideoMute(this.enabled);
                return Unit.INSTANCE;

            case 2:
                ResultChecks.throwIfFailure(result);
                iu0 builder = (FlagsBuilder) ((zu1) this.target).n();
                Collections.unmodifiableMap(Collections.unmodifiableMap(zu1.c((zu1) builder.b))).getClass();
                String flagName = this.key;
                flagName.getClass();
                builder.b$1();
                zu1 message = (zu1) builder.b;
                gn1 flags = zu1.c(message);
                if (!flags.a) {
                    zu1.d(message, flags.b());
                }
                // Stores enabled under flagName in the map obtained for the builder's message;
                // this branch returns the built message, not Unit.
                zu1.c(message).put(flagName, this.enabled);
                return (zu1) builder.a();

            default:
                ResultChecks.throwIfFailure(result);
                bn0 adapter = ((wm0) this.target).b;
                adapter.getClass();
                LazyValue lazyValue = adapter.e;
                // Any exception from the class lookup, the method lookup or the call is caught and
                // passed on with a label rather than propagated, so the branch still returns Unit.
                try {
                    // Nothing is called when the lazy value is null. Otherwise enabled picks
                    // beginAdUnitExposure or endAdUnitExposure, which is looked up by name with
                    // one String parameter and invoked on that value with key.
                    if (lazyValue.getValue() != null) {
                        Class.forName(adapter.d.N())
                            .getMethod(this.enabled ? "beginAdUnitExposure" : "endAdUnitExposure", String.class)
                            .invoke(lazyValue.getValue(), this.key);
                    }
                } catch (Exception e) {
                    ((ah3) adapter.b).a("FirebaseAnalyticsAdapter.invokeMethod AdUnitExposure", e);
                }
                return Unit.INSTANCE;
        }
    }

    public ActionLambda(wm0 owner, String name, boolean enabled, Continuation2 continuation) {
        super(2, continuation);
        this.kind = 3;
        this.target = owner;
        this.key = name;
        this.enabled = enabled;
    }
}
