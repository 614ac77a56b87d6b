package com.priteza.tempovpn.service.tempo

import com.priteza.tempovpn.service.tempo.module.Module

/** A started core with its modules; [launch] starts it, cancelling its scope stops it. */
interface TempoRuntime {
    fun launch()
    /**
     * Asks the core to collect garbage; TunService calls it on low memory.
     */
    fun requestGc()
}

interface TempoRuntimeScope {
    /** Runs [module] for as long as the runtime runs. */
    fun <E, T : Module<E>> install(module: T): T
}
