/*
 * Implements ITempoManager on the client side by turning each call into a Binder transaction on
 * the wrapped IBinder. Every method obtains a request and a reply Parcel, writes the interface
 * token and then its arguments in a fixed order, and sends them with its own transaction code. It
 * then calls readException so that a failure on the remote side is rethrown here, reads any
 * result, and recycles both parcels in a finally block. Apart from the binder itself, no state is
 * kept between calls. Enum arguments travel as their ordinal numbers, so both ends must list the
 * constants in the same order.
 */
package com.priteza.tempovpn.service.remote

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
import unnamed.transactAndAwait

/**
 * Holds only the remote binder. Passing flags 0 to transact makes a two-way call, so the calling
 * thread waits until the reply Parcel is filled.
 */
class ITempoManagerProxy(val remote: IBinder) : ITempoManager {
    override fun clearOverride(slot: Tempo.OverrideSlot) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            // The token goes first, and the arguments follow in the order the receiving side reads
            // them. That write order is part of the protocol.
            data.writeInterfaceToken(ITempoManagerDelegate.DESCRIPTOR)
            // The slot goes across as its ordinal. For example, the third constant of
            // Tempo.OverrideSlot is written as 2.
            data.writeInt(slot.ordinal)
            remote.transact(ITempoManagerDelegate.TRANSACTION_clearOverride, data, reply, 0)
            // If the remote side wrote an exception, it is rethrown here. Otherwise the reply's
            // read position moves past the exception header, ready for any result.
            reply.readException()
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws. Neither parcel may be used after this.
            data.recycle()
            reply.recycle()
        }
    }

    override suspend fun healthCheck(group: String) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(ITempoManagerDelegate.DESCRIPTOR)
            data.writeString(group)
            // This uses the imported transactAndAwait extension, which takes no flags argument.
            // Because the method is a suspend function, callers must be inside a coroutine.
            remote.transactAndAwait(ITempoManagerDelegate.TRANSACTION_healthCheck, data, reply)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun patchOverride(
        slot: Tempo.OverrideSlot,
        configurationOverride: ConfigurationOverride
    ) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(ITempoManagerDelegate.DESCRIPTOR)
            data.writeInt(slot.ordinal)
            // The override is flattened straight after the slot int, with flags 0, so its fields
            // follow that int in the parcel.
            configurationOverride.writeToParcel(data, 0)
            remote.transact(
                ITempoManagerDelegate.TRANSACTION_patchOverride,
                data,
                reply,
                0
            )
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun patchSelector(group: String, name: String): Boolean {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(ITempoManagerDelegate.DESCRIPTOR)
            data.writeString(group)
            data.writeString(name)
            remote.transact(ITempoManagerDelegate.TRANSACTION_patchSelector, data, reply, 0)
            reply.readException()
            // The boolean result arrives as an int, and any nonzero value becomes true.
            return reply.readInt() != 0
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun queryConfiguration(): UiConfiguration {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(ITempoManagerDelegate.DESCRIPTOR)
            remote.transact(
                ITempoManagerDelegate.TRANSACTION_queryConfiguration,
                data,
                reply, 0
            )
            reply.readException()
            // The CREATOR reads from the reply's current position, which is just after the
            // exception header consumed above.
            return UiConfiguration.CREATOR.createFromParcel(reply)
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun queryOverride(slot: Tempo.OverrideSlot): ConfigurationOverride {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(ITempoManagerDelegate.DESCRIPTOR)
            data.writeInt(slot.ordinal)
            remote.transact(ITempoManagerDelegate.TRANSACTION_queryOverride, data, reply, 0)
            reply.readException()
            return ConfigurationOverride.CREATOR.createFromParcel(reply)
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun queryProviders(): ProviderList {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(ITempoManagerDelegate.DESCRIPTOR)
            remote.transact(ITempoManagerDelegate.TRANSACTION_queryProviders, data, reply, 0)
            reply.readException()
            return ProviderList.CREATOR.createFromParcel(reply)
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun queryProxyGroup(name: String, sort: ProxySort): ProxyGroup {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(ITempoManagerDelegate.DESCRIPTOR)
            data.writeString(name)
            // The sort order travels as its ordinal, after the group name.
            data.writeInt(sort.ordinal)
            remote.transact(ITempoManagerDelegate.TRANSACTION_queryProxyGroup, data, reply, 0)
            reply.readException()
            return ProxyGroup.CREATOR.createFromParcel(reply)
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun queryProxyGroupNames(excludeNotSelectable: Boolean): List<String> {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(ITempoManagerDelegate.DESCRIPTOR)
            // The boolean is sent as 1 or 0, the same convention patchSelector uses when it reads
            // its result.
            data.writeInt(if (excludeNotSelectable) 1 else 0)
            remote.transact(
                ITempoManagerDelegate.TRANSACTION_queryProxyGroupNames,
                data,
                reply,
                0
            )
            reply.readException()
            // The list is prefixed with its count. For example, a reply holding 2 followed by two
            // strings leads to exactly two readString calls.
            val size = reply.readInt()
            val list = ArrayList<String>(size)
            for (i in 0 until size) {
                // A null entry throws NullPointerException after the transaction has already
                // completed, and the finally block still recycles both parcels.
                list.add(reply.readString()!!)
            }
            return list
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun queryTrafficNow(): Long {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(ITempoManagerDelegate.DESCRIPTOR)
            remote.transact(ITempoManagerDelegate.TRANSACTION_queryTrafficNow, data, reply, 0)
            reply.readException()
            // The Long is returned as read, with no unit conversion on this side.
            return reply.readLong()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun queryTrafficTotal(): Long {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(ITempoManagerDelegate.DESCRIPTOR)
            remote.transact(ITempoManagerDelegate.TRANSACTION_queryTrafficTotal, data, reply, 0)
            reply.readException()
            return reply.readLong()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun queryTunnelState(): TunnelState {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(ITempoManagerDelegate.DESCRIPTOR)
            remote.transact(ITempoManagerDelegate.TRANSACTION_queryTunnelState, data, reply, 0)
            reply.readException()
            return TunnelState.CREATOR.createFromParcel(reply)
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun setLogObserver(observer: ILogObserver?) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(ITempoManagerDelegate.DESCRIPTOR)
            // A leading flag tells the remote side whether an observer binder follows
            if (observer != null) {
                data.writeInt(1)
                // writeStrongBinder puts a binder reference for the wrapped observer into the
                // parcel, not a flattened copy of it.
                data.writeStrongBinder(wrap(observer))
            } else {
                // A null observer sends only the 0 flag, and nothing else is written after it.
                data.writeInt(0)
            }
            remote.transact(ITempoManagerDelegate.TRANSACTION_setLogObserver, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override suspend fun updateProvider(type: Provider.Type, name: String) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(ITempoManagerDelegate.DESCRIPTOR)
            // The provider type is written as its ordinal, followed by the name. The receiving
            // side must read them in that order.
            data.writeInt(type.ordinal)
            data.writeString(name)
            // Like healthCheck, this call suspends through transactAndAwait rather than calling
            // transact with a flags value.
            remote.transactAndAwait(ITempoManagerDelegate.TRANSACTION_updateProvider, data, reply)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}
