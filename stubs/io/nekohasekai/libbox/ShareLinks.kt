// Part of the libbox stand-in: parses proxy share links (vless, vmess, trojan, ss, hysteria2,
// tuic, socks, http) into sing-box outbounds and builds the config around them.
package io.nekohasekai.libbox

import org.json.JSONArray
import org.json.JSONObject
import java.net.URI
import java.net.URLDecoder
import java.util.Base64

internal object ShareLinks {

    fun buildConfig(linksJson: String, withSelector: Boolean): String {
        val links = JSONArray(linksJson)
        val nodes = mutableListOf<JSONObject>()
        val tags = mutableSetOf<String>()
        for (i in 0 until links.length()) {
            val outbound = runCatching { parse(links.getString(i).trim()) }.getOrNull() ?: continue
            // Tags must be unique in a config: a repeated name gets a number.
            val name = outbound.getString("tag")
            var tag = name
            var n = 2
            while (!tags.add(tag)) tag = "$name ${n++}"
            nodes += outbound.put("tag", tag)
        }

        val outbounds = JSONArray()
        val hasSelector = withSelector && nodes.isNotEmpty()
        if (hasSelector) {
            outbounds.put(
                JSONObject().put("type", "selector").put("tag", SELECTOR)
                    .put("outbounds", JSONArray(nodes.map { it.getString("tag") }))
                    .put("default", nodes.first().getString("tag"))
            )
        }
        nodes.forEach { outbounds.put(it) }
        outbounds.put(JSONObject().put("type", "direct").put("tag", "direct"))
        outbounds.put(JSONObject().put("type", "block").put("tag", "block"))
        outbounds.put(JSONObject().put("type", "dns").put("tag", "dns-out"))

        val tun = JSONObject().put("type", "tun").put("tag", "tun-in")
            .put("address", JSONArray().put("172.19.0.1/30")).put("mtu", 9000)
            .put("auto_route", true).put("strict_route", true).put("stack", "mixed")
        val route = JSONObject().put("auto_detect_interface", true)
            .put("rules", JSONArray().put(JSONObject().put("protocol", "dns").put("outbound", "dns-out")))
            .put("final", if (hasSelector) SELECTOR else nodes.firstOrNull()?.getString("tag") ?: "direct")
        return JSONObject()
            .put("log", JSONObject().put("level", "warn"))
            .put("inbounds", JSONArray().put(tun))
            .put("outbounds", outbounds)
            .put("route", route)
            .toString(2)
    }

    private const val SELECTOR = "select"

    /** Null for a scheme sing-box has no outbound for. */
    private fun parse(link: String): JSONObject? {
        val scheme = link.substringBefore("://").lowercase()
        if (scheme == "vmess") return parseVmess(link.substringAfter("://"))
        val uri = URI(link)
        val query = query(uri.rawQuery)
        val user = uri.userInfo
        val outbound = when (scheme) {
            "vless" -> JSONObject().put("type", "vless").put("uuid", user)
                .also { o -> query["flow"]?.takeIf { it.isNotEmpty() }?.let { o.put("flow", it) } }
            "trojan" -> JSONObject().put("type", "trojan").put("password", user)
            "hysteria2", "hy2" -> JSONObject().put("type", "hysteria2").put("password", user)
            "tuic" -> JSONObject().put("type", "tuic").put("uuid", user?.substringBefore(':'))
                .put("password", user?.substringAfter(':', ""))
                .put("congestion_control", query["congestion_control"] ?: "cubic")
            "ss" -> shadowsocks(uri, user) ?: return null
            "socks", "socks5" -> credentials(JSONObject().put("type", "socks"), user)
            "http", "https" -> credentials(JSONObject().put("type", "http"), user)
            else -> return null
        }
        if (!outbound.has("server")) {
            outbound.put("server", uri.host.removeSurrounding("[", "]")).put("server_port", uri.port)
        }
        val security = query["security"]
        val tlsByDefault = scheme in setOf("trojan", "hysteria2", "hy2", "tuic", "https")
        if (security == "tls" || security == "reality" || (tlsByDefault && security != "none")) {
            outbound.put("tls", tls(query, uri.host, security == "reality"))
        }
        transport(query["type"], query["path"], query["host"], query["serviceName"])?.let { outbound.put("transport", it) }
        val name = uri.fragment?.takeIf { it.isNotBlank() } ?: "$scheme-${uri.host}:${uri.port}"
        return outbound.put("tag", name)
    }

