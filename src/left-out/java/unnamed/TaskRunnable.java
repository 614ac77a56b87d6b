/*
 * Delayed task whose execute runs one of three jobs chosen by type, on a payload it casts
 * unchecked to the matching class. Type 0 records a session and updates the last-active time, type
 * 1 starts an upload, and any other type sends the next pending trigger broadcast and reschedules.
 * type and payload must therefore be paired correctly at construction, or the cast fails.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public final class TaskRunnable extends DelayedTask {
    public final int type;
    public final Object payload;

    public TaskRunnable(Object payload, MeasurementHost sourceTask, int type) {
        super(sourceTask);
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void execute() {
        int type = this.type;
        Object payload = this.payload;
        switch (type) {
            case 0:
                // Must run on the worker thread, as checked next. Both the session record and the
                // last-active time read SystemClock.elapsedRealtime separately, which counts from
                // boot and ignores wall-clock changes.
                SessionTracker stats = (SessionTracker) payload;
                MeasurementComponent host = (MeasurementComponent) stats.component;
                host.checkOnWorkerThread();
                MeasurementContext measurement = (MeasurementContext) host.owner;
                // getClass() only null-checks the clock; the time itself comes from SystemClock.
                measurement.clock.getClass();
                stats.recordSession(false, false, SystemClock.elapsedRealtime());
                AppStateMonitor monitor = measurement.appStateMonitor;
                MeasurementContext.checkComponent(monitor);
                measurement.clock.getClass();
                monitor.setLastActiveTime(SystemClock.elapsedRealtime());
                return;
            case 1:
                UploadScheduler scheduler = (UploadScheduler) payload;
                scheduler.ensureInitialized();
                MeasurementLog log = ((MeasurementContext) scheduler.owner).log;
                MeasurementContext.checkService(log);
                log.verbose.log("Starting upload from DelayedRunnable");
                scheduler.uploader.startUpload();
                return;
            default:
                TriggerDispatcher dispatcher = (TriggerDispatcher) payload;
                dispatcher.worker().assertOnWorkerThread();
                // Takes at most one trigger per run; the polled string becomes the broadcast's
                // target package. An empty queue skips the broadcast.
                String triggerUri = (String) dispatcher.pendingTriggers.pollFirst();
                if (triggerUri != null) {
                    dispatcher.clock().getClass();
                    // The notification time is stamped before the broadcast is sent.
                    dispatcher.lastNotificationTime = SystemClock.elapsedRealtime();
                    dispatcher.logger().verbose.logWithArg("Sending trigger URI notification to app", triggerUri);
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intent.setPackage(triggerUri);
                    Context context = dispatcher.host.context;
                    int i = Build.VERSION.SDK_INT;
                    // API 34 and above send with BroadcastOptions prepared by BroadcastCompat;
                    // older releases use plain sendBroadcast.
                    if (i >= 34) {
                        BroadcastOptions broadcastOptions = BroadcastCompat.configure(BroadcastOptions.makeBasic());
                        BroadcastCompat.sendBroadcast(context, intent, broadcastOptions.toBundle());
                    } else {
                        context.sendBroadcast(intent);
                    }
                }
                // Runs whether or not a trigger was sent, so the dispatch loop keeps going when
                // the queue is empty.
                dispatcher.scheduleNext();
        }
    }
}
