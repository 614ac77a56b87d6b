package com.priteza.tempovpn.sing.constant

/** Why the VPN service stopped on its own. */
enum class Alert {
    /**
     * No saved config was found.
     */
    EmptyConfiguration,
    /**
     * Libbox failed to start; the message comes from the exception.
     */
    StartService,
}
