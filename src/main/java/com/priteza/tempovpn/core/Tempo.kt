/*
 * Wraps the native Bridge calls that drive the proxy core: queries of tunnel state, traffic,
 * groups, providers and configuration, selector and override changes, config loads, and the log
 * subscription. Most calls forward straight to Bridge. The asynchronous ones (health check,
 * provider update and load) hand the native side a callback and return a CompletableDeferred that
 * settles when the callback runs. Overrides are addressed by slot, and the slot's ordinal is the
 * number the core receives.
 */
package com.priteza.tempovpn.core

import com.priteza.tempovpn.common.Global
import com.priteza.tempovpn.core.bridge.Bridge
import com.priteza.tempovpn.core.model.ConfigurationOverride
import com.priteza.tempovpn.core.model.LogMessage
import com.priteza.tempovpn.core.model.Provider
import com.priteza.tempovpn.core.model.ProviderList
import com.priteza.tempovpn.core.model.ProxyGroup
import com.priteza.tempovpn.core.model.ProxySort
import com.priteza.tempovpn.core.model.TunnelState
import com.priteza.tempovpn.core.model.UiConfiguration
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import unnamed.InstalledApp

/** The app's entry to the native proxy core. */
object Tempo {
    /**
     * Persist reaches the core as 0 and Session as 1, so reordering the entries changes which slot
     * the core reads and writes.
     */
    enum class OverrideSlot { Persist, Session }

    fun reset() = Bridge.nativeReset()

    fun forceGc() = Bridge.nativeForceGc()

    fun coreVersion(): String = Bridge.nativeCoreVersion()

    fun rivoVersion(): String = Bridge.nativeRivoVersion()

    fun queryTunnelState(): TunnelState = Bridge.nativeQueryTunnelState()

    fun queryTrafficNow(): Long = Bridge.nativeQueryTrafficNow()

    fun queryTrafficTotal(): Long = Bridge.nativeQueryTrafficTotal()

    fun queryGroupNames(excludeNotSelectable: Boolean): List<String> =
        Bridge.nativeQueryGroupNames(excludeNotSelectable)

    fun queryGroup(name: String, sort: ProxySort): ProxyGroup = Bridge.nativeQueryGroup(name, sort)

    fun queryConfiguration(): UiConfiguration = Bridge.nativeQueryConfiguration()

    /**
     * The native list is wrapped in a ProviderList, which is parcelable where a bare list of
     * Provider is not.
     */
    fun queryProviders(): ProviderList = ProviderList(Bridge.nativeQueryProviders())

    fun patchSelector(group: String, name: String): Boolean = Bridge.nativePatchSelector(group, name)

    /**
     * Settles once the core calls back for this group, and fails if it reports an error.
     */
    fun healthCheck(group: String): CompletableDeferred<Unit> =
        completable { Bridge.nativeHealthCheck(it, group) }

    fun updateProvider(type: Provider.Type, name: String): CompletableDeferred<Unit> =
        completable { Bridge.nativeUpdateProvider(it, type, name) }

    /**
     * The slot's ordinal is the key on the native side, for example Session becomes 1.
     */
    fun queryOverride(slot: OverrideSlot): ConfigurationOverride = Bridge.nativeReadOverride(slot.ordinal)

    fun patchOverride(slot: OverrideSlot, configurationOverride: ConfigurationOverride) =
        Bridge.nativeWriteOverride(slot.ordinal, configurationOverride)

    fun clearOverride(slot: OverrideSlot) = Bridge.nativeClearOverride(slot.ordinal)

    /** Loads `config.yaml` of [path]; the result completes once the core has taken it. */
    fun load(path: File): CompletableDeferred<Unit> = completable { Bridge.nativeLoad(it, path.absolutePath) }

    fun notifyInstalledAppsChanged(apps: List<InstalledApp>) = Bridge.nativeNotifyInstalledAppsChanged(apps)

    /** Builds a config from node links, one a line, and the named template among the assets. */
    fun generateConfigFromSub(subscription: String, template: String, beta: Boolean, mask: Boolean): String {
        // The template is read whole from the app's assets and decoded as UTF-8 before the core
        // combines it with the links. A missing asset makes open throw.
        val text = Global.application.assets.open(template).use { it.readBytes().decodeToString() }
        return Bridge.nativeGenerateConfigFromSub(subscription, text, beta, mask)
    }

    /** The core's log from now on; closing the channel ends the subscription. */
    fun subscribeLogcat(): ReceiveChannel<LogMessage> {
        val channel = Channel<LogMessage>(Channel.UNLIMITED)
        // The close handler is installed before subscribing. Closing or cancelling the channel
        // then always passes null to the native side, which ends the subscription.
        channel.invokeOnClose { Bridge.nativeSubscribeLogcat(null) }
        // Each native message is offered without suspending. Because the buffer is unlimited,
        // trySend fails only once the channel is closed.
        Bridge.nativeSubscribeLogcat { channel.trySend(it) }
        return channel
    }

    /**
     * Turns a native callback into a deferred. The Completable given to start completes the
     * deferred when the error is null, and otherwise fails it with the error wrapped in an
     * IllegalStateException. A second callback is ignored, because a CompletableDeferred settles
     * only once.
     */
    private fun completable(start: (Bridge.Completable) -> Unit): CompletableDeferred<Unit> {
        val deferred = CompletableDeferred<Unit>()
        start { error ->
            if (error == null) deferred.complete(Unit) else deferred.completeExceptionally(IllegalStateException(error))
        }
        return deferred
    }
}
