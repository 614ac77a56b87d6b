/*
 * Binds the app to RemoteService with a reference count and publishes the connected manager as a
 * StateFlow. bind and unbind are synchronized and must be paired: the first bind opens the
 * binding, and the last unbind closes it and clears the manager. The connection callbacks set the
 * flow when the system connects and clear it when the service is lost.
 */
package com.priteza.tempovpn.clash.remote

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import com.priteza.tempovpn.common.util.intent
import com.priteza.tempovpn.service.RemoteService
import com.priteza.tempovpn.service.remote.ITempoManager
import com.priteza.tempovpn.service.remote.unwrap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app's connection to [RemoteService]; bound while anyone holds a [bind]. */
class Service(private val context: Context) {
    /**
     * Collectors of remote see every change: the unwrapped manager on connect, and null on
     * disconnect or on the final unbind.
     */
    private val manager = MutableStateFlow<ITempoManager?>(null)
    private var bindings = 0

    /** The service's manager while connected, else null. */
    val remote: StateFlow<ITempoManager?> = manager

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            manager.value = service?.unwrap(ITempoManager::class)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            manager.value = null
        }
    }

    @Synchronized
    fun bind() {
        // Only the first holder binds. BIND_AUTO_CREATE creates the service if it is not running.
        if (bindings++ == 0) context.bindService(RemoteService::class.intent, connection, Context.BIND_AUTO_CREATE)
    }

    @Synchronized
    fun unbind() {
        // An unbind with no binding held is ignored, so the count never goes below zero.
        if (bindings == 0) return
        if (--bindings == 0) {
            context.unbindService(connection)
            // unbindService does not call onServiceDisconnected, so the value is cleared here.
            manager.value = null
        }
    }
}
