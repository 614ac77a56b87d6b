/*
 * Builds a YAML proxy configuration and loads it into the Tempo core once at start and again after
 * each profile or override broadcast. run waits on either the broadcast channel or the reload
 * channel, writes tempo/config.yaml under filesDir, awaits Tempo.load, then publishes the profile.
 * The source text is generated from the stored subscription text or taken from a fixed fallback,
 * then rule lines are filtered and the mode line is set from the stored location and routing mode.
 * Any exception enqueues a LoadException and ends run.
 */
package com.priteza.tempovpn.service.tempo.module

import android.app.Service
import android.content.IntentFilter
import com.priteza.tempovpn.common.constants.Intents
import com.priteza.tempovpn.common.log.Log
import com.priteza.tempovpn.core.Tempo
import com.priteza.tempovpn.service.StatusProvider
import com.priteza.tempovpn.service.store.ServiceStore
import com.priteza.tempovpn.service.util.sendProfileLoaded
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.selects.select
import java.util.UUID

class ConfigurationModule(service: Service) : Module<ConfigurationModule.LoadException>(service) {

    data class LoadException(val message: String)

    /**
     * Conflated, so pending reload signals collapse into one.
     */
    private val reload = Channel<Unit>(Channel.CONFLATED)

    override suspend fun run() {
        val invalidate = receiveBroadcast {
            addIntentActions(it)
        }

        /**
         * Primes reload so the first select returns at once and a config is built without waiting
         * for a broadcast.
         */
        reload.trySend(Unit)

        /**
         * Created once per run, so every profile-loaded broadcast from this loop carries the same
         * id.
         */
        val profileUUID = UUID.randomUUID()
        val store = ServiceStore(service)

        while (true) {
            // Either source only triggers a rebuild; the received values are ignored.
            select {
                invalidate.onReceive {
                }
                reload.onReceive {
                }
            }

            try {
                val targetDir = service.filesDir.resolve("tempo")
                val configFile = targetDir.resolve("config.yaml")
                val templateDir = targetDir.resolve("templates")
                val subsDir = targetDir.resolve("subs")

                if (!targetDir.exists()) targetDir.mkdirs()
                if (!templateDir.exists()) templateDir.mkdirs()
                if (!subsDir.exists()) subsDir.mkdirs()

                val sourceConfig: String = store.subscriptionUrl.let { subUrl ->
                    if (subUrl.isNotBlank()) {
                        // Counts non-blank lines for the log only; for example, "a\n\nb" gives 2.
                        val nodeCount = subUrl.lineSequence().filter { it.isNotBlank() }.count()
                        Log.d("Generating config from $nodeCount subscription entries")
                        val generated = Tempo.generateConfigFromSub(
                            subUrl,
                            "template_meta.yaml",
                            store.tempoBetaConfig,
                            store.selectedNodeIsMask
                        )
                        if (generated.isNotBlank()) generated
                        else {
                            Log.w("Generated config is blank, fallback to template")
                            generateFallbackConfig()
                        }
                    } else {
                        generateFallbackConfig()
                    }
                }

                // 移除 GEOSITE 规则
                val cleanedConfig = removeGeositeRules(sourceConfig)
                
                val userLocation = store.validUserLocation
                // Rule mode needs a non-null location and a routing mode other than "Global" in
                // any letter case; with a null location the mode is always global.
                val useRuleMode = userLocation != null && !store.routingMode.equals("Global", ignoreCase = true)
                val mode = if (useRuleMode) "rule" else "global"
                
                var finalConfig = if (useRuleMode) {
                    val regex = Regex("GEOIP,(?:AUTO|USER-LOC),DIRECT")
                    // Rewrites both GEOIP,AUTO,DIRECT and GEOIP,USER-LOC,DIRECT to the stored
                    // location; for location XX, the result is GEOIP,XX,DIRECT.
                    cleanedConfig.replace(regex, "GEOIP,${requireNotNull(userLocation)},DIRECT")
                } else {
                    removeUserLocationRules(cleanedConfig)
                }

                if (!useRuleMode) {
                    finalConfig = removeGFWRules(finalConfig)
                }
                
                // contains matches "mode:" anywhere, but the regex only replaces a line that
                // starts with it, so an indented-only match leaves the text unchanged and adds no
                // line.
                finalConfig = if (finalConfig.contains("mode:")) {
                    finalConfig.replace(Regex("(?m)^mode:\\s*\\w+"), "mode: $mode")
                } else {
                    "mode: $mode\n$finalConfig"
                }

                configFile.writeText(finalConfig)
                Log.e("[Mihomo配置] 连接模式=$mode,配置文件=${configFile.absolutePath}")
                
                // Awaited so the profile name and broadcast follow a completed load.
                Tempo.load(targetDir).await()

                StatusProvider.currentProfile = "config.yaml"
                sendProfileLoaded(service, profileUUID)
                Log.d("Profile loaded successfully")
            } catch (exception: Exception) {
                enqueueEvent(LoadException(exception.message ?: "Unknown"))

                // Leaving run stops the loop, so later broadcasts cause no reload.
                return
            }
        }
    }

    private fun removeGeositeRules(config: String): String {
        // Removes whole list lines beginning with "- GEOSITE," at any indentation, together with
        // their line break.
        return config.replace(Regex("(?m)^[ \\t]*-[ \\t]*GEOSITE,.*(?:\\r?\\n)?"), "")
    }

    private fun removeUserLocationRules(config: String): String {
        // Used only in global mode, where no location replacement happens.
        return config.replace(Regex("(?m)^[ \\t]*-[ \\t]*GEOIP,(?:AUTO|USER-LOC),DIRECT[ \\t]*(?:\\r?\\n)?"), "")
    }

    private fun removeGFWRules(config: String): String {
        return config.replace(Regex("(?m)^[ \\t]*-[ \\t]*(?:DOMAIN-SUFFIX,(?:vungle\\.com|liftoff\\.io),Proxy|DOMAIN-KEYWORD,(?:googleads|doubleclick|googlesyndication|gvt1|gstatic|liftoff|vungle),Proxy)[ \\t]*(?:\\r?\\n)?"), "")
    }

    private fun generateFallbackConfig(): String {
        // Sends all traffic through one direct node in the Proxy group; its mode line is
        // overwritten later.
        return """
            mixed-port: 4088
            allow-lan: true
            mode: rule
            log-level: silent
            proxies:
              - name: "Direct Node"
                type: direct
            proxy-groups:
              - name: Proxy
                type: select
                proxies:
                  - "Direct Node"
            rules:
              - MATCH,Proxy
        """.trimIndent()
    }

    companion object {
        /**
         * These two actions make up the invalidate broadcast filter.
         */
        private fun addIntentActions(filter: IntentFilter) {
            filter.addAction(Intents.ACTION_PROFILE_CHANGED)
            filter.addAction(Intents.ACTION_OVERRIDE_CHANGED)
        }
    }
}
