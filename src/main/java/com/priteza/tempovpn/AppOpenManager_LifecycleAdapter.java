package com.priteza.tempovpn;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager target;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.target = receiver;
    }

    @Override
        public void callMethods(LifecycleOwner owner,
            Lifecycle.Event event,
            boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Nothing here is bound to ON_ANY, so those dispatches are ignored.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // record the call and skip it if it was already made for this event; bit 1 marks
                // that onStart was already called for this owner
                if (!logger.approveCall("onStart", 1)) {
                    return;
                }
            }
            // Without a logger the call is never deduplicated.
            target.onStart();
            return;
        }
    }
}
