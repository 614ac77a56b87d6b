/*
 * Fetches the reward configuration by trying each config domain in turn until one answers, then
 * turns the response into a ConfigResult of server groups, a notice and two flags. Stored
 * preferences decide whether the notice is requested and supply it when the server sends none. A
 * successful response also stores the notice and app version and fires an update event in the
 * background.
 */
package unnamed

import com.priteza.tempovpn.ktor.ApiClient
import com.priteza.tempovpn.ktor.ConfigUrl
import com.priteza.tempovpn.ktor.TempoRewardResponse
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RewardConfigFetch(
    private val appVersion: Int,
    private val scope: ThreadSafeHolder,
    private val language: String
) {
    suspend fun fetch(): ConfigResult {
        val now = System.currentTimeMillis()
        val prefs = NoticeStorage.dataStore.data
        val cachedExpire = prefs.map { it[NoticePreferences.NOTICE_EXPIRE_KEY] ?: 0L }.first()
        // The policy is requested again after 6 hours or when the app version changes
        val noticeExpired = 6 * 60 * 60 * 1000L
        // True when the stored version differs, no expiry value is stored, or that value is more
        // than 21,600,000 ms before now.
        val versionChanged = (prefs.map { it[NoticePreferences.TITLE_VERSION] ?: 0 }.first() != appVersion) ||
                                (cachedExpire == 0L) ||
                                ((now - cachedExpire) > noticeExpired)

        // Falls back to "XX" when no location is stored.
        val location = UserLocationRepository.loadUserLocation() ?: "XX"
        val watchedTimeCache = RewardPreferences.getWatchedTimeIfRecent()

        // 域名容灾：打乱域名列表，逐个尝试
        val urls = ConfigUrl.shuffledDomains
        var lastError: Exception? = null

        for (domain in urls) {
            try {
                val response = ApiClient.client.get(ConfigUrl.buildUrl(domain)) {
                    timeout { requestTimeoutMillis = 5000 }
                    header("T-App-Version", appVersion)
                    header("T-App-Lang", language)
                    header("T-App-Locale", location)
                    header("T-Include-Policy", versionChanged)
                    if (watchedTimeCache != null) {
                        header("T-App-Reward", watchedTimeCache)
                    }
                }
                val responseBody: TempoRewardResponse = response.body()
                responseBody.toString()

                // Links whose server entries are all blank are dropped. A blank name becomes the
                // link's 1-based position in the original list, so an unnamed third link is "3"
                // even if an earlier link was dropped.
                val nodes = responseBody.links.mapIndexedNotNull { index, link ->
                    val serverUrls = link.server.filter { !it.isBlank() }
                    if (serverUrls.isEmpty()) null
                    else link.name.ifBlank { (index + 1).toString() }.let {
                        ConfigGroup(it, link.alpha, serverUrls)
                    }
                }
                val policy = responseBody.notice

                // A notice is stored only when it was requested, so a notice the server sends
                // unasked is not saved.
                if (versionChanged && policy != null) {
                    NoticeStorage.saveNotice(policy, now)
                }

                // The event is launched without waiting for it.
                scope.backgroundScope.launch {
                    Events.RewardUpdated()
                }

                // 更新本地保存的版本号
                NoticeStorage.saveTitleVersion(appVersion)

                // 优先返回远程 notice；如果远程为 null，复用上次缓存的 notice
                val mergedNotice = policy
                    ?: prefs.map { it[NoticePreferences.NOTICE_CACHE_ENTITY] }.first()?.entity

                return ConfigResult(nodes, mergedNotice, responseBody.needReward, responseBody.supportWindows)
            } catch (e: Exception) {
                // Only the latest failure is kept, and the loop moves on to the next domain.
                lastError = e
            }
        }

        // An empty domain list throws the generic exception.
        throw lastError ?: Exception("All config domains failed")
    }
}
