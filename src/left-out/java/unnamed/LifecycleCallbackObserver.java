/*
 * A lifecycle observer whose kind picks one of two behaviours. Kind 0 ties an activity-result
 * callback to a ResultRegistry: it registers on start, drops the callback on stop, and unregisters
 * on destroy. Any other kind refreshes two MutableState flags on every resume: notification
 * permission and battery-optimization exemption. The four untyped fields are cast differently in
 * each branch.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.activity.result.ActivityResult;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LifecycleCallbackObserver implements LifecycleStateObserver {
    public final int kind;
    public final Object registry;
    public final Object key;
    public final Object callback;
    public final Object contract;

    /**
     * Callers must pass objects that match the casts of the branch chosen by kind; a wrong type
     * fails only when an event arrives.
     */
    public LifecycleCallbackObserver(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.registry = obj;
        this.key = obj2;
        this.callback = obj3;
        this.contract = obj4;
    }

    @Override
    public final void onStateChanged(LifecycleSource lifecycleSource, LifecycleEvent event) {
        int i = this.kind;
        Object obj = this.registry;
        Object obj2 = this.contract;
        Object obj3 = this.callback;
        Object obj4 = this.key;
        switch (i) {
            case 0:
                ResultRegistry resultRegistry = (ResultRegistry) obj;
                Map map = resultRegistry.callbacks;
                String str = (String) obj4;
                CallbackReceiver callbackReceiver = (CallbackReceiver) obj3;
                ResultContract resultContract = (ResultContract) obj2;
                // ON_STOP removes only this key's callback entry, ON_DESTROY calls unregister, and
                // any other event except ON_START does nothing.
                if (LifecycleEvent.ON_START != event) {
                    if (LifecycleEvent.ON_STOP == event) {
                        map.remove(str);
                        return;
                    } else {
                        if (LifecycleEvent.ON_DESTROY == event) {
                            resultRegistry.unregister(str);
                            return;
                        }
                        return;
                    }
                }
                Bundle bundle = resultRegistry.savedState;
                LinkedHashMap linkedHashMap = resultRegistry.pendingResults;
                // The callback is stored before delivery, so results waiting for this key reach
                // it. A pending value is sent as it is; a saved ActivityResult is first turned
                // into a result by the contract.
                map.put(str, new CallbackRecord(resultContract, callbackReceiver));
                // Each stored result is removed before onResult runs, so it is delivered at most
                // once.
                if (linkedHashMap.containsKey(str)) {
                    Object obj6 = linkedHashMap.get(str);
                    linkedHashMap.remove(str);
                    ((ResultDispatcher) callbackReceiver).onResult(obj6);
                }
                ActivityResult activityResult = (ActivityResult) BundleUtils.getParcelableCompat(str, bundle);
                if (activityResult != null) {
                    bundle.remove(str);
                    // parseResult receives b first and the resultCode read from a second.
                    int resultCode = activityResult.a;
                    ((ResultDispatcher) callbackReceiver).onResult(resultContract.parseResult(activityResult.b, resultCode));
                    return;
                }
                return;
            default:
                Context context = (Context) obj;
                PowerManager powerManager = (PowerManager) obj4;
                MutableState mutableState = (MutableState) obj3;
                MutableState mutableState2 = (MutableState) obj2;
                if (event == LifecycleEvent.ON_RESUME) {
                    // Below API 33 the notification permission is not a runtime permission, so it
                    // counts as granted. From 33 on, checkSelfPermission returning 0
                    // (PERMISSION_GRANTED) decides.
                    boolean z = Build.VERSION.SDK_INT < 33 || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0;
                    mutableState.setValue(Boolean.valueOf(z));
                    // Read again on each resume, so a change made in system settings shows when
                    // the user comes back.
                    mutableState2.setValue(Boolean.valueOf(powerManager.isIgnoringBatteryOptimizations(context.getPackageName())));
                    return;
                }
                return;
        }
    }
}
