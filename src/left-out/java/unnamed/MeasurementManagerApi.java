/*
 * Wraps a platform MeasurementManager by passing it unchanged to MeasurementManagerCompat.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementManagerApi extends MeasurementManagerCompat {
    public MeasurementManagerApi(MeasurementManager measurementManager) {
        super(measurementManager);
    }
}
