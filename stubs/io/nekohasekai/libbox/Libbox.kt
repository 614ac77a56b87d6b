// Stand-in for the sing-box core's Android library (libbox, a native library no registry serves):
// the entry points the app calls, doing here what can be done without a TUN device.
package io.nekohasekai.libbox

import java.util.Locale

object Libbox {
    const val CommandStatus = 1
    const val CommandGroup = 2

    /**
     * Turns a JSON array of share links into a sing-box config: one outbound per link that parses
     * (tagged by its name), the direct/block/dns outbounds, a tun inbound and, with [withSelector],
     * a selector "select" over all nodes that the route ends in.
     */
    @JvmStatic
    fun generateConfig(linksJson: String, withSelector: Boolean): String =
        ShareLinks.buildConfig(linksJson, withSelector)

    /** SI units, as sing-box prints traffic: 999 B, 1.5 kB, 12 MB. */
    @JvmStatic
    fun formatBytes(length: Long): String {
        if (length < 1000) return "$length B"
        var value = length.toDouble()
        var unit = 0
        while (value >= 1000 && unit < UNITS.lastIndex) {
            value /= 1000
            unit++
        }
        val pattern = if (value < 10) "%.1f %s" else "%.0f %s"
        return String.format(Locale.ROOT, pattern, value, UNITS[unit])
    }

    @JvmStatic
    fun newService(configContent: String, platformInterface: PlatformInterface): BoxService =
        BoxService(configContent, platformInterface)

    @JvmStatic
    fun newCommandServer(): CommandServer = CommandServer()

    @JvmStatic
    fun newCommandClient(handler: CommandClientHandler, options: CommandClientOptions): CommandClient =
        CommandClient(handler, options)

    @JvmStatic
    fun newStandaloneCommandClient(): StandaloneCommandClient = StandaloneCommandClient()

    private val UNITS = arrayOf("B", "kB", "MB", "GB", "TB", "PB", "EB")
}
