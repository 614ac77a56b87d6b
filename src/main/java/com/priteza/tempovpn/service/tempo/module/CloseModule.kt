/*
 * Waits for one stop-request broadcast, logs it and enqueues a single RequestClose event, after
 * which run returns and stops listening.
 */
package com.priteza.tempovpn.service.tempo.module

import android.app.Service
import com.priteza.tempovpn.common.constants.Intents
import com.priteza.tempovpn.common.log.Log

class CloseModule(service: Service) : Module<CloseModule.RequestClose>(service) {
    override suspend fun run() {
        val channel = receiveBroadcast { filter ->
            filter.addAction(Intents.ACTION_TEMPO_REQUEST_STOP)
        }
        channel.receive()
        Log.d("User request close")
        enqueueEvent(RequestClose)
    }

    object RequestClose
}
