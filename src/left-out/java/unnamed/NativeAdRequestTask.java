/*
 * A two-mode coroutine step. Mode 0 loads a native ad when retry is set and the ad state flow
 * holds no ad. Mode 1 rebuilds the message it is given: it optionally adds the serialized request
 * config and retry flags, always adds a flag bit and the ad record, and returns the built request.
 * create copies the captured fields into a fresh task bound to the given continuation. invoke runs
 * that fresh task's invokeSuspend immediately with Unit.
 */
package unnamed;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class NativeAdRequestTask extends CoroutineBase implements TwoArgFunction {
    public final int mode;
    public final boolean retry;
    public final Object context;
    public final Object adHolder;
    /**
     * Mode 0 keeps the loader here. Mode 1 leaves it null until create stores the incoming message
     * value, which invokeSuspend then reads.
     */
    public Object owner;

    public NativeAdRequestTask(boolean retry, AdLoader loader, Context context, CacheTimestampStateFlow adState, Continuation2 continuation) {
        super(2, continuation);
        mode = 0;
        this.retry = retry;
        owner = loader;
        this.context = context;
        this.adHolder = adState;
    }

    public NativeAdRequestTask(ads_mobile_sdk.yz record, AdRequestConfig config, Continuation2 continuation, boolean retry) {
        super(2, continuation);
        mode = 1;
        this.context = config;
        this.retry = retry;
        this.adHolder = record;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        switch (mode) {
            case 0: {
                AdLoader loader = (AdLoader) owner;
                Context appContext = (Context) context;
                CacheTimestampStateFlow cacheState = (CacheTimestampStateFlow) adHolder;
                return new NativeAdRequestTask(retry, loader, appContext, cacheState, continuation);
            }
            default: {
                AdRequestConfig config = (AdRequestConfig) context;
                boolean isRefresh = retry;
                // Only mode 1 copies the value into the new task; mode 0 ignores it.
                NativeAdRequestTask task = new NativeAdRequestTask((ads_mobile_sdk.yz) adHolder, config, continuation, isRefresh);
                task.owner = value;
                return task;
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (mode) {
            case 0:
                // The scope argument becomes create's value, which only mode 1 uses.
                return ((NativeAdRequestTask) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((NativeAdRequestTask) create((ads_mobile_sdk.jq0) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0:
                // Rethrows if the earlier step failed. The load happens only with retry set and no
                // ad in the flow.
                ResultChecks.throwOnFailure(result);
                if (retry) {
                    CacheTimestampStateFlow adStateFlow = (CacheTimestampStateFlow) adHolder;
                    NativeAd nativeAd = (NativeAd) adStateFlow.getValue();
                    if (nativeAd == null) {
                        AdLoader loader = (AdLoader) owner;
                        Context appContext = (Context) context;
                        loader.loadAd(appContext);
                    }
                }
                return Unit.INSTANCE;
            default: {
                ResultChecks.throwOnFailure(result);
                ads_mobile_sdk.ku0 message = (ads_mobile_sdk.jq0) owner;
                AdRequestConfig config = (AdRequestConfig) context;
                ads_mobile_sdk.yz adRecord = (ads_mobile_sdk.yz) adHolder;
                ads_mobile_sdk.iu0 builder = (MessageBuilderImpl) message.n();
                // With no config, the JSON and the retry flags are both skipped, but the steps
                // after this block still run.
                if (config != null) {
                    RequestSerializer serializer = new RequestSerializer();
                    String json = serializer.toJson(config);
                    builder.b$1();
                    ((ads_mobile_sdk.jq0) builder.b).c(json);
                    if (retry) {
                        builder.b$1();
                        ads_mobile_sdk.jq0 request = (ads_mobile_sdk.jq0) builder.b;
                        // For a retry, c(request) with bit 2 set is passed to g, and 0 is passed
                        // to i.
                        ads_mobile_sdk.jq0.g(request, ads_mobile_sdk.jq0.c(request) | 2);
                        ads_mobile_sdk.jq0.i(request, 0);
                    }
                }
                builder.b$1();
                ads_mobile_sdk.jq0 request = (ads_mobile_sdk.jq0) builder.b;
                // Bit 4 is set the same way on every path, whether or not config was given.
                ads_mobile_sdk.jq0.g(request, ads_mobile_sdk.jq0.c(request) | 4);
                ads_mobile_sdk.jq0.h(request);
                // getClass() throws NullPointerException for a null record before it is attached.
                adRecord.getClass();
                builder.b$1();
                ((ads_mobile_sdk.jq0) builder.b).a(adRecord);
                ads_mobile_sdk.jq0 finalRequest = (ads_mobile_sdk.jq0) builder.a();
                return finalRequest;
            }
        }
    }
}
