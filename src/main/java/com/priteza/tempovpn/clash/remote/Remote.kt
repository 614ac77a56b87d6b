package com.priteza.tempovpn.clash.remote

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.priteza.tempovpn.common.Global

/** The app process's side of the Tempo service. */
object Remote {
    val broadcasts = Broadcasts(Global.application)
    val service = Service(Global.application)

    /** Keeps the service bound and its broadcasts received while the app is in the foreground. */
    fun launch() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                broadcasts.register()
                service.bind()
            }

            override fun onStop(owner: LifecycleOwner) {
                service.unbind()
                broadcasts.unregister()
            }
        })
    }
}
