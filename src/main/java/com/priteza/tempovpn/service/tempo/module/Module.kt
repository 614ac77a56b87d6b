package com.priteza.tempovpn.service.tempo.module

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.selects.SelectClause1

/** One part of the service's work; its events tell the host what happened. */
abstract class Module<E>(val service: Service) {
    /**
     * Unlimited, so enqueueEvent never suspends run() while waiting for the host to select.
     */
    private val events = Channel<E>(Channel.UNLIMITED)
    /**
     * Guarded because receiveBroadcast can register from any coroutine while execute's finally
     * block unregisters.
     */
    private val receivers = ArrayList<BroadcastReceiver>()

    /** Selects the next event that [run] enqueued. */
    val onEvent: SelectClause1<E>
        get() = events.onReceive

    protected abstract suspend fun run()

    /**
     * Receivers registered during run() are unregistered whether it returns, throws or is
     * cancelled.
     */
    suspend fun execute() {
        try {
            run()
        } finally {
            synchronized(receivers) {
                receivers.forEach { service.unregisterReceiver(it) }
                receivers.clear()
            }
        }
    }

    /**
     * Intents matching the filter that [configure] fills. With [requireSelf], only broadcasts of
     * this app are received; otherwise system broadcasts too.
     */
    protected fun receiveBroadcast(
        requireSelf: Boolean = true,
        capacity: Int = Channel.CONFLATED,
        configure: (IntentFilter) -> Unit,
    ): ReceiveChannel<Intent> {
        // CONFLATED by default: only the latest intent is kept if the reader falls behind.
        val channel = Channel<Intent>(capacity)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // trySend because onReceive runs on the main thread and must not suspend; a full
                // channel drops the intent.
                channel.trySend(intent)
            }
        }
        val filter = IntentFilter().also(configure)
        val flags = if (requireSelf) ContextCompat.RECEIVER_NOT_EXPORTED else ContextCompat.RECEIVER_EXPORTED
        ContextCompat.registerReceiver(service, receiver, filter, flags)
        synchronized(receivers) { receivers.add(receiver) }
        return channel
    }

    protected suspend fun enqueueEvent(event: E) {
        events.send(event)
    }
}
