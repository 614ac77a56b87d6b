/*
 * Backs the home screen with a single HomeUiState held in _state, plus separate flags that are
 * merged into combinedState for the UI. On construction it attaches broadcastObserver to the
 * remote broadcasts and binds the remote service. If the service already reports running, it marks
 * the tunnel started and begins polling before launching the fetch and initial-load tasks. Tunnel
 * state changes enter through onServiceStateChanged, which starts or cancels refreshJob and edits
 * _state. onCleared undoes the observer registration and the service binding made in init.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.net.VpnService
import com.priteza.tempovpn.TempoApplication
import com.priteza.tempovpn.clash.remote.Remote
import com.priteza.tempovpn.common.compat.startForegroundServiceCompat
import com.priteza.tempovpn.common.constants.Intents
import com.priteza.tempovpn.common.util.intent
import com.priteza.tempovpn.service.TunService
import com.priteza.tempovpn.service.store.ServiceStore
import com.priteza.tempovpn.service.util.sendBroadcastSelf
import com.priteza.tempovpn.service.util.sendProfileChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Objects
import java.util.UUID

class ProfileViewModel(application: Application) : AppViewModel(application) {

    /**
     * Written by applySubscription with the joined subscription URLs and the mask flag of the
     * chosen group.
     */
    val store: ServiceStore = ServiceStore(application)

    val _state  = MutableStateFlow(HomeUiState())

    val uiState: StateFlow<HomeUiState> = _state.asStateFlow()
    /**
     * Read once at construction; throws IllegalStateException if the companion holder is still
     * null, so it must be set before this view model is created.
     */
    val appKey: ByteArray = WindowInsetsHelper.appKey ?: error("AppKeyHolder not initialized")

    val proxyManager = ProxyManager(application)
    /**
     * Receives the application context, this view model's scope and this view model. renameProfile
     * launches IO work on its scope, and startOrStopVpn sends the stop broadcast through its
     * appContext.
     */
    val broadcastObserver = VpnStateObserver(
        Objects.requireNonNull(application.applicationContext),
        Tasks.scopeOf(this),
        this,
    )
    /**
     * Together with refreshPending this throttles triggerThrottledRefresh: once a refresh is
     * pending, calls within 60 000 ms of this timestamp are dropped.
     */
    var lastRefreshTime = 0L
    var refreshPending = false
    /**
     * Set to true by each refresh that triggerThrottledRefresh lets through; it is also the second
     * input of combinedState.
     */
    val isTunRunning = MutableStateFlow(false)
    val lock = ThreadSafeHolder(23)

    val isConnecting = MutableStateFlow(false)

    var refreshJob: Job? = null

    val isStopping = MutableStateFlow(false)
    val isLoadingProfiles = MutableStateFlow(false)
    val isPermissionPending = MutableStateFlow(false)
    val errorMessage = MutableStateFlow<String?>(null)
    val hasUnsavedChanges = MutableStateFlow(false)
    val isCheckingAccess = MutableStateFlow(false)
    val isSubscriptionLoading = MutableStateFlow(false)
    val isProxyReady = MutableStateFlow(false)
    val app: TempoApplication
        get() = application as TempoApplication

    /**
     * The eleven flows are merged in array order, and the initial HomeScreenState lists eleven
     * values in the same order, with null at the errorMessage position. Adding or reordering an
     * input means changing both lists. WhileSubscribed(5000) keeps the upstream collected for 5 s
     * after the last subscriber leaves.
     */
    val combinedState = OperatorFlow(
        18,
        arrayOf<Flow<*>>(
            _state,
            isTunRunning,
            isConnecting,
            isStopping,
            isLoadingProfiles,
            isPermissionPending,
            errorMessage,
            hasUnsavedChanges,
            isCheckingAccess,
            isSubscriptionLoading,
            isProxyReady
        )
    ).stateIn(
        Tasks.scopeOf(this),
        SharingStarted.WhileSubscribed(5000),
        HomeScreenState(HomeUiState(), false, false, false, false, false, null, false, false, false, false)
    )

    init {

        Remote.broadcasts.addObserver(broadcastObserver)
        Remote.broadcasts.register()
        Remote.service.bind()
        // When the service already reports running, the started state is applied at once instead
        // of waiting for a broadcast.
        if (Remote.broadcasts.tempoRunning) {
            onServiceStateChanged(TunnelState.Started)
            broadcastObserver.startPolling()
            broadcastObserver.requestUpdate()
        }
        Tasks.scopeOf(this).launch(block = FetchTask(this, null, 18))
        startLoading()
    }

    override fun onCleared() {
        // The observer's poll job is cancelled and cleared directly before stopPolling runs, so no
        // poll keeps running after the view model is cleared.
        broadcastObserver.let { observer ->
            observer.pollJob?.cancel()
            observer.pollJob = null
        }
        broadcastObserver.stopPolling()
        Remote.broadcasts.removeObserver(broadcastObserver)
        Remote.service.unbind()
    }

    fun startLoading() {
        // isLoading is raised before the loader is launched, so the UI shows loading at once; the
        // loader runs in this view model's scope.
        _state.update { it.copy(isLoading = true) }
        Tasks.scopeOf(this).launch(block = InitialDataLoader(this, null))
    }

    fun applySubscription(em: NodeGroup) {
        // URLs are joined one per line, so ["a", "b"] becomes "a\nb". A fresh random UUID is sent
        // on every call, so reapplying the same group still signals a change.
        val configYaml = em.urls.joinToString("\n")

        store.subscriptionUrl = configYaml
        store.selectedNodeIsMask = em.isMask
        app.sendProfileChanged(UUID.randomUUID())
    }

    fun startOrStopVpn() {
        val currentState = uiState.value
        // && binds tighter than ||, so this passes when the tunnel is running (to stop it) or when
        // both proxyGroups and servers are non-empty (to start it).
        if (currentState.isRunning || currentState.proxyGroups.isNotEmpty() && currentState.servers.isNotEmpty()) {
            val context = app
            if (uiState.value.isRunning) {
                val intent = Intent(Intents.ACTION_TEMPO_REQUEST_STOP)
                broadcastObserver.appContext.sendBroadcastSelf(intent)
            } else if (VpnService.prepare(context) == null) {
                val intent = TunService::class.intent
                context.startForegroundServiceCompat(intent)
            }
        }
    }

    fun triggerThrottledRefresh() {
        val now = System.currentTimeMillis()
        val timeSinceLast = now - lastRefreshTime
        // At most one refresh per minute once a refresh has been requested
        if (refreshPending && timeSinceLast < 60000L) {
            return
        }
        refreshPending = true
        lastRefreshTime = now
        isTunRunning.value = true
    }

    fun onServiceStateChanged(ys: TunnelState) {
        // Ordinal 0 resets the connection state, ordinal 2 starts monitoring
        when (ys.ordinal) {
            2 -> {
                _state.update { current ->
                    current.copy(isRunning = true)
                }
                val job = refreshJob
                // A new refresh loop is launched only when none exists or the previous one has
                // finished, so repeated Started events do not stack loops.
                if (job == null || !job.isActive) {
                    refreshJob = Tasks.scopeOf(this).launch(block = RefreshLoop(this, null, 1))
                }
                triggerThrottledRefresh()
            }

            0 -> {
                // The refresh loop is cancelled first; then connection time, the running flag, the
                // mask flag and every node's latency text are reset.
                refreshJob?.cancel()
                refreshJob = null
                _state.update { current ->
                    current.copy(connectionTime = 0L)
                }
                _state.update { current ->
                    current.copy(
                        isRunning = false,
                        selectedNodeIsMask = false,
                        nodes = current.nodes.map { node ->
                            node.copy(latencyMs = "")
                        }
                    )
                }
            }
        }
    }

    /**
     * A non-empty list replaces the nodes with its first element only and sets isRunning to z. An
     * empty list keeps the current nodes, blanks their latency and marks the tunnel stopped.
     */
    fun updateNodes(list: List<ProxyNode>, z: Boolean) {
        if(list.isNotEmpty()) {
            val firstNode = list.first()
            firstNode.members.size
            _state.update { current ->
                current.copy(nodes = listOf(firstNode), isRunning = z)
            }
        } else {
            _state.update { current ->
                val updatedNodes = current.nodes.map { node ->
                    node.copy(latencyMs = "")
                }
                current.copy(nodes = updatedNodes, isRunning = false)
            }
        }
    }

    fun renameProfile(s: String, s1: String) {
        val observer = broadcastObserver
        // The IO task gets both strings, while the local state is updated right away without
        // waiting for it: every node whose name equals s gets latencyMs set to s1.
        observer.scope.launch(Dispatchers.IO, block = SuspendTask2(observer, s, s1, null, 9))
        _state.update { current ->
            val newNodes = current.nodes.map { node ->
                if (node.name == s) node.copy(latencyMs = s1) else node
            }
            current.copy(nodes = newNodes)
        }
        val currentState = uiState.value
        // A refresh is requested only while the tunnel is running.
        if(currentState.isRunning) {
            triggerThrottledRefresh()
        }
    }

    fun setMaskEnabled(z: Boolean) {
        _state.update { current ->
            current.copy(selectedNodeIsMask = z)
        }
    }
}
