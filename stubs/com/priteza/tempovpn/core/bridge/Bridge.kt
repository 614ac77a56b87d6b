// Stand-in for the Tempo core's native bridge (a native proxy core that no registry serves).
// It reads the config.yaml it is given and keeps that config's groups, selection, providers and
// overrides; health checks time a TCP connect to each node, provider updates fetch their URL.
// It runs no tunnel, so its traffic counters stay at zero.
package com.priteza.tempovpn.core.bridge

import com.priteza.tempovpn.core.model.ConfigurationOverride
import com.priteza.tempovpn.core.model.LogMessage
import com.priteza.tempovpn.core.model.Provider
import com.priteza.tempovpn.core.model.Proxy
import com.priteza.tempovpn.core.model.ProxyGroup
import com.priteza.tempovpn.core.model.ProxySort
import com.priteza.tempovpn.core.model.TunnelState
import com.priteza.tempovpn.core.model.UiConfiguration
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.util.Base64
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import unnamed.InstalledApp

object Bridge {
    fun interface Completable {
        fun complete(error: String?)
    }

    fun interface LogListener {
        fun received(message: LogMessage)
    }

    private class Entry(val props: MutableMap<String, String> = LinkedHashMap(), val members: MutableList<String> = ArrayList())

    private class Config(
        val top: Map<String, String>,
        val proxies: List<Entry>,
        val groups: List<Entry>,
        val providers: List<Pair<Provider.Type, Entry>>,
    )

    private var config: Config? = null
    private val selected = HashMap<String, String>()
    private val delays = HashMap<String, Int>()
    private val providerUpdatedAt = HashMap<String, Long>()
    private val overrides = HashMap<Int, ConfigurationOverride>()
    private var logListener: LogListener? = null

    @Volatile
    var installedApps: List<InstalledApp> = emptyList()
        private set

    @Synchronized
    fun nativeReset() {
        config = null
        selected.clear()
        delays.clear()
        providerUpdatedAt.clear()
    }

    fun nativeForceGc() = System.gc()

    fun nativeCoreVersion() = "stand-in"

    fun nativeRivoVersion() = "stand-in"

    fun nativeLoad(completable: Completable, path: String) {
        thread(name = "bridge-load") {
            val error = try {
                val parsed = parse(File(path, "config.yaml").readText())
                synchronized(this) {
                    nativeReset()
                    config = parsed
                }
                log(LogMessage.Level.Info, "Loaded ${parsed.proxies.size} proxies, ${parsed.groups.size} groups")
                null
            } catch (e: Exception) {
                e.message ?: e.toString()
            }
            completable.complete(error)
        }
    }

    fun nativeQueryTrafficNow(): Long = 0

    fun nativeQueryTrafficTotal(): Long = 0

    @Synchronized
    fun nativeQueryTunnelState(): TunnelState = TunnelState(effective().mode ?: TunnelState.Mode.Rule)

    @Synchronized
    fun nativeQueryConfiguration(): UiConfiguration = effective()

    @Synchronized
    fun nativeQueryGroupNames(excludeNotSelectable: Boolean): List<String> =
        config?.groups.orEmpty()
            .filter { !excludeNotSelectable || it.props["type"] == "select" }
            .map { it.props.getValue("name") }

    @Synchronized
    fun nativeQueryGroup(name: String, sort: ProxySort): ProxyGroup {
        val group = group(name) ?: return ProxyGroup("", emptyList(), "")
        val proxies = group.members.map { member ->
            val type = proxy(member)?.props?.get("type") ?: group(member)?.props?.get("type") ?: member
            Proxy(member, member, type, type, delays[member] ?: 0)
        }
        val sorted = when (sort) {
            ProxySort.Default -> proxies
            ProxySort.Title -> proxies.sortedBy { it.title }
            // Untested members (delay 0) come last.
            ProxySort.Delay -> proxies.sortedBy { if (it.delay > 0) it.delay else Int.MAX_VALUE }
        }
        return ProxyGroup(group.props.getValue("type"), sorted, now(group))
    }

