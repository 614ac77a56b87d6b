/*
 * Serves an ITempoManager over Android Binder IPC: onTransact decodes each incoming Parcel, calls
 * this object's own interface method, and writes the result into the reply Parcel. Every interface
 * method forwards its arguments unchanged to the wrapped manager, so all real work happens there.
 * A request must start with the DESCRIPTOR token, then carry its arguments in the exact order the
 * branch reads them: enums as ordinals, booleans as ints and strings in sequence. Each reply
 * starts with writeNoException before any payload, and the two suspend calls run inside
 * runTransaction.
 */
package com.priteza.tempovpn.service.remote

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.priteza.tempovpn.core.Tempo
import com.priteza.tempovpn.core.model.ConfigurationOverride
import com.priteza.tempovpn.core.model.Provider
import com.priteza.tempovpn.core.model.ProviderList
import com.priteza.tempovpn.core.model.ProxyGroup
import com.priteza.tempovpn.core.model.ProxySort
import com.priteza.tempovpn.core.model.TunnelState
import com.priteza.tempovpn.core.model.UiConfiguration

/**
 * Acts both as the Binder stub that receives transactions and as an ITempoManager, so onTransact
 * can call the same methods a local caller would.
 */
class ITempoManagerDelegate(private val manager: ITempoManager) : Binder(), ITempoManager {
    companion object {
        /**
         * Interface token checked by enforceInterface on every handled request and returned by
         * getInterfaceDescriptor; a caller must write this same string first.
         */
        @JvmStatic
        val DESCRIPTOR = "com.priteza.tempovpn.service.remote.ITempoManager"

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, so queryTunnelState is
         * FIRST_CALL_TRANSACTION and setLogObserver is FIRST_CALL_TRANSACTION + 13; reordering or
         * inserting one shifts the others and breaks any caller built with the old numbering.
         */
        @JvmStatic
        val TRANSACTION_queryTunnelState = IBinder.FIRST_CALL_TRANSACTION
        @JvmStatic
        val TRANSACTION_queryTrafficTotal = IBinder.FIRST_CALL_TRANSACTION + 1
        @JvmStatic
        val TRANSACTION_queryTrafficNow = IBinder.FIRST_CALL_TRANSACTION + 2
        @JvmStatic
        val TRANSACTION_queryProxyGroupNames = IBinder.FIRST_CALL_TRANSACTION + 3
        @JvmStatic
        val TRANSACTION_queryProxyGroup = IBinder.FIRST_CALL_TRANSACTION + 4
        @JvmStatic
        val TRANSACTION_queryConfiguration = IBinder.FIRST_CALL_TRANSACTION + 5
        @JvmStatic
        val TRANSACTION_queryProviders = IBinder.FIRST_CALL_TRANSACTION + 6
        @JvmStatic
        val TRANSACTION_patchSelector = IBinder.FIRST_CALL_TRANSACTION + 7
        @JvmStatic
        val TRANSACTION_healthCheck = IBinder.FIRST_CALL_TRANSACTION + 8
        @JvmStatic
        val TRANSACTION_updateProvider = IBinder.FIRST_CALL_TRANSACTION + 9
        @JvmStatic
        val TRANSACTION_queryOverride = IBinder.FIRST_CALL_TRANSACTION + 10
        @JvmStatic
        val TRANSACTION_patchOverride = IBinder.FIRST_CALL_TRANSACTION + 11
        @JvmStatic
        val TRANSACTION_clearOverride = IBinder.FIRST_CALL_TRANSACTION + 12
        @JvmStatic
        val TRANSACTION_setLogObserver = IBinder.FIRST_CALL_TRANSACTION + 13
    }

    override fun clearOverride(slot: Tempo.OverrideSlot) {
        return manager.clearOverride(slot)
    }

    /**
     * Returns the same token that onTransact enforces, keeping the descriptor query and the
     * per-call checks consistent.
     */
    override fun getInterfaceDescriptor(): String {
        return DESCRIPTOR
    }

    override suspend fun healthCheck(group: String) {
        return manager.healthCheck(group)
    }

