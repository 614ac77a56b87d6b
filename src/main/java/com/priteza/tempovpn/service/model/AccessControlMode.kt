package com.priteza.tempovpn.service.model

/** Which apps the VPN carries: all of them, or all but the selected packages. */
enum class AccessControlMode {
    AcceptAll, DenySelected
}
