package com.priteza.tempovpn.start

/** Starts the stand-ins of stubs/ that the app reaches over the network, on this machine. */
object StandIns {
    fun start() {
    }
}
