/*
 * Reports the VPN service's status to a callback. connect registers for the status broadcasts
 * BoxService sends and then reports the current status straight away. disconnect unregisters. The
 * registered flag makes repeated calls of either method harmless.
 */
package com.priteza.tempovpn.sing.bg

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.priteza.tempovpn.sing.constant.Status

/**
 * Follows the VPN service's status: the current one on connect(), then each change that
 * BoxService broadcasts, until disconnect().
 */
class ServiceConnection(
    private val context: Context,
    private val callback: Callback,
) {

    interface Callback {
        fun onServiceStatusChanged(status: Status)
    }

    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as Stopped, and the ordinal indexes Status.entries, matching
            // how BoxService encodes it.
            val status = intent.getIntExtra(BoxService.EXTRA_STATUS, Status.Stopped.ordinal)
            callback.onServiceStatusChanged(Status.entries[status])
        }
    }

    fun connect() {
        if (!registered) {
            // Registering before reading BoxService.status means a change in between arrives as a
            // broadcast instead of being lost.
            ContextCompat.registerReceiver(
                context, receiver, IntentFilter(BoxService.ACTION_STATUS), ContextCompat.RECEIVER_NOT_EXPORTED
            )
            registered = true
        }
        // Reported even when already registered, so calling connect again refreshes the callback.
        callback.onServiceStatusChanged(BoxService.status)
    }

    fun disconnect() {
        if (registered) {
            context.unregisterReceiver(receiver)
            registered = false
        }
    }
}
