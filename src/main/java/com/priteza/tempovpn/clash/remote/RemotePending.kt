package com.priteza.tempovpn.clash.remote

// PENDING: placeholder until the Tempo service issue writes Remote; delete this file then.
object Remote {
    fun launch() {}
}
