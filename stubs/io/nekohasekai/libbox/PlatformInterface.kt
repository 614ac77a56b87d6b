// Stand-in for libbox's platform interface: what the core asks of the Android app (here only the
// TUN device), and the options it opens the device with.
package io.nekohasekai.libbox

interface PlatformInterface {
    /** Returns the file descriptor of the established TUN device. */
    fun openTun(options: TunOptions): Int
}

class RoutePrefix(val address: String, val prefix: Int)

class TunOptions(
    val mtu: Int,
    val inet4Address: List<RoutePrefix>,
    val inet4RouteAddress: List<RoutePrefix>,
)
