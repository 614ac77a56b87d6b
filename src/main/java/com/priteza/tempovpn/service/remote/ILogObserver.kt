/*
 * Defines the log observer callback and its two Binder sides. The delegate unpacks incoming
 * newItem transactions and hands each message to the observer it wraps. The proxy writes a message
 * into a parcel and sends it to a remote binder. Both sides must agree on DESCRIPTOR and
 * TRANSACTION_newItem.
 */
package com.priteza.tempovpn.service.remote

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.priteza.tempovpn.core.model.LogMessage

/** Receives the core's log messages across the Binder. */
interface ILogObserver {
    fun newItem(log: LogMessage)
}

class ILogObserverDelegate(private val observer: ILogObserver) : Binder(), ILogObserver by observer {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == TRANSACTION_newItem) {
            // Throws SecurityException if the parcel carries a different interface token, so a
            // mismatched caller is rejected before any data is read.
            data.enforceInterface(DESCRIPTOR)
            newItem(LogMessage.CREATOR.createFromParcel(data))
            // reply is null for one-way calls such as the proxy's, so nothing is written in that
            // case.
            reply?.writeNoException()
            return true
        }
        // Any other code, such as the interface query Binder defines, falls through to Binder's
        // default handling.
        return super.onTransact(code, data, reply, flags)
    }

    companion object {
        const val DESCRIPTOR = "com.priteza.tempovpn.service.remote.ILogObserver"
        const val TRANSACTION_newItem = IBinder.FIRST_CALL_TRANSACTION
    }
}

class ILogObserverProxy(val remote: IBinder) : ILogObserver {
    override fun newItem(log: LogMessage) {
        val data = Parcel.obtain()
        try {
            data.writeInterfaceToken(ILogObserverDelegate.DESCRIPTOR)
            log.writeToParcel(data, 0)
            // One-way: the core's log thread never waits on the app.
            remote.transact(ILogObserverDelegate.TRANSACTION_newItem, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}
