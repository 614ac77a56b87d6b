// Stand-in for libbox's box service: it keeps the outbounds, groups and selections of the config it
// was started with, runs URL tests as TCP connect times to each node, and counts the traffic of its
// tunnel stand-in (TunStandIn), which relays to the node the route selects.
package io.nekohasekai.libbox

import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.atomic.AtomicLong

class BoxService internal constructor(configContent: String, private val platformInterface: PlatformInterface) {

    internal class Node(val tag: String, val type: String, val server: String?, val port: Int)

    private class GroupState(val tag: String, val type: String, val items: List<String>, var selected: String)

    private class TestResult(val time: Long, val delay: Int)

    private val outbounds = LinkedHashMap<String, Node>()
    private val groups = mutableListOf<GroupState>()
    private val results = HashMap<String, TestResult>()
    private val finalTag: String?
    private val tunOptions: TunOptions
    private var tun: TunStandIn? = null

    internal val uplinkTotal = AtomicLong()
    internal val downlinkTotal = AtomicLong()

    init {
        val config = JSONObject(configContent)
        // A config with no outbounds is rejected here; sing-box accepts it and falls back to a
        // default direct outbound.
        val list = config.optJSONArray("outbounds") ?: throw IllegalArgumentException("config: missing outbounds")
        for (i in 0 until list.length()) {
            val outbound = list.getJSONObject(i)
            val tag = outbound.getString("tag")
            val type = outbound.getString("type")
            if (type == "selector" || type == "urltest") {
                val members = outbound.getJSONArray("outbounds")
                val items = (0 until members.length()).map { members.getString(it) }
                if (items.isEmpty()) throw IllegalArgumentException("outbound/$type[$tag]: missing outbounds")
                groups += GroupState(tag, type, items, outbound.optString("default").ifEmpty { items.first() })
            } else {
                outbounds[tag] = Node(tag, type, outbound.optString("server").ifEmpty { null }, outbound.optInt("server_port"))
            }
        }
        for (group in groups) {
            group.items.firstOrNull { it !in outbounds && groups.none { g -> g.tag == it } }
                ?.let { throw IllegalArgumentException("outbound/${group.type}[${group.tag}]: outbound not found: $it") }
        }
        finalTag = config.optJSONObject("route")?.optString("final")?.ifEmpty { null }
        val inbound = config.optJSONArray("inbounds")?.let { inbounds ->
            (0 until inbounds.length()).map { inbounds.getJSONObject(it) }.firstOrNull { it.optString("type") == "tun" }
        }
        val addresses = inbound?.optJSONArray("address")?.let { a -> (0 until a.length()).map { prefix(a.getString(it)) } }
        tunOptions = TunOptions(
            mtu = inbound?.optInt("mtu", 9000) ?: 9000,
            inet4Address = addresses ?: listOf(prefix("172.19.0.1/30")),
            inet4RouteAddress = if (inbound?.optBoolean("auto_route") == true) listOf(prefix("0.0.0.0/0")) else emptyList(),
        )
    }

    fun start() {
        platformInterface.openTun(tunOptions)
        tun = TunStandIn(this).also { it.start() }
    }

    fun close() {
        tun?.close()
        tun = null
    }

    @Synchronized
    internal fun selectOutbound(groupTag: String, outboundTag: String) {
        val group = groups.firstOrNull { it.tag == groupTag && it.type == "selector" }
            ?: throw IllegalArgumentException("selector not found: $groupTag")
        if (outboundTag !in group.items) throw IllegalArgumentException("outbound not found in selector: $outboundTag")
        group.selected = outboundTag
    }

    internal fun urlTest(groupTag: String) {
        val items = synchronized(this) { groups.firstOrNull { it.tag == groupTag } }?.items
            ?: throw IllegalArgumentException("outbound group not found: $groupTag")
        for (tag in items) {
            val node = outbounds[tag] ?: continue
            val delay = connectDelay(node)
            synchronized(this) {
                if (delay == null) results.remove(tag) else results[tag] = TestResult(System.currentTimeMillis() / 1000, delay)
            }
        }
        synchronized(this) {
            // A urltest group follows its fastest tested member.
            groups.filter { it.type == "urltest" }.forEach { group ->
                group.items.filter { it in results }.minByOrNull { results.getValue(it).delay }?.let { group.selected = it }
            }
        }
    }

    @Synchronized
    internal fun outboundGroups(): List<OutboundGroup> = groups.map { group ->
        OutboundGroup(
            group.tag, group.type, group.type == "selector", group.selected, true,
            group.items.map { tag ->
                val result = results[tag]
                OutboundGroupItem(tag, outbounds[tag]?.type ?: groups.first { it.tag == tag }.type, result?.time ?: 0, result?.delay ?: 0)
            },
        )
    }

    /** The node the route ends in: the final outbound, through each group's selection. */
    @Synchronized
    internal fun routedNode(): Node? {
        // With no route final, this takes the first group before any plain outbound; sing-box uses
        // the first outbound in the list, whatever its type.
        var tag = finalTag ?: groups.firstOrNull()?.tag ?: outbounds.keys.firstOrNull()
        repeat(groups.size + 1) {
            val group = groups.firstOrNull { it.tag == tag } ?: return outbounds[tag]
            tag = group.selected
        }
        return null
    }

    // Delay in whole milliseconds, rounded up so a reachable node never reads 0; null if unreachable.
    private fun connectDelay(node: Node): Int? {
        val server = node.server ?: return null
        return runCatching {
            Socket().use { socket ->
                val start = System.nanoTime()
                socket.connect(InetSocketAddress(server, node.port), URL_TEST_TIMEOUT)
                ((System.nanoTime() - start + 999_999) / 1_000_000).toInt()
            }
        }.getOrNull()
    }

    private fun prefix(text: String) = RoutePrefix(text.substringBefore('/'), text.substringAfter('/', "32").toInt())

    private companion object {
        const val URL_TEST_TIMEOUT = 5000
    }
}
