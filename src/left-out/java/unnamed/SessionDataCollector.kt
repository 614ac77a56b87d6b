/*
 * Works on the initializer's data store in one of two modes picked by kind. Kind 0 collects the
 * store's data flow into ValueCollector, with read errors routed to DataReadErrorHandler. Any
 * other kind applies SessionDataUpdate to the store.
 */
package unnamed

import com.google.firebase.sessions.SessionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class SessionDataCollector : suspend (CoroutineScope) -> Unit {
    val initializer: SessionInitializer
    val kind: Int

    constructor(initializer: SessionInitializer, kind: Int) {
        this.initializer = initializer
        this.kind = kind
    }

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (this.kind == 0) {
            val flow = this.initializer.dataStore.data.catch(DataReadErrorHandler(this.initializer, 0))
            flow.collect(ValueCollector(3, this.initializer))
            return
        }
        try {
            val store = this.initializer.dataStore
            store.update(SessionDataUpdate(this.initializer, 0))
        } catch (e: Exception) {
            // If the stored update fails, refresh the in-memory copy instead.
            val sessionData = this.initializer.localSessionData
            // The copy keeps the first and third components and replaces the second with
            // WallClock.now().
            val updated: SessionData = sessionData.copy(sessionData.component1(), WallClock.now(), sessionData.component3())
            this.initializer.localSessionData = updated
        }
    }
}
