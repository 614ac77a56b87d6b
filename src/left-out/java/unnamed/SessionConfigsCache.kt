/*
 * Keeps SessionConfigs in an atomic slot. The init block starts a type-0 task on the given
 * context, and getConfigs blocks on a type-1 load only while the slot is empty. The first value
 * stored wins, and later reads return it. Expiry compares clock seconds against the stored update
 * time and duration. Fetching is delegated to the store with a ConfigsUpdateTask.
 */
package unnamed

import com.google.firebase.sessions.settings.SessionConfigs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

public class SessionConfigsCache(
    val scope: CoroutineContext,
    val clock: PrefetchRequest,
    val fetcher: UserPreferencesStore,
) {
    val cachedConfigs = AtomicReference<SessionConfigs?>()

    init {
        CoroutineScope(scope).launch(block = SessionConfigsTask(this, null, 0))
    }

    public fun getConfigs(): SessionConfigs {
        val configs = cachedConfigs
        if (configs.get() == null) {
            // This blocks the calling thread until the load completes.
            val loaded = runBlocking(block = SessionConfigsTask(this, null, 1))
            // stops once this thread or another one has stored a value
            while (!configs.compareAndSet(null, loaded) && configs.get() == null) {
            }
        }
        return configs.get()!!
    }

    public fun isCacheExpired(): Boolean {
        // Both getConfigs calls may block on the first call.
        val configsLastUpdatedTime = getConfigs().cacheUpdatedTimeSeconds
        val cacheDuration = getConfigs().cacheDurationSeconds
        // If either field is null, the cache counts as expired.
        if (configsLastUpdatedTime != null && cacheDuration != null) {
            val currentTime = clock.now().seconds
            // Example: updated at 100, duration 3600, now 3000 gives 2900 < 3600, so the cache is
            // not expired. At 3700 the difference equals the duration, so it is expired.
            if (currentTime - configsLastUpdatedTime < cacheDuration) {
                return false
            }
        }
        return true
    }

    public suspend fun fetchConfigs(configs: SessionConfigs) {
        // An IOException from the fetch is caught and does not reach the caller.
        try {
            fetcher.fetch(ConfigsUpdateTask(configs, null, 2))
        } catch (ex: IOException) {
            ex.toString()
        }
    }
}
