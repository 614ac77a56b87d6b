/*
 * Forwards each query and change from the manager interface straight to the Tempo core, in the
 * service process. The health check and provider update suspend on the core's deferred results.
 * Override changes are followed by a broadcast to this app's receivers so that other components
 * can reload. The one log subscription lives in logs and is replaced under the object's lock. Its
 * forwarding coroutine runs in scope, on the IO dispatcher with a supervisor job, so one failed
 * forwarder does not cancel the scope.
 */
package com.priteza.tempovpn.service

import android.content.Context
import android.os.RemoteException
import com.priteza.tempovpn.core.Tempo
import com.priteza.tempovpn.core.model.ConfigurationOverride
import com.priteza.tempovpn.core.model.LogMessage
import com.priteza.tempovpn.core.model.Provider
import com.priteza.tempovpn.core.model.ProviderList
import com.priteza.tempovpn.core.model.ProxyGroup
import com.priteza.tempovpn.core.model.ProxySort
import com.priteza.tempovpn.core.model.TunnelState
import com.priteza.tempovpn.core.model.UiConfiguration
import com.priteza.tempovpn.service.remote.ILogObserver
import com.priteza.tempovpn.service.remote.ITempoManager
import com.priteza.tempovpn.service.util.sendOverrideChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The service-side [ITempoManager]: each call goes to the core. */
class TempoManager(private val context: Context) : ITempoManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var logs: ReceiveChannel<LogMessage>? = null

    override fun queryTunnelState(): TunnelState = Tempo.queryTunnelState()

    override fun queryTrafficTotal(): Long = Tempo.queryTrafficTotal()

    override fun queryTrafficNow(): Long = Tempo.queryTrafficNow()

    override fun queryProxyGroupNames(excludeNotSelectable: Boolean): List<String> =
        Tempo.queryGroupNames(excludeNotSelectable)

    override fun queryProxyGroup(name: String, proxySort: ProxySort): ProxyGroup =
        Tempo.queryGroup(name, proxySort)

    override fun queryConfiguration(): UiConfiguration = Tempo.queryConfiguration()

    override fun queryProviders(): ProviderList = Tempo.queryProviders()

    override fun patchSelector(group: String, name: String): Boolean = Tempo.patchSelector(group, name)

    /**
     * Suspends until the core's deferred completes, and a failure inside the deferred is rethrown
     * to the caller here.
     */
    override suspend fun healthCheck(group: String) = Tempo.healthCheck(group).await()

    override suspend fun updateProvider(type: Provider.Type, name: String) =
        Tempo.updateProvider(type, name).await()

    override fun queryOverride(slot: Tempo.OverrideSlot): ConfigurationOverride = Tempo.queryOverride(slot)

    override fun patchOverride(slot: Tempo.OverrideSlot, configurationOverride: ConfigurationOverride) {
        Tempo.patchOverride(slot, configurationOverride)
        // The broadcast is sent only after the patch has been applied, so receivers that query
        // again see the new override.
        context.sendOverrideChanged()
    }

    override fun clearOverride(slot: Tempo.OverrideSlot) {
        Tempo.clearOverride(slot)
        context.sendOverrideChanged()
    }

    /**
     * The lock keeps two calls from both cancelling the same old channel and each installing a new
     * one, which would leave a subscription that nothing cancels.
     */
    @Synchronized
    override fun setLogObserver(observer: ILogObserver?) {
        // Cancelled here, not in the forwarding job, so the old subscription is gone before a new one starts.
        logs?.cancel()
        // A null observer only stops forwarding: the old channel is cancelled above and logs
        // becomes null.
        logs = observer?.let {
            Tempo.subscribeLogcat().also { channel ->
                scope.launch {
                    try {
                        // The loop ends when the channel is cancelled, either by the next
                        // setLogObserver call or by the catch below.
                        for (log in channel) observer.newItem(log)
                    } catch (e: RemoteException) {
                        // The app's process is gone: its observer can take no more logs.
                        channel.cancel()
                    }
                }
            }
        }
    }
}
