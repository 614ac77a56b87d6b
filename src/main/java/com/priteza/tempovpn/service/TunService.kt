/*
 * Runs the core as a VPN service. The runtime installs the close, configuration and app list cache
 * modules, announces the start, and then waits for whichever of the close or configuration modules
 * emits an event first. That event sets the stop reason, which onDestroy broadcasts after it
 * cancels the scope the runtime was built on.
 */
package com.priteza.tempovpn.service

import android.content.Intent
import android.net.VpnService
import com.priteza.tempovpn.service.tempo.module.AppListCacheModule
import com.priteza.tempovpn.service.tempo.module.CloseModule
import com.priteza.tempovpn.service.tempo.module.ConfigurationModule
import com.priteza.tempovpn.service.tempo.tempoRuntime
import com.priteza.tempovpn.service.util.sendTempoStarted
import com.priteza.tempovpn.service.util.sendTempoStopped
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.selects.select

/** The VPN service: runs the core with its modules until the user or a failure stops it. */
class TunService : VpnService() {
    private val self = this
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Keeps the runtime from starting twice, because onStartCommand runs again for each start
     * request this instance receives.
     */
    private var launched = false
    private var reason: String? = null

    private val runtime = tempoRuntime(scope) {
        val close = install(CloseModule(self))
        val configuration = install(ConfigurationModule(self))
        install(AppListCacheModule(self))

        sendTempoStarted()
        // Runs until the user asks to stop (no reason) or the configuration fails to load.
        reason = select {
            close.onEvent { null }
            configuration.onEvent { it.message }
        }
        // stopSelf leads to onDestroy, which sends the reason chosen just above.
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!launched) {
            launched = true
            runtime.launch()
        }
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY
    }

    override fun onLowMemory() {
        runtime.requestGc()
        super.onLowMemory()
    }

    override fun onDestroy() {
        scope.cancel()
        // reason is still null if the service is destroyed before select returns.
        sendTempoStopped(reason)
        super.onDestroy()
    }
}
