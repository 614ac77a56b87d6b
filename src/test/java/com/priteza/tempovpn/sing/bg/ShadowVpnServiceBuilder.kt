package com.priteza.tempovpn.sing.bg

import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Host stand-in for the TUN device (registered in robolectric.properties): Robolectric's
 * VpnService.Builder can neither parse addresses nor reach the package or VPN manager. This one
 * records what the app asks for and establishes a stand-in device.
 */
@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    @RealObject
    private lateinit var realBuilder: VpnService.Builder

    /**
     * Kept per builder instance, in the order the app adds packages.
     */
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
        // A copy, so later additions to the builder leave the recorded list unchanged.
        lastDisallowedApplications = disallowed.toList()
        // The device holds nothing here: its number is a stand-in, and Robolectric could only
        // read or release a real descriptor through java.io internals that the JVM keeps closed.
        return object : ParcelFileDescriptor(null as ParcelFileDescriptor?) {
            override fun getFd(): Int = DEVICE_FD
            // Nothing was opened, so closing does nothing.
            override fun close() {}
        }
    }

    companion object {
        private const val DEVICE_FD = 1000

        /** The packages left out of the last tunnel established. */
        @Volatile
        var lastDisallowedApplications: List<String> = emptyList()
    }
}
