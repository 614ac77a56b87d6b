/*
 * Runs libbox's service on behalf of an Android Service. onStartCommand moves the status from
 * Stopped to Starting, enters the foreground, registers the close receiver and starts the core on
 * an IO coroutine. startService starts the command server and then the libbox service. After each
 * start it checks again, under the object's lock, that no stop has happened in between.
 * stopService tears everything down and ends at Stopped. Every status change updates the shared
 * status field and is broadcast within the package for ServiceConnection.
 */
package com.priteza.tempovpn.sing.bg

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import com.priteza.tempovpn.R
import com.priteza.tempovpn.TempoApplication
import com.priteza.tempovpn.data.ConfigDataStore
import com.priteza.tempovpn.sing.constant.Alert
import com.priteza.tempovpn.sing.constant.Status
import io.nekohasekai.libbox.CommandServer
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.PlatformInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Runs the saved config in libbox's service for the VPN service that owns it, with the command
 * server the app's clients talk to, and broadcasts each status change.
 */
class BoxService(
    private val service: Service,
    private val platformInterface: PlatformInterface,
) {

    companion object {
        private const val TAG = "BoxService"
        private const val NOTIFICATION_ID = 1
        private const val NOTIFICATION_CHANNEL = "service"
        internal const val ACTION_STATUS = "com.priteza.tempovpn.sing.SERVICE_STATUS"
        internal const val ACTION_CLOSE = "com.priteza.tempovpn.sing.SERVICE_CLOSE"
        internal const val EXTRA_STATUS = "status"

        /**
         * Shared across the process so that clients can read the current state without waiting for
         * a broadcast; only setStatus writes it.
         */
        @Volatile
        var status: Status = Status.Stopped
            private set

        /** Asks the running service to stop; nothing happens when none runs. */
        fun stop() {
            // Only the receiver that onStartCommand registered handles this action, and only while
            // it is still registered.
            val app = TempoApplication.application
            app.sendBroadcast(Intent(ACTION_CLOSE).setPackage(app.packageName))
        }
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var boxService: io.nekohasekai.libbox.BoxService? = null
    private var commandServer: CommandServer? = null
    private var receiverRegistered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stopService()
        }
    }

    fun onStartCommand(): Int {
        // Any state other than Stopped means a start or stop is already under way, so repeated
        // start requests are ignored.
        if (status != Status.Stopped) return Service.START_NOT_STICKY
        setStatus(Status.Starting)
        // Foreground is entered synchronously here, before the core starts on the background
        // coroutine.
        service.startForeground(NOTIFICATION_ID, notification())
        ContextCompat.registerReceiver(
            service, receiver, IntentFilter(ACTION_CLOSE), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        receiverRegistered = true
        // onStartCommand returns at once, and status stays Starting until startService finishes.
        scope.launch { startService() }
        return Service.START_NOT_STICKY
    }

    private suspend fun startService() {
        val config = ConfigDataStore.getConfig()
        if (config == null) {
            // A missing config leads to a full stop that never reaches Started; the Alert value is
            // only logged.
            stopAndAlert(Alert.EmptyConfiguration, null)
            return
        }
        try {
            val server = Libbox.newCommandServer()
            server.start()
            // This uses the same lock as stopService. If a stop ran while the server was starting,
            // status is no longer Starting and the new server is closed instead of kept.
            synchronized(this) {
                if (status != Status.Starting) {
                    server.close()
                    return
                }
                commandServer = server
            }
            val newService = Libbox.newService(config, platformInterface)
            newService.start()
            synchronized(this) {
                if (status != Status.Starting) {
                    // The fresh service is discarded because a stop already ran, so any error
                    // while closing it is ignored.
                    runCatching { newService.close() }
                    return
                }
                boxService = newService
                // The running service is handed to the command server only after both have started
                // and the check has passed.
                server.setService(newService)
                setStatus(Status.Started)
            }
        } catch (e: Exception) {
            // Any failure in starting the server or the service ends in a full stop, and
            // stopService closes a command server that was already stored.
            stopAndAlert(Alert.StartService, e.message)
        }
    }

    private fun stopAndAlert(type: Alert, message: String?) {
        Log.e(TAG, "$type: $message")
        stopService()
    }

    /**
     * Shares its lock with startService's checks. It is reached from the close receiver, from
     * onRevoke, after start errors and from onDestroy.
     */
    @Synchronized
    fun stopService() {
        // Makes repeated stops no-ops: after stopSelf, the service's onDestroy calls this again
        // and returns at once.
        if (status == Status.Stopped || status == Status.Stopping) return
        setStatus(Status.Stopping)
        if (receiverRegistered) {
            service.unregisterReceiver(receiver)
            receiverRegistered = false
        }
        runCatching { boxService?.close() }
        boxService = null
        commandServer?.close()
        commandServer = null
        // STOP_FOREGROUND_REMOVE also takes down the notification.
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        service.stopSelf()
        // Stopped is set only after the teardown, so until then onStartCommand sees Stopping and
        // starts nothing.
        setStatus(Status.Stopped)
    }

    fun onDestroy() {
        stopService()
        // Cancels any startService coroutine still running in the scope, after the stop has
        // already set the status.
        scope.cancel()
    }

    private fun setStatus(newStatus: Status) {
        status = newStatus
        // The status travels as its ordinal, and ServiceConnection maps it back through
        // Status.entries.
        service.sendBroadcast(
            Intent(ACTION_STATUS).setPackage(service.packageName).putExtra(EXTRA_STATUS, newStatus.ordinal)
        )
    }

    private fun notification(): Notification {
        // Creating a channel that already exists does no harm, so this runs on every start.
        service.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(
                NOTIFICATION_CHANNEL,
                service.getString(R.string.home_service_channel),
                NotificationManager.IMPORTANCE_LOW
            )
        )
        return Notification.Builder(service, NOTIFICATION_CHANNEL)
            .setSmallIcon(android.R.drawable.ic_lock_lock)
            .setContentTitle(service.getString(R.string.app_name))
            .setContentText(service.getString(R.string.home_service_running))
            .setOngoing(true)
            .build()
    }
}
