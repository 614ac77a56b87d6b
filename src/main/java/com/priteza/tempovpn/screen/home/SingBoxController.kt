/*
 * Links the home screen to the sing-box background service, forwarding everything to one Callback.
 * It holds a status command client, a groups command client and a service connection: connect
 * starts all three and disconnect stops them. Service status changes connect or drop the groups
 * client, so group updates follow the service's start and stop. Outbound selection and URL tests
 * go through a separate standalone libbox client on the IO dispatcher.
 */
package com.priteza.tempovpn.screen.home

import android.content.Context
import android.content.Intent

import com.priteza.tempovpn.TempoApplication
import com.priteza.tempovpn.sing.Group
import com.priteza.tempovpn.sing.bg.BoxService
import com.priteza.tempovpn.sing.bg.ServiceConnection
import com.priteza.tempovpn.sing.bg.VPNService
import com.priteza.tempovpn.sing.constant.Alert
import com.priteza.tempovpn.sing.constant.Status
import com.priteza.tempovpn.sing.utils.CommandClient

import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.OutboundGroup
import io.nekohasekai.libbox.StatusMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SingBoxController(
    appContext: Context,
    private val scope: CoroutineScope,
    private val callback: Callback
) : CommandClient.Handler, ServiceConnection.Callback {

    private companion object {
        const val TAG = "SingBoxController"
    }

    interface Callback {
        fun onGroupsUpdate(groups: List<Group>, alive: Boolean)
        fun onServiceStatusChanged(status: Status)
        fun onStatusUpdate(status: StatusMessage)
    }

    private val statusClient = CommandClient(scope, CommandClient.ConnectionType.Status, this)
    private val groupsClient = CommandClient(scope, CommandClient.ConnectionType.Groups, this)
    private val connection = ServiceConnection(appContext, this)
    /**
     * Lazy, so the standalone client is created on the first selectOutbound or urlTest call, not
     * at construction.
     */
    private val standaloneClient by lazy { Libbox.newStandaloneCommandClient() }

    fun connect() {
        statusClient.connect()
        groupsClient.connect()
        connection.connect()
    }

    fun disconnect() {
        statusClient.disconnect()
        groupsClient.disconnect()
        connection.disconnect()
    }

    /**
     * The caller supplies the current state: true stops the box service, false starts VPNService
     * as a foreground service.
     */
    fun toggleConnection(app: TempoApplication, currentlyActive: Boolean) {
        if (currentlyActive) stopService() else startService(app)
    }

    fun selectOutbound(groupTag: String, itemTag: String) {
        scope.launch(Dispatchers.IO) {
            // Any exception from libbox is caught here and not rethrown, so it does not propagate
            // out of the launched coroutine.
            runCatching {
                standaloneClient.selectOutbound(groupTag, itemTag)
            }.onFailure { it.message }
        }
    }

    fun urlTest(tag: String, isConnected: Boolean) {
        // When not connected, no coroutine is launched and the test is skipped.
        if (!isConnected) return
        scope.launch(Dispatchers.IO) {
            runCatching {
                standaloneClient.urlTest(tag)
            }.onFailure { it.message }
        }
    }

    private fun startService(app: TempoApplication) {
        app.startForegroundService(Intent(app, VPNService::class.java))
    }

    private fun stopService() {
        BoxService.stop()
    }

    override fun onConnected() {}

    override fun onDisconnected() {}

    override fun onServiceStatusChanged(status: Status) {
        callback.onServiceStatusChanged(status)
        // Only Started and Stopped change the groups client; other statuses just reach the
        // callback.
        when (status) {
            Status.Started -> groupsClient.connect()
            Status.Stopped -> groupsClient.disconnect()
            else -> {}
        }
    }

    override fun updateStatus(status: StatusMessage) {
        callback.onStatusUpdate(status)
    }

    override fun updateGroups(newGroups: MutableList<OutboundGroup>) {
        // An empty list is reported as not alive, so zero groups yields emptyList() with alive
        // false.
        if (newGroups.isNotEmpty()) {
            callback.onGroupsUpdate(newGroups.map { Group(it) }, alive = true)
        } else {
            callback.onGroupsUpdate(emptyList(), alive = false)
        }
    }
}
