// Stand-in for libbox's command server and clients. The real ones talk over a local socket of the
// core; here they meet in this process: the status client receives the service's traffic every
// statusInterval, the group client its groups at once and after every change, and the standalone
// client selects outbounds and runs URL tests on the running service.
package io.nekohasekai.libbox

import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread

class CommandServer internal constructor() {
    @Volatile
    internal var service: BoxService? = null
        private set
    private val clients = CopyOnWriteArrayList<CommandClient>()

    fun start() {
        active = this
    }

    fun setService(service: BoxService?) {
        this.service = service
        notifyGroups()
    }

    fun close() {
        if (active === this) active = null
        service = null
        clients.forEach { it.closedByServer() }
        clients.clear()
    }

    internal fun attach(client: CommandClient) {
        clients += client
    }

    internal fun detach(client: CommandClient) {
        clients -= client
    }

    internal fun notifyGroups() = clients.forEach { it.groupsChanged() }

    internal companion object {
        @Volatile
        var active: CommandServer? = null
    }
}

interface CommandClientHandler {
    fun connected()
    fun disconnected(message: String?)
    fun writeStatus(message: StatusMessage)
    fun writeGroups(message: OutboundGroupIterator)
}

/** [command] is Libbox.CommandStatus or Libbox.CommandGroup; [statusInterval] is in nanoseconds. */
class CommandClientOptions(val command: Int, val statusInterval: Long)

class CommandClient internal constructor(
    private val handler: CommandClientHandler,
    private val options: CommandClientOptions,
) {
    private var server: CommandServer? = null
    private var worker: Thread? = null
    private val changes = LinkedBlockingQueue<Unit>()

    /** Fails when no command server runs. */
    @Synchronized
    fun connect() {
        val server = CommandServer.active ?: throw IOException("dial command server: not running")
        this.server = server
        server.attach(this)
        handler.connected()
        worker = thread(isDaemon = true, name = "command-client") {
            try {
                if (options.command == Libbox.CommandStatus) writeStatusLoop(server) else writeGroupsLoop(server)
            } catch (e: InterruptedException) {
                // disconnect() or the server closing ends the stream.
            }
        }
    }

    @Synchronized
    fun disconnect() {
        server?.detach(this)
        server = null
        worker?.interrupt()
        worker = null
    }

    internal fun closedByServer() {
        synchronized(this) {
            if (server == null) return
            server = null
            worker?.interrupt()
            worker = null
        }
        handler.disconnected("command server closed")
    }

    internal fun groupsChanged() {
        changes.offer(Unit)
    }

    private fun writeStatusLoop(server: CommandServer) {
        val intervalMillis = (options.statusInterval / 1_000_000).coerceAtLeast(1)
        var lastUp = server.service?.uplinkTotal?.get() ?: 0
        var lastDown = server.service?.downlinkTotal?.get() ?: 0
        var lastTime = System.nanoTime()
        while (true) {
            Thread.sleep(intervalMillis)
            val service = server.service ?: continue
            val up = service.uplinkTotal.get()
            val down = service.downlinkTotal.get()
            val now = System.nanoTime()
            val seconds = (now - lastTime) / 1e9
            handler.writeStatus(StatusMessage(((up - lastUp) / seconds).toLong(), ((down - lastDown) / seconds).toLong(), up, down))
            lastUp = up
            lastDown = down
            lastTime = now
        }
    }

    private fun writeGroupsLoop(server: CommandServer) {
        while (true) {
            server.service?.outboundGroups()?.let { handler.writeGroups(OutboundGroupIterator(it.iterator())) }
            changes.take()
            changes.clear()
        }
    }
}

class StandaloneCommandClient internal constructor() {
    fun selectOutbound(groupTag: String, outboundTag: String) {
        val server = runningServer()
        server.service!!.selectOutbound(groupTag, outboundTag)
        server.notifyGroups()
    }

    fun urlTest(groupTag: String) {
        val server = runningServer()
        server.service!!.urlTest(groupTag)
        server.notifyGroups()
    }

    private fun runningServer(): CommandServer =
        CommandServer.active?.takeIf { it.service != null } ?: throw IOException("service not running")
}
