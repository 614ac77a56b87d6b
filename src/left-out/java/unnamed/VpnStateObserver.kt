/*
 * Keeps a ProfileViewModel in step with service broadcasts. A start marks the service started,
 * reloads profiles and begins polling proxy nodes. Stop and recreate events cancel the poll, mark
 * the service stopped and clear the nodes. Profile loading and polling run in the supplied scope
 * on Dispatchers.IO.
 */
package unnamed

import android.content.Context
import com.priteza.tempovpn.clash.remote.Broadcasts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.UUID

class VpnStateObserver(
    context: Context,
    private val scope: AppScope,
    private val stateStore: ProfileViewModel
) : Broadcasts.Observer {

    private val appContext: Context = context.applicationContext
    private var pollJob: Job? = null
    private var stopJob: Job? = null

    fun refreshProfiles() {
        scope.launch(Dispatchers.IO) {
            // runCatching drops any failure from loadAll, so the store keeps its previous
            // profiles. On success, the active id is set only when one exists.
            runCatching { ProfileManager.loadAll() }
                .onSuccess { profiles ->
                    stateStore.updateProfiles(profiles)
                    ProfileManager.getActiveProfile()?.let { stateStore.setActiveProfileId(it) }
                }
        }
    }

    fun startPolling() {
        val current = pollJob
        // An active poll is left running, so repeated onStarted calls never start a second loop.
        if (current != null && current.isActive) return
        pollJob = scope.launch(Dispatchers.IO) {
            var delayMs = 2000L
            // The interval is 8000 ms while the running service reports nodes and 2000 ms
            // otherwise. For example, an empty list drops back to 2000 ms, so nodes show up sooner
            // once the service has them.
            while (isActive) {
                val ready = stateStore.state.value.isServiceRunning
                if (ready) {
                    val nodes = queryGroupNodes()
                    stateStore.updateNodes(nodes, true)
                    if (nodes.isNotEmpty()) {
                        delayMs = 8000L
                    } else {
                        delayMs = 2000L
                    }
                } else {
                    stateStore.updateNodes(emptyList(), false)
                    delayMs = 2000L
                }
                // delay is a suspension point, so cancelling pollJob ends the loop here.
                delay(delayMs)
            }
        }
    }

    fun stopPolling() {
        stopJob?.cancel()
        stopJob = null
        stateStore.setMaskEnabled(false)
    }

    override fun onProfileChanged() { refreshProfiles() }
    override fun onProfileLoaded() { refreshProfiles() }
    override fun onProfileUpdateCompleted(uuid: UUID) { refreshProfiles() }
    override fun onProfileUpdateFailed(uuid: UUID, reason: String?) {}
    override fun onServiceRecreated() {
        // Nulling pollJob after cancel lets the next startPolling launch a fresh loop. Clearing
        // the nodes with false leaves no stale entries in the store.
        pollJob?.cancel()
        pollJob = null
        stopPolling()
        stateStore.onServiceStateChanged(ServiceState.Stopped)
        stateStore.updateNodes(emptyList(), false)
    }
    override fun onStarted() {
        stateStore.onServiceStateChanged(ServiceState.Started)
        refreshProfiles()
        startPolling()
    }
    override fun onStopped(cause: String?) {
        pollJob?.cancel()
        pollJob = null
        stopPolling()
        stateStore.onServiceStateChanged(ServiceState.Stopped)
        stateStore.updateNodes(emptyList(), false)
    }

    companion object {
        // Built-in policy names
        @JvmField
        val BUILT_IN_PROXY_NAMES: Set<String> =
            setOf("DIRECT", "REJECT", "REJECT-DROP", "COMPATIBLE", "PASS", "PASS-RULE")

        // Proxy group type names
        @JvmField
        val GROUP_TYPES: Set<String> =
            setOf("Selector", "URLTest", "Fallback", "LoadBalance", "Relay", "Smart")
    }
}
