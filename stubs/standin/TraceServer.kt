// Stand-in for the trace page that LocationService reads (/cdn-cgi/trace): a small local HTTP
// server that answers key=value lines, its loc= being the country it was started with.
// Run: java -cp <classes and dependencies> standin.TraceServer <port> <country>
// and point the app at it with -Dtempovpn.trace.base=http://<this machine>:<port>.
package standin

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class TraceServer(port: Int, @Volatile var country: String) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int
        get() = server.address.port

    @Volatile
    var requests = 0
        private set

    init {
        server.createContext("/cdn-cgi/trace") { exchange ->
            requests++
            val body = buildString {
                appendLine("fl=standin")
                appendLine("h=${exchange.requestHeaders.getFirst("Host").orEmpty()}")
                appendLine("ip=${exchange.remoteAddress.address.hostAddress}")
                appendLine("ts=${System.currentTimeMillis() / 1000.0}")
                appendLine("visit_scheme=http")
                appendLine("uag=${exchange.requestHeaders.getFirst("User-Agent").orEmpty()}")
                appendLine("loc=$country")
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/plain")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = TraceServer(args.getOrNull(0)?.toInt() ?: 8081, args.getOrNull(1) ?: "US")
            println("trace stand-in on port ${server.port}, loc=${server.country}")
        }
    }
}
