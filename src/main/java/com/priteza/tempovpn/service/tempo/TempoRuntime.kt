/*
 * Builds a runtime that, once launched, resets the Tempo core, runs a setup block that installs
 * modules as child coroutines, and resets Tempo again when the run ends. A process-wide lock
 * covers the whole run, so one runtime's final reset finishes before another's first reset.
 */
package com.priteza.tempovpn.service.tempo

import com.priteza.tempovpn.common.log.Log
import com.priteza.tempovpn.core.Tempo
import com.priteza.tempovpn.service.tempo.module.Module
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

//利用协程作用域来实现核心组件的管理
private val globalLock = Mutex()

fun tempoRuntime(scope: CoroutineScope, block: suspend TempoRuntimeScope.() -> Unit): TempoRuntime {
    return object : TempoRuntime {
        override fun launch() {
            scope.launch(Dispatchers.IO) {
                // The lock is held for the entire run, so a second launch waits until this run has
                // finished.
                globalLock.withLock {
                    Log.d("TempoRuntime: initialize")
                    try {
                        val modules = ArrayList<Module<*>>()

                        // 重置 tempo
                        Tempo.reset()
                        Tempo.clearOverride(Tempo.OverrideSlot.Session)

                        block(object : TempoRuntimeScope {
                            // Each module is recorded and executed in its own child coroutine, so
                            // install returns at once.
                            override fun <E, T : Module<E>> install(module: T): T = module.also {
                                // modules run as children of the runtime's own coroutine
                                launch {
                                    modules.add(it)
                                    it.execute()
                                }
                            }
                        })

                        // Once the block returns, cancelling this scope also cancels every
                        // installed module.
                        cancel()
                    } finally {
                        // The job is already cancelled here, so cleanup runs as NonCancellable.
                        withContext(NonCancellable) {
                            Tempo.reset()
                            Tempo.clearOverride(Tempo.OverrideSlot.Session)
                            Log.d("TempoRuntime: destroyed")
                        }
                    }
                }
            }
        }

        /**
         * Forwards straight to Tempo and does not take the lock.
         */
        override fun requestGc() {
            Tempo.forceGc()
        }
    }
}
