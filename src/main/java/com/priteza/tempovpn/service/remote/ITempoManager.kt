/*
 * Lists what the app can ask of the core through the service: read-only queries of tunnel state,
 * traffic, groups, configuration and providers; selector and override changes; two suspending
 * operations; and the single log observer. In the service, TempoManager implements it by
 * forwarding each call to the core.
 */
package com.priteza.tempovpn.service.remote

import com.priteza.tempovpn.core.Tempo
import com.priteza.tempovpn.core.model.ConfigurationOverride
import com.priteza.tempovpn.core.model.Provider
import com.priteza.tempovpn.core.model.ProviderList
import com.priteza.tempovpn.core.model.ProxyGroup
import com.priteza.tempovpn.core.model.ProxySort
import com.priteza.tempovpn.core.model.TunnelState
import com.priteza.tempovpn.core.model.UiConfiguration

/** The Tempo core as the service offers it to the app over the Binder. */
interface ITempoManager {
    fun queryTunnelState(): TunnelState
    fun queryTrafficTotal(): Long
    fun queryTrafficNow(): Long
    fun queryProxyGroupNames(excludeNotSelectable: Boolean): List<String>
    fun queryProxyGroup(name: String, proxySort: ProxySort): ProxyGroup
    fun queryConfiguration(): UiConfiguration
    fun queryProviders(): ProviderList

    fun patchSelector(group: String, name: String): Boolean

    /**
     * These two return only when the core's work has finished, not when it has been requested.
     */
    suspend fun healthCheck(group: String)
    suspend fun updateProvider(type: Provider.Type, name: String)

    fun queryOverride(slot: Tempo.OverrideSlot): ConfigurationOverride
    fun patchOverride(slot: Tempo.OverrideSlot, configurationOverride: ConfigurationOverride)
    fun clearOverride(slot: Tempo.OverrideSlot)

    /**
     * In the service implementation, a new observer replaces the old one and null stops
     * forwarding.
     */
    fun setLogObserver(observer: ILogObserver?)
}
