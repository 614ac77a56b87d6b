// Stand-in for the TUN device of the libbox stand-in: a loopback TCP port standing for the
// device's traffic. Each connection made to it is relayed to the node the route selects (its server
// and port), and the bytes passed each way are counted as the service's traffic.
package io.nekohasekai.libbox

import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

class TunStandIn internal constructor(private val service: BoxService) {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    internal fun start() {
        current = this
        thread(isDaemon = true, name = "tun-stand-in") {
            while (!server.isClosed) {
                val inbound = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { relay(inbound) }
            }
        }
    }

    internal fun close() {
        if (current === this) current = null
        server.close()
    }

    private fun relay(inbound: Socket) {
        inbound.use {
            val node = service.routedNode()?.takeIf { it.server != null } ?: return
            Socket(node.server, node.port).use { outbound ->
                val up = thread(isDaemon = true) { pump(inbound.getInputStream(), outbound.getOutputStream(), service.uplinkTotal, outbound) }
                pump(outbound.getInputStream(), inbound.getOutputStream(), service.downlinkTotal, inbound)
                up.join()
            }
        }
    }

    private fun pump(from: InputStream, to: OutputStream, counter: AtomicLong, target: Socket) {
        val buffer = ByteArray(8192)
        runCatching {
            while (true) {
                val n = from.read(buffer)
                if (n < 0) break
                to.write(buffer, 0, n)
                to.flush()
                counter.addAndGet(n.toLong())
            }
        }
        runCatching { target.shutdownOutput() }
    }

    companion object {
        /** The device's traffic enters here while a service runs: connect a socket to it. */
        @JvmStatic
        val address: InetSocketAddress?
            get() = current?.server?.localSocketAddress as InetSocketAddress?

        @Volatile
        private var current: TunStandIn? = null
    }
}
