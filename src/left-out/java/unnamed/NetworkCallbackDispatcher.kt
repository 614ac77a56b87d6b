/*
 * Routes ConnectivityManager network callbacks by kind, casting target to the type that kind
 * expects, so a mismatch throws ClassCastException. Kind 0 re-reads a NetworkStateMonitor's state
 * on each capability change or loss. Kind 1 keeps the latest network and capabilities in an e32
 * under its lock. Other kinds stamp each event with SystemClock.elapsedRealtime and launch a
 * coroutine on p22's scope to handle it. onAvailable is handled only for kind 2.
 */
package unnamed

import ads_mobile_sdk.e32
import ads_mobile_sdk.p22
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.SystemClock
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NetworkCallbackDispatcher(@JvmField val kind: Int, @JvmField val target: Any) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (kind) {
            2 -> {
                val p = target as p22
                // elapsedRealtime is monotonic and keeps counting in deep sleep, so event
                // timestamps stay ordered even when the wall clock changes.
                val timestamp = DurationConversions.toDuration(SystemClock.elapsedRealtime(), DurationUnitType.MILLISECONDS)
                val scope = p.b
                val availableBlock = NetworkAvailableBlock(p, timestamp, network, null, 2)
                // The event goes to a coroutine on p22's scope instead of being processed inside
                // the callback.
                scope.launch(
                    LaunchContexts.base,
                    block = LaunchedBlock(availableBlock, null, 3) as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {
                // Kinds 0 and 1 take no action of their own on availability and learn of networks
                // through the other callbacks.
                super.onAvailable(network)
            }
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        when (kind) {
            0 -> {
                val log = LogSink.get()
                Objects.toString(networkCapabilities)
                log.debug()
                val monitor = target as NetworkStateMonitor
                // The state is re-read from the monitor, not built from the callback's arguments.
                monitor.setState(monitor.readNetworkState())
            }
            1 -> {
                val state = target as e32
                // Both fields change under one lock, so readers locking the same e32 never see one
                // network paired with another network's capabilities.
                synchronized(state) {
                    state.d = network
                    state.c = networkCapabilities
                }
            }
            else -> {
                val bm = target as p22
                val timestamp = DurationConversions.toDuration(SystemClock.elapsedRealtime(), DurationUnitType.MILLISECONDS)
                val scope = bm.b
                val changedBlock = CapabilitiesChangedBlock(bm, timestamp, network, networkCapabilities, null, 6)
                scope.launch(
                    LaunchContexts.base,
                    block = LaunchedBlock(changedBlock, null, 3) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                val log = LogSink.get()
                log.debug()
                val monitor = target as NetworkStateMonitor
                monitor.setState(monitor.readNetworkState())
            }
            1 -> {
                val state = target as e32
                synchronized(state) {
                    // A loss clears the pair only for the stored network; losing any other network
                    // leaves it.
                    if (network == state.d) {
                        state.d = null
                        state.c = null
                    }
                }
            }
            else -> {
                val b1 = target as p22
                val timestamp = DurationConversions.toDuration(SystemClock.elapsedRealtime(), DurationUnitType.MILLISECONDS)
                val scope = b1.b
                val lostBlock = NetworkLostBlock(b1, timestamp, null, 3)
                scope.launch(
                    LaunchContexts.base,
                    block = LaunchedBlock(lostBlock, null, 3) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
