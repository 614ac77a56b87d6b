/*
 * Subclass that passes its sixteen constructor arguments unchanged, in the same order, to the
 * superclass constructor and adds no fields or behavior of its own.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

import kotlinx.coroutines.CoroutineScope;

public final class AdLoaderSession extends ads_mobile_sdk.kn {
    /**
     * Any change to the parameter list must keep the superclass order, since each argument is
     * forwarded by position.
     */
    public AdLoaderSession(ParentSession parentJob, ads_mobile_sdk.q70 context, ads_mobile_sdk.oo3 request, CoroutineScope scope, ads_mobile_sdk.y01 interceptor, ads_mobile_sdk.yi clock, ads_mobile_sdk.kh3 pipeline, BaseRequest callback, ads_mobile_sdk.av2 logger, long deadlineMs, int createdAt, ads_mobile_sdk.a2 retryPolicy, ads_mobile_sdk.xv resultSink, ads_mobile_sdk.n13 budgetEnforcer, String userId, ads_mobile_sdk.ve2 experimentFlags) {
        super(parentJob, context, request, scope, interceptor, clock, pipeline, callback, logger, deadlineMs, createdAt, retryPolicy, resultSink, budgetEnforcer, userId, experimentFlags);
    }
}
