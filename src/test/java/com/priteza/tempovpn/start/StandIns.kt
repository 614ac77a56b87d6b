package com.priteza.tempovpn.start

import java.net.URI
import standin.TempoApiServer
import standin.TraceServer

/**
 * Starts the stand-ins of stubs/ that the app reaches over the network, on the ports that the
 * settings tempovpn.api.base and tempovpn.trace.base name (tools/start.sh sets both).
 */
object StandIns {
    fun start() {
        // Both properties must hold URLs with an explicit port; without one, URI reports -1.
        val apiPort = URI(System.getProperty("tempovpn.api.base")).port
        val tracePort = URI(System.getProperty("tempovpn.trace.base")).port
        TempoApiServer.main(arrayOf(apiPort.toString()))
        // The country defaults to US.
        TraceServer.main(arrayOf(tracePort.toString(), System.getProperty("start.country") ?: "US"))
    }
}
