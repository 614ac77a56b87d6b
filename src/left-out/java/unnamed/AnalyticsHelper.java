/*
 * Stores the most recent analytics event and its time in measurement preferences, then uses that
 * timestamp to decide whether a session exists and whether it has timed out. logEvent writes the
 * event URI and the time, and hasSession and isSessionExpired read that time back. A session
 * therefore begins only after an event with parameters has been logged. Every method reaches the
 * logger, worker, preferences and config through the MeasurementContext given at construction.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public final class AnalyticsHelper {
    public final MeasurementContext measurement;

    public AnalyticsHelper(MeasurementContext measurement) {
        this.measurement = measurement;
    }

    /**
     * Checks that the logger is active, then asks Android whether its tag is loggable at DEBUG
     * level (3).
     */
    public boolean isLoggable() {
        MeasurementContext measurementInstance = this.measurement;
        MeasurementLogger localLog = measurementInstance.logger;
        MeasurementContext.checkActive(localLog);
        return Log.isLoggable(localLog.getLogTag(), 3);
    }
    /**
     * Must run on the measurement worker thread and does nothing while measurement is disabled.
     * The event becomes the URI path and each bundle entry becomes a query parameter, so event
     * "open" with {a: "1"} gives "open?a=1". An empty bundle stores nothing.
     */
    public void logEvent(String event, Bundle params) {
        MeasurementContext measurementInstance = this.measurement;
        MeasurementWorker queueService = measurementInstance.worker;
        MeasurementPreferences prefsStorage = measurementInstance.preferences;
        MeasurementContext.checkActive(queueService);
        queueService.checkOnWorkerThread();
        if (!measurementInstance.isDisabled()) {
            String eventLog;
            if (params.isEmpty()) {
                eventLog = null;
            } else {
                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.path(event);
                for (String key : params.keySet()) {
                    uriBuilder.appendQueryParameter(key, params.getString(key));
                }
                eventLog = uriBuilder.build().toString();
            }
            if (!TextUtils.isEmpty(eventLog)) {
                MeasurementContext.checkInitialized(prefsStorage);
                prefsStorage.lastEventUri.set(eventLog);
                LongPreference lastEventTime = prefsStorage.lastEventTime;
                lastEventTime.set(System.currentTimeMillis());
            }
        }
    }

    /**
     * Example: last event at 1000 ms, now 5000 ms, timeout 3000 gives 4000 > 3000, so the session
     * is expired. Without a session the result is always false.
     */
    public boolean isSessionExpired() {
        if (hasSession()) {
            MeasurementContext measurementInstance = this.measurement;
            long currentTime = System.currentTimeMillis();
            MeasurementContext.checkInitialized(measurementInstance.preferences);
            return currentTime - measurementInstance.preferences.lastEventTime.get() > measurementInstance.config.getLong(null, ConfigKeys.SESSION_TIMEOUT);
        }
        return false;
    }

    public boolean hasSession() {
        MeasurementContext measurementInstance = this.measurement;
        MeasurementContext.checkInitialized(measurementInstance.preferences);
        // Only a positive stored time counts as a session.
        return measurementInstance.preferences.lastEventTime.get() > 0;
    }

    public AnalyticsHelper(MeasurementComponent component, MeasurementContext measurement) {
        this.measurement = measurement;
    }
}