    @Synchronized
    fun nativeQueryProviders(): List<Provider> = config?.providers.orEmpty().map { (type, entry) ->
        val name = entry.props.getValue("name")
        val vehicle = when (entry.props["type"]) {
            "http" -> Provider.VehicleType.HTTP
            "file" -> Provider.VehicleType.File
            else -> Provider.VehicleType.Compatible
        }
        Provider(name, type, vehicle, providerUpdatedAt[name] ?: 0)
    }

    @Synchronized
    fun nativePatchSelector(group: String, name: String): Boolean {
        val entry = group(group) ?: return false
        if (entry.props["type"] != "select" || name !in entry.members) return false
        selected[group] = name
        log(LogMessage.Level.Info, "$group selected $name")
        return true
    }

    fun nativeHealthCheck(completable: Completable, group: String) {
        val targets = synchronized(this) {
            group(group)?.members?.mapNotNull { proxy(it) }
        } ?: return completable.complete("group $group not found")
        thread(name = "bridge-health-check") {
            for (target in targets) {
                val server = target.props["server"] ?: continue
                val port = target.props["port"]?.toIntOrNull() ?: continue
                val start = System.nanoTime()
                val delay = try {
                    Socket().use { it.connect(InetSocketAddress(server, port), 5000) }
                    ((System.nanoTime() - start) / 1_000_000).toInt().coerceAtLeast(1)
                } catch (e: Exception) {
                    0
                }
                synchronized(this) { delays[target.props.getValue("name")] = delay }
            }
            log(LogMessage.Level.Info, "Health check of $group done")
            completable.complete(null)
        }
    }

    fun nativeUpdateProvider(completable: Completable, type: Provider.Type, name: String) {
        val entry = synchronized(this) {
            config?.providers?.firstOrNull { it.first == type && it.second.props["name"] == name }?.second
        } ?: return completable.complete("provider $name not found")
        thread(name = "bridge-update-provider") {
            val error = try {
                entry.props["url"]?.let { url -> URL(url).openStream().use { it.readBytes() } }
                synchronized(this) { providerUpdatedAt[name] = System.currentTimeMillis() }
                log(LogMessage.Level.Info, "Provider $name updated")
                null
            } catch (e: Exception) {
                e.message ?: e.toString()
            }
            completable.complete(error)
        }
    }

    @Synchronized
    fun nativeReadOverride(slot: Int): ConfigurationOverride = overrides[slot]?.copy() ?: ConfigurationOverride()

    @Synchronized
    fun nativeWriteOverride(slot: Int, override: ConfigurationOverride) {
        overrides[slot] = override.copy()
    }

    @Synchronized
    fun nativeClearOverride(slot: Int) {
        overrides.remove(slot)
    }

    fun nativeNotifyInstalledAppsChanged(apps: List<InstalledApp>) {
        installedApps = apps.toList()
    }

    @Synchronized
    fun nativeSubscribeLogcat(listener: LogListener?) {
        logListener = listener
    }

    /** Puts a proxy for each node link of [subscription] into the template's `proxies:` line. */
    fun nativeGenerateConfigFromSub(subscription: String, template: String, beta: Boolean, mask: Boolean): String {
        val nodes = subscription.lines().map { it.trim() }.filter { it.isNotEmpty() }.mapNotNull { parseLink(it) }
        val block = nodes.joinToString("\n", prefix = "proxies:\n") { (name, type, server, port) ->
            "  - name: \"$name\"\n    type: $type\n    server: $server\n    port: $port"
        }
        return template.replace(Regex("(?m)^proxies:.*$"), Regex.escapeReplacement(block))
    }

