/*
 * Kind 0 feeds each cached data-store emission to a ConfigCollector; other kinds return just the
 * first emission.
 */
package unnamed

import kotlinx.coroutines.flow.first

class DataFirstSuspendTask(@JvmField val source: SessionConfigsCache, @JvmField val kind: Int) {
    suspend fun run(): Any? =
        when (kind) {
            0 -> source.cachedDataStore.data.collect(ConfigCollector(source.omidConfigs))
            else -> source.cachedDataStore.data.first()
        }
}
