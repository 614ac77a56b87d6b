/*
 * Declares a loader type that adds no behaviour of its own. Its single constructor forwards all
 * seventeen arguments, unchanged and in the same order, to the superclass constructor, which does
 * all the work.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

import kotlinx.coroutines.CoroutineScope;

public final class AdRequestLoader extends ads_mobile_sdk.kn {
    public AdRequestLoader(Value value, ads_mobile_sdk.q70 config, ads_mobile_sdk.oo3 store,
            CoroutineScope coroutineScope, ads_mobile_sdk.y01 dispatcher, ads_mobile_sdk.yi listener,
            ads_mobile_sdk.kh3 pipeline,

            BaseRequest baseRequest, ads_mobile_sdk.av2 adType, long timestamp, int count,
            ads_mobile_sdk.a2 adapter, ads_mobile_sdk.xv collector, ads_mobile_sdk.n13 monitor, String label,
            ads_mobile_sdk.ve2 eventSink, ads_mobile_sdk.v31 reporter) {
        // The blank line and grouping are layout only; the superclass receives one flat positional
        // list.
        super(value, config, store, coroutineScope, dispatcher, listener,
                pipeline,
                baseRequest, adType, timestamp, count,
                adapter, collector, monitor, label, eventSink, reporter);
    }
}
