package com.priteza.tempovpn.sing.bg

import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.io.File

/**
 * Host stand-in for the TUN device (registered in robolectric.properties): Robolectric's
 * VpnService.Builder can neither parse addresses nor reach the package or VPN manager. This one
 * records what the app asks for and establishes /dev/null as the device.
 */
@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    @RealObject
    private lateinit var realBuilder: VpnService.Builder

    private val disallowed = mutableListOf<String>()

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder = realBuilder

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder = realBuilder

    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder {
        disallowed += packageName
        return realBuilder
    }

    @Implementation
    fun establish(): ParcelFileDescriptor {
        lastDisallowedApplications = disallowed.toList()
        val device = ParcelFileDescriptor.open(File("/dev/null"), ParcelFileDescriptor.MODE_READ_WRITE)
        // Robolectric reads a descriptor's number through java.io internals that the JVM keeps
        // closed; the device's number means nothing here anyway.
        return object : ParcelFileDescriptor(device) {
            override fun getFd(): Int = DEVICE_FD
        }
    }

    companion object {
        private const val DEVICE_FD = 1000

        /** The packages left out of the last tunnel established. */
        @Volatile
        var lastDisallowedApplications: List<String> = emptyList()
    }
}
