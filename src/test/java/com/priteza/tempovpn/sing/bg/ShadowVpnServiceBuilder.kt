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
 * records what the app asks for and establishes a plain file as the device.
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
        return ParcelFileDescriptor.open(File("/dev/null"), ParcelFileDescriptor.MODE_READ_WRITE)
    }

    companion object {
        /** The packages left out of the last tunnel established. */
        @Volatile
        var lastDisallowedApplications: List<String> = emptyList()
    }
}
