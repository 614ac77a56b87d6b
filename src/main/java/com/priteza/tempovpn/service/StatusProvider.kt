package com.priteza.tempovpn.service

/** What the service process is running, for the code that reports it. */
object StatusProvider {
    /** The profile file the core has loaded, null before the first load. */
    @Volatile
    var currentProfile: String? = null
}
