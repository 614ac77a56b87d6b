/*
 * Fetches node links and a notice over HTTP, trying each configured domain in turn, and separately
 * turns a config JSON into a local group of proxy nodes. loadNodeConfig reads the stored
 * last-update time to choose the URL form and to decide whether a returned notice is saved to
 * TitleDataStore. If every domain fails, it rethrows the last error. parseGroupsFromConfigJson
 * does not depend on it and catches its own errors.
 */
package com.priteza.tempovpn.screen.home

import com.priteza.tempovpn.data.TitleDataStore
import com.priteza.tempovpn.ktor.ApiClient
import com.priteza.tempovpn.ktor.ConfigUrl
import com.priteza.tempovpn.ktor.NodeLinkResponse
import com.priteza.tempovpn.ktor.NoticeBean
import com.priteza.tempovpn.sing.Group
import com.priteza.tempovpn.sing.GroupItem
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class NodeRepository {
    data class NodeConfigResult(
        val links: List<String>,
        val notice: NoticeBean?
    )

    suspend fun loadNodeConfig(appVersion: Int, languageCode: String): NodeConfigResult {
        return withContext(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            val lastUpdate = TitleDataStore.getLastUpdateTime()
            // 上次更新在 6 小时以内
            val isRecent = (lastUpdate != 0L) && ((now - lastUpdate) <= 6 * 60 * 60 * 1000)

            var lastError: Exception? = null

            // The first domain whose request and body decoding both succeed wins. Any exception
            // moves on to the next domain.
            for (domain in ConfigUrl.shuffledDomains) {
                try {
                    val targetUrl = ConfigUrl.buildUrl(domain, isRecent)
                    val nodeLinkResponse: NodeLinkResponse = ApiClient.client.get(targetUrl) {
                        timeout {
                            requestTimeoutMillis = 8000
                            connectTimeoutMillis = 8000
                        }
                        url.parameters.append("local", languageCode)
                        url.parameters.append("appVersion", appVersion.toString())
                    }.body()

                    // When recent, the stored notice is only a fallback and nothing is saved. When
                    // stale, a returned notice is saved together with now.
                    val finalNotice = if (isRecent) {
                        nodeLinkResponse.notice ?: TitleDataStore.getNotice()?.notice
                    } else if (nodeLinkResponse.notice != null) {
                        nodeLinkResponse.notice.also {
                            TitleDataStore.saveNotice(it, now)
                        }
                    } else {
                        TitleDataStore.getNotice()?.notice
                    }

                    return@withContext NodeConfigResult(nodeLinkResponse.links, finalNotice)
                } catch (e: Exception) {
                    lastError = e
                }
            }
            // Reached only if no domain returned. The generic exception covers an empty domain
            // list.
            throw lastError ?: Exception("All Fail")
        }
    }

    fun parseGroupsFromConfigJson(json: String): List<Group> {
        return try {
            val root = JSONObject(json)
            val groups = mutableListOf<Group>()
            // A missing outbounds array yields an empty list.
            val outbounds = root.optJSONArray("outbounds") ?: return emptyList()

            val validNodes = mutableListOf<GroupItem>()
            for (i in 0 until outbounds.length()) {
                val outbound = outbounds.getJSONObject(i)
                val tag = outbound.optString("tag", "unknown")
                val type = outbound.optString("type", "unknown")

                // For outbounds of types "vless" and "direct", only the vless one becomes a
                // GroupItem.
                if (!NON_PROXY_TYPES.contains(type)) {
                    validNodes.add(GroupItem(tag, type, 0L, 0))
                }
            }

            if (validNodes.isNotEmpty()) {
                groups.add(Group("Local Assets", "manual", true, "", true, validNodes))
            }
            groups
        } catch (e: Exception) { emptyList() }
    }

    private companion object {
        /** 不是代理节点的出站类型。 */
        private val NON_PROXY_TYPES = setOf("dns", "direct", "block", "selector", "urltest")
    }
}
