// Stand-in for the app's API server (GET /tempo/v3/list on the ConfigUrl domains). It serves the
// node list file it is given (one share link a line) with each link encrypted by the app's key
// (AES-SIV, Tink, Base64) as the app decrypts it, and the notice file it is given, if any.
// Start: TempoApiServer.main([port] [nodes file] [notice file|none] [key file]); point the app at it
// with the system property tempovpn.api.base=http://127.0.0.1:<port> (or TEMPOVPN_API_BASE).
package standin

import com.google.crypto.tink.subtle.AesSiv
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64

class TempoApiServer(
    port: Int,
    private val nodesFile: File,
    private val noticeFile: File?,
    keyFile: File,
) {
    private val cipher = AesSiv(Base64.getDecoder().decode(keyFile.readText().trim()))
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext(LIST_PATH) { exchange -> exchange.use { handle(it) } }
    }

    fun start(): TempoApiServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestMethod != "GET" || exchange.requestURI.path != LIST_PATH) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        // The files are read on every request, so edits show on the app's next load.
        val links = nodesFile.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
            .map { link -> JsonPrimitive(Base64.getEncoder().encodeToString(cipher.encryptDeterministically(link.toByteArray(), EMPTY))) }
        val body = buildMap {
            put("links", JsonArray(links))
            noticeFile?.let { put("notice", Json.parseToJsonElement(it.readText())) }
        }
        val bytes = JsonObject(body).toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        const val LIST_PATH = "/tempo/v3/list"
        private val EMPTY = ByteArray(0)

        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 8080
            val nodes = File(args.getOrNull(1) ?: "stubs/standin/api-nodes.txt")
            val notice = (args.getOrNull(2) ?: "stubs/standin/api-notice.json").takeIf { it != "none" }?.let(::File)
            val key = File(args.getOrNull(3) ?: "src/main/assets/tempo_app_key")
            val server = TempoApiServer(port, nodes, notice, key).start()
            println("API server stand-in: ${server.baseUrl}$LIST_PATH")
        }
    }
}
