package com.priteza.tempovpn.sing.bg

import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.priteza.tempovpn.data.PerAppProxyDataStore
import io.nekohasekai.libbox.PlatformInterface
import io.nekohasekai.libbox.TunOptions
import kotlinx.coroutines.runBlocking

/**
 * The service is also the platform interface libbox calls back, openTun included.
 */
class VPNService : VpnService(), PlatformInterface {

    private val service = BoxService(this, this)

    // Held open while the core runs and closed with the service.
    private var tunDevice: ParcelFileDescriptor? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int =
        service.onStartCommand()

    override fun onRevoke() {
        service.stopService()
    }

    override fun onDestroy() {
        service.onDestroy()
        tunDevice?.close()
        tunDevice = null
        super.onDestroy()
    }

    // Called by the core on its own thread while it starts.
    override fun openTun(options: TunOptions): Int {
        val builder = Builder()
            .setSession("sing-box")
            .setMtu(options.mtu)
        options.inet4Address.forEach { builder.addAddress(it.address, it.prefix) }
        options.inet4RouteAddress.forEach { builder.addRoute(it.address, it.prefix) }
        // The apps chosen for bypass reach the network directly, outside the tunnel.
        runBlocking { PerAppProxyDataStore.getBypassedPackages() }.forEach { packageName ->
            try {
                builder.addDisallowedApplication(packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                // Uninstalled since it was chosen.
            }
        }
        // establish() returns null when the app is not prepared or the user revoked the VPN; the
        // error goes to the core's caller.
        val pfd = builder.establish() ?: error("android: the application is not prepared or is revoked")
        // A tun device from an earlier call is closed before the new one replaces it.
        tunDevice?.close()
        tunDevice = pfd
        // The core takes the raw fd. It stays valid only while tunDevice stays open.
        return pfd.fd
    }
}