    private fun parseLink(link: String): List<Any>? = try {
        if (link.startsWith("vmess://")) {
            val json = Json.parseToJsonElement(String(Base64.getDecoder().decode(link.removePrefix("vmess://").trim()))).jsonObject
            val server = json.getValue("add").jsonPrimitive.content
            val port = json.getValue("port").jsonPrimitive.content
            listOf(json["ps"]?.jsonPrimitive?.content ?: "$server:$port", "vmess", server, port)
        } else {
            val uri = URI(link)
            val name = uri.rawFragment?.let { URLDecoder.decode(it, "UTF-8") } ?: "${uri.host}:${uri.port}"
            listOf(name, uri.scheme, uri.host, uri.port).takeIf { uri.host != null && uri.port > 0 }
        }
    } catch (e: Exception) {
        null
    }

    private fun log(level: LogMessage.Level, message: String) {
        synchronized(this) { logListener }?.received(LogMessage(level, message, System.currentTimeMillis()))
    }

    private fun effective(): UiConfiguration {
        val top = config?.top.orEmpty()
        val persist = overrides[0]
        val session = overrides[1]
        return UiConfiguration(
            mode = session?.mode ?: persist?.mode
                ?: TunnelState.Mode.entries.firstOrNull { it.name.equals(top["mode"], ignoreCase = true) },
            mixedPort = session?.mixedPort ?: persist?.mixedPort ?: top["mixed-port"]?.toIntOrNull(),
            logLevel = session?.logLevel ?: persist?.logLevel
                ?: LogMessage.Level.entries.firstOrNull { it.name.equals(top["log-level"], ignoreCase = true) },
        )
    }

    private fun group(name: String) = config?.groups?.firstOrNull { it.props["name"] == name }

    private fun proxy(name: String) = config?.proxies?.firstOrNull { it.props["name"] == name }

    private fun now(group: Entry): String = when (group.props["type"]) {
        "select" -> selected[group.props["name"]] ?: group.members.firstOrNull().orEmpty()
        "url-test" -> group.members.filter { (delays[it] ?: 0) > 0 }.minByOrNull { delays.getValue(it) }
            ?: group.members.firstOrNull().orEmpty()
        else -> group.members.firstOrNull().orEmpty()
    }

    private fun unquote(value: String) = value.trim().removeSurrounding("\"").removeSurrounding("'")

    /** Reads the block-style YAML of the configs the app writes. */
    private fun parse(text: String): Config {
        val top = LinkedHashMap<String, String>()
        val proxies = ArrayList<Entry>()
        val groups = ArrayList<Entry>()
        val providers = ArrayList<Pair<Provider.Type, Entry>>()
        var section = ""
        var current: Entry? = null
        for (raw in text.lines()) {
            if (raw.isBlank() || raw.trimStart().startsWith("#")) continue
            val indent = raw.length - raw.trimStart().length
            val line = raw.trim()
            if (indent == 0) {
                section = line.substringBefore(':')
                top[section] = unquote(line.substringAfter(':', ""))
                current = null
                continue
            }
            when (section) {
                "proxies", "proxy-groups" -> when {
                    line.startsWith("- name:") -> current = Entry().also {
                        it.props["name"] = unquote(line.substringAfter("- name:"))
                        (if (section == "proxies") proxies else groups).add(it)
                    }
                    line.startsWith("- ") -> current?.members?.add(unquote(line.removePrefix("- ")))
                    ':' in line -> current?.props?.put(line.substringBefore(':').trim(), unquote(line.substringAfter(':')))
                }
                "proxy-providers", "rule-providers" -> when {
                    indent == 2 && line.endsWith(":") -> current = Entry().also {
                        it.props["name"] = unquote(line.removeSuffix(":"))
                        providers.add((if (section == "proxy-providers") Provider.Type.Proxy else Provider.Type.Rule) to it)
                    }
                    ':' in line -> current?.props?.put(line.substringBefore(':').trim(), unquote(line.substringAfter(':')))
                }
            }
        }
        // A group marked include-all takes every proxy after its listed members.
        for (group in groups) {
            if (group.props["include-all"] == "true") group.members += proxies.map { it.props.getValue("name") } - group.members.toSet()
        }
        return Config(top, proxies, groups, providers)
    }
}
