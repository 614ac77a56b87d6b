package com.priteza.tempovpn;

import o.r.GeneratedAdapter;
import o.r.Lifecycle;
import o.r.LifecycleOwner;
import o.r.MethodCallsLogger;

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
                // record the call and skip it if it was already made for this event
                Integer calledMask = logger.a.get("onStart");
                // Bit 1 marks that onStart was already called for this owner; a missing entry
                // counts as no calls.
                int mask = calledMask != null ? calledMask : 0;
                boolean wasCalled = (mask & 1) != 0;
                logger.a.put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            // Without a logger the call is never deduplicated.
            target.onStart();
            return;
        }
    }
}