    /**
     * Each branch needs both a matching code and a non-null reply; when reply is null, control
     * falls through to the when below.
     */
    @Suppress("DEPRECATION")
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == TRANSACTION_queryTunnelState && reply != null) {
            data.enforceInterface(DESCRIPTOR)
            val state = queryTunnelState()
            reply.writeNoException()
            state.writeToParcel(reply, 0)
            return true
        }
        if (code == TRANSACTION_queryTrafficTotal && reply != null) {
            data.enforceInterface(DESCRIPTOR)
            val total = queryTrafficTotal()
            reply.writeNoException()
            reply.writeLong(total)
            return true
        }
        if (code == TRANSACTION_queryTrafficNow && reply != null) {
            data.enforceInterface(DESCRIPTOR)
            val now = queryTrafficNow()
            reply.writeNoException()
            reply.writeLong(now)
            return true
        }
        if (code == TRANSACTION_queryProxyGroupNames && reply != null) {
            data.enforceInterface(DESCRIPTOR)
            // A boolean arrives as an int, and any nonzero value counts as true, so both 1 and 5
            // give true.
            val excludeNotSelectable = data.readInt() != 0
            val groupNames = queryProxyGroupNames(excludeNotSelectable)

            reply.writeNoException()
            // The list goes out length-first, so the reader must take the count before the
            // strings; ["a", "b"] is written as 2, "a", "b", and an empty list as just 0.
            reply.writeInt(groupNames.size)
            groupNames.forEach { reply.writeString(it) }

            return true
        }
        if (code == TRANSACTION_queryProxyGroup && reply != null) {
            data.enforceInterface(DESCRIPTOR)
            // A null string from the caller throws here before any reply is written.
            val name = data.readString()!!
            // The enum comes as an ordinal, so both sides need the same constant order; 0 picks
            // the first ProxySort, and an out-of-range value throws ArrayIndexOutOfBoundsException
            // out of onTransact.
            val proxySort = ProxySort.values()[data.readInt()]
            val group = queryProxyGroup(name, proxySort)
            reply.writeNoException()
            group.writeToParcel(reply, 0)
            return true
        }
        if (code == TRANSACTION_queryConfiguration && reply != null) {
            data.enforceInterface(DESCRIPTOR)
            val configuration = queryConfiguration()
            reply.writeNoException()
            configuration.writeToParcel(reply, 0)
            return true
        }
        if (code == TRANSACTION_queryProviders && reply != null) {
            data.enforceInterface(DESCRIPTOR)
            val providers = queryProviders()
            reply.writeNoException()
            providers.writeToParcel(reply, 0)
            return true
        }
        if (code == TRANSACTION_patchSelector && reply != null) {
            data.enforceInterface(DESCRIPTOR)
            val group = data.readString()!!
            val name = data.readString()!!
            val success = patchSelector(group, name)
            reply.writeNoException()
            // The Boolean result is sent as 1 or 0, matching how booleans are read in this method.
            reply.writeInt(if (success) 1 else 0)
            return true
        }
        if (code == TRANSACTION_healthCheck && reply != null) {
            data.enforceInterface(DESCRIPTOR)
            val name = data.readString()!!
            // healthCheck suspends, so it runs inside the block given to runTransaction, and
            // writeNoException goes into the reply only after healthCheck returns.
            runTransaction(data, reply) { parcel ->
                healthCheck(name)
                parcel.writeNoException()
            }
            return true
        }
        if (code == TRANSACTION_updateProvider && reply != null) {
            data.enforceInterface(DESCRIPTOR)
            // The type ordinal is read before the name, so the caller must write them in that
            // order.
            val type = Provider.Type.values()[data.readInt()]
            val name = data.readString()!!
            runTransaction(data, reply) { parcel ->
                updateProvider(type, name)
                parcel.writeNoException()
            }
            return true
        }
        if (code == TRANSACTION_queryOverride && reply != null) {
            data.enforceInterface(DESCRIPTOR)
            // The slot is sent as an OverrideSlot ordinal, and the whole ConfigurationOverride is
            // returned.
            val configurationOverride = queryOverride(Tempo.OverrideSlot.values()[data.readInt()])
            reply.writeNoException()
            configurationOverride.writeToParcel(reply, 0)
            return true
        }
        if (code == TRANSACTION_patchOverride && reply != null) {
            data.enforceInterface(DESCRIPTOR)
            val slot = Tempo.OverrideSlot.values()[data.readInt()]
            // The override value is parsed from the data left after the slot int, so the slot must
            // come first.
            val overrideValue = ConfigurationOverride.CREATOR.createFromParcel(data)
            patchOverride(slot, overrideValue)
            reply.writeNoException()
            return true
        }
        if (code == TRANSACTION_clearOverride && reply != null) {
            data.enforceInterface(DESCRIPTOR)
            clearOverride(Tempo.OverrideSlot.values()[data.readInt()])
            reply.writeNoException()
            return true
        }
        if (code == TRANSACTION_setLogObserver && reply != null) {
            data.enforceInterface(DESCRIPTOR)
            // A leading flag says whether a binder follows; with 0 no binder is read and null is
            // passed on.
            val hasObserver = data.readInt() != 0
            val observer = if (hasObserver) {
                data.readStrongBinder()
                    .unwrap(ILogObserver::class)
            } else null

            setLogObserver(observer)
            reply.writeNoException()
            return true
        }
        // A known transaction without a reply parcel is not handled
        return when (code) {
            // Any code not listed here goes to Binder's default onTransact.
            TRANSACTION_queryTunnelState,
            TRANSACTION_queryTrafficTotal,
            TRANSACTION_queryTrafficNow,
            TRANSACTION_queryProxyGroupNames,
            TRANSACTION_queryProxyGroup,
            TRANSACTION_queryConfiguration,
            TRANSACTION_queryProviders,
            TRANSACTION_patchSelector,
            TRANSACTION_healthCheck,
            TRANSACTION_updateProvider,
            TRANSACTION_queryOverride,
            TRANSACTION_patchOverride,
            TRANSACTION_clearOverride,
            TRANSACTION_setLogObserver -> false
            else -> super.onTransact(code, data, reply, flags)
        }
    }

    /**
     * As with the other interface methods, this forwards straight to manager; onTransact reaches
     * manager only through these methods.
     */
    override fun patchOverride(slot: Tempo.OverrideSlot, configurationOverride: ConfigurationOverride) {
        return manager.patchOverride(slot, configurationOverride)
    }

    override fun patchSelector(group: String, name: String): Boolean {
        return manager.patchSelector(group, name)
    }

    override fun queryConfiguration(): UiConfiguration {
        return manager.queryConfiguration()
    }

    override fun queryOverride(slot: Tempo.OverrideSlot): ConfigurationOverride {
        return manager.queryOverride(slot)
    }

    override fun queryProviders(): ProviderList {
        return manager.queryProviders()
    }

    override fun queryProxyGroup(name: String, proxySort: ProxySort): ProxyGroup {
        return manager.queryProxyGroup(name, proxySort)
    }

    /**
     * Returns the manager's list as is; onTransact sends its size and then each name.
     */
    override fun queryProxyGroupNames(excludeNotSelectable: Boolean): List<String> {
        return manager.queryProxyGroupNames(excludeNotSelectable)
    }

    override fun queryTrafficNow(): Long {
        return manager.queryTrafficNow()
    }

    override fun queryTrafficTotal(): Long {
        return manager.queryTrafficTotal()
    }

    override fun queryTunnelState(): TunnelState {
        return manager.queryTunnelState()
    }

    /**
     * Observer is null when the caller sent a 0 flag, and that null is forwarded to manager.
     */
    override fun setLogObserver(observer: ILogObserver?) {
        return manager.setLogObserver(observer)
    }

    /**
     * Being suspend, this is reached from onTransact only through runTransaction, as healthCheck
     * is.
     */
    override suspend fun updateProvider(type: Provider.Type, name: String) {
        return manager.updateProvider(type, name)
    }
}
