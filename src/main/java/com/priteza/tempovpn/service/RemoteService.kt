package com.priteza.tempovpn.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.priteza.tempovpn.service.remote.ITempoManagerDelegate

/** Serves the core to the app's process over the Binder. */
class RemoteService : Service() {
    /**
     * Built on the first bind; later binds get the same binder and the same manager.
     */
    private val binder by lazy { ITempoManagerDelegate(TempoManager(this)) }

    override fun onBind(intent: Intent?): IBinder = binder
}
