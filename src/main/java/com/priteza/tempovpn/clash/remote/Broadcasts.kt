package com.priteza.tempovpn.clash.remote

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.priteza.tempovpn.common.constants.Intents
import java.util.UUID

/** Receives the service's broadcasts in the app's process and hands them to the observers. */
class Broadcasts(private val context: Context) {
    interface Observer {
        fun onServiceRecreated()
        fun onStarted()
        fun onStopped(cause: String?)
        fun onProfileChanged()
        fun onProfileLoaded()
        fun onProfileUpdateCompleted(uuid: UUID) {}
        fun onProfileUpdateFailed(uuid: UUID, reason: String?) {}
    }

    private val observers = LinkedHashSet<Observer>()
    private var registered = false

    /** Whether the last broadcast of the service said the core was started. */
    var tempoRunning = false
        private set

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intents.ACTION_SERVICE_RECREATED -> {
                    tempoRunning = false
                    observers.toList().forEach { it.onServiceRecreated() }
                }
                Intents.ACTION_TEMPO_STARTED -> {
                    tempoRunning = true
                    observers.toList().forEach { it.onStarted() }
                }
                Intents.ACTION_TEMPO_STOPPED -> {
                    tempoRunning = false
                    val cause = intent.getStringExtra(Intents.EXTRA_STOP_REASON)
                    observers.toList().forEach { it.onStopped(cause) }
                }
                Intents.ACTION_PROFILE_CHANGED -> observers.toList().forEach { it.onProfileChanged() }
                Intents.ACTION_PROFILE_LOADED -> observers.toList().forEach { it.onProfileLoaded() }
            }
        }
    }

    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }

    fun register() {
        if (registered) return
        val filter = IntentFilter().apply {
            addAction(Intents.ACTION_SERVICE_RECREATED)
            addAction(Intents.ACTION_TEMPO_STARTED)
            addAction(Intents.ACTION_TEMPO_STOPPED)
            addAction(Intents.ACTION_PROFILE_CHANGED)
            addAction(Intents.ACTION_PROFILE_LOADED)
        }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        registered = true
    }

    fun unregister() {
        if (!registered) return
        context.unregisterReceiver(receiver)
        registered = false
    }
}
