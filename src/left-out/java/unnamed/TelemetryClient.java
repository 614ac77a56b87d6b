/*
 * Sends TelemetryData through a BaseClient, using the ClientTelemetry.API definition that the
 * static block creates once per process.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryClient extends BaseClient {
    public static final ClientApi API;

    static {
        EmptyMarker marker = new EmptyMarker(7);
        ApiFactory factory = new ApiFactory(2);
        API = new ClientApi("ClientTelemetry.API", factory, marker);
    }

    public final TaskFuture sendTelemetry(TelemetryData data) {
        // Requires the feature, turns off auto-resolution, and wraps the data in a
        // ProviderFactory(4) operation. The built request is passed with 2 to execute, and the
        // resulting task is returned.
        TelemetryRequestBuilder builder = TelemetryRequestBuilder.builder();
        builder.features = new Feature[]{IconResources.FEATURE};
        builder.autoResolve = false;
        builder.operation = new ProviderFactory(4, data);
        return execute(2, builder.build());
    }

    public TelemetryClient(Context context, ClientApi api, ConnectionCallbacks callbacks, ConnectionFailedListener listener) {
        super(context, api, callbacks, listener);
    }
}
