/*
 * Keeps one connection of the chosen type open to the core's command server. connect starts a loop
 * on the IO dispatcher that builds a client and retries every 500 ms while connecting fails. Once
 * connected, the loop waits until the handler reports a disconnect and then dials again. The inner
 * handler passes libbox's callbacks on to the caller's Handler and completes the deferred that the
 * loop awaits for each attempt. disconnect cancels the loop and closes the current client under
 * the object's lock.
 */
package com.priteza.tempovpn.sing.utils

import io.nekohasekai.libbox.CommandClientHandler
import io.nekohasekai.libbox.CommandClientOptions
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.OutboundGroup
import io.nekohasekai.libbox.OutboundGroupIterator
import io.nekohasekai.libbox.StatusMessage
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * One stream of the core's command server. The server only runs with the VPN service, so the
 * client keeps dialing until it answers, and dials again after it closes, until disconnect().
 */
class CommandClient(
    private val scope: CoroutineScope,
    private val connectionType: ConnectionType,
    private val handler: Handler,
) {

    enum class ConnectionType {
        Status, Groups
    }

    interface Handler {
        fun onConnected()
        fun onDisconnected()
        fun updateStatus(status: StatusMessage)
        fun updateGroups(newGroups: MutableList<OutboundGroup>)
    }

    private var job: Job? = null
    private var client: io.nekohasekai.libbox.CommandClient? = null

    fun connect() {
        // Drops any previous loop and client first, so each CommandClient holds at most one
        // connection.
        disconnect()
        job = scope.launch(Dispatchers.IO) {
            while (isActive) {
                val closed = CompletableDeferred<Unit>()
                val options = when (connectionType) {
                    ConnectionType.Status -> CommandClientOptions(Libbox.CommandStatus, STATUS_INTERVAL)
                    ConnectionType.Groups -> CommandClientOptions(Libbox.CommandGroup, STATUS_INTERVAL)
                }
                // Each attempt gets its own deferred, so an older client's disconnect cannot end a
                // newer wait.
                val newClient = Libbox.newCommandClient(ClientHandler(closed), options)
                try {
                    newClient.connect()
                } catch (e: Exception) {
                    delay(RETRY_DELAY)
                    continue
                }
                // Published under the same lock disconnect takes, so disconnect closes the client
                // the loop is currently waiting on.
                synchronized(this@CommandClient) { client = newClient }
                try {
                    closed.await()
                } finally {
                    // Runs on cancellation as well, so the client is closed whichever way the wait
                    // ends.
                    newClient.disconnect()
                }
            }
        }
    }

    fun disconnect() {
        job?.cancel()
        job = null
        synchronized(this) {
            client?.disconnect()
            client = null
        }
    }

    private inner class ClientHandler(private val closed: CompletableDeferred<Unit>) : CommandClientHandler {
        override fun connected() {
            handler.onConnected()
        }

        override fun disconnected(message: String?) {
            handler.onDisconnected()
            // Completing the deferred wakes the loop, which closes this client and dials again.
            closed.complete(Unit)
        }

        override fun writeStatus(message: StatusMessage) {
            handler.updateStatus(message)
        }

        override fun writeGroups(message: OutboundGroupIterator) {
            val groups = mutableListOf<OutboundGroup>()
            while (message.hasNext()) groups.add(message.next())
            handler.updateGroups(groups)
        }
    }

    private companion object {
        const val STATUS_INTERVAL = 1_000_000_000L
        /**
         * In milliseconds, the unit delay takes.
         */
        const val RETRY_DELAY = 500L
    }
}