    private fun parseVmess(body: String): JSONObject {
        val json = JSONObject(base64(body))
        val server = json.getString("add")
        val port = json.optString("port").toInt()
        val outbound = JSONObject().put("type", "vmess").put("server", server).put("server_port", port)
            .put("uuid", json.getString("id")).put("alter_id", json.optString("aid", "0").toIntOrNull() ?: 0)
            .put("security", json.optString("scy").ifEmpty { "auto" })
        if (json.optString("tls") == "tls") {
            outbound.put("tls", JSONObject().put("enabled", true).put("server_name", json.optString("sni").ifEmpty { json.optString("host").ifEmpty { server } }))
        }
        transport(json.optString("net"), json.optString("path"), json.optString("host"), json.optString("path"))
            ?.let { outbound.put("transport", it) }
        return outbound.put("tag", json.optString("ps").ifBlank { "vmess-$server:$port" })
    }

    // ss://BASE64(method:password)@host:port or ss://BASE64(method:password@host:port)
    private fun shadowsocks(uri: URI, user: String?): JSONObject? {
        val outbound = JSONObject().put("type", "shadowsocks")
        val credentials = if (uri.host != null && user != null) {
            if (':' in user) user else base64(user)
        } else {
            val whole = base64(uri.rawAuthority)
            val address = URI("ss://" + whole.substringAfterLast('@'))
            outbound.put("server", address.host.removeSurrounding("[", "]")).put("server_port", address.port)
            whole.substringBeforeLast('@')
        }
        if (':' !in credentials) return null
        return outbound.put("method", credentials.substringBefore(':')).put("password", credentials.substringAfter(':'))
    }

    private fun credentials(outbound: JSONObject, user: String?): JSONObject {
        if (user != null) outbound.put("username", user.substringBefore(':')).put("password", user.substringAfter(':', ""))
        return outbound
    }

    private fun tls(query: Map<String, String>, host: String, reality: Boolean): JSONObject {
        val tls = JSONObject().put("enabled", true).put("server_name", query["sni"] ?: query["peer"] ?: host)
        if (query["insecure"] == "1" || query["allowInsecure"] == "1") tls.put("insecure", true)
        query["alpn"]?.let { tls.put("alpn", JSONArray(it.split(','))) }
        query["fp"]?.let { tls.put("utls", JSONObject().put("enabled", true).put("fingerprint", it)) }
        if (reality) {
            tls.put("reality", JSONObject().put("enabled", true).put("public_key", query["pbk"] ?: "").put("short_id", query["sid"] ?: ""))
        }
        return tls
    }

    private fun transport(type: String?, path: String?, host: String?, serviceName: String?): JSONObject? = when (type) {
        "ws" -> JSONObject().put("type", "ws").put("path", path ?: "/")
            .also { t -> host?.takeIf { it.isNotEmpty() }?.let { t.put("headers", JSONObject().put("Host", it)) } }
        "grpc" -> JSONObject().put("type", "grpc").put("service_name", serviceName ?: "")
        "http", "h2" -> JSONObject().put("type", "http").put("path", path ?: "/")
        else -> null
    }

    private fun query(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            decode(it.substringBefore('=')) to decode(it.substringAfter('=', ""))
        } ?: emptyMap()

    private fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")

    // Share links use both Base64 alphabets, with or without padding.
    private fun base64(text: String): String {
        val body = text.filterNot { it.isWhitespace() }.replace('-', '+').replace('_', '/').trimEnd('=')
        val padded = body + "=".repeat((4 - body.length % 4) % 4)
        return String(Base64.getDecoder().decode(padded), Charsets.UTF_8)
    }
}
