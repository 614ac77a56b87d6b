package com.priteza.tempovpn.service.store

import android.content.Context
import com.priteza.tempovpn.common.store.DataStoreProvider
import com.priteza.tempovpn.common.store.Store
import java.util.Locale

/** Settings the Tempo service reads: the subscription, routing mode, user country. */
class ServiceStore(context: Context) {
    /**
     * All the settings below live in this one store.
     */
    private val store = Store(DataStoreProvider.createStoreProvider(context))

    /** Node links, one a line; blank means no subscription. */
    var subscriptionUrl: String by store.string("subscription_url", "")

    var tempoBetaConfig: Boolean by store.boolean("tempo_beta_config", false)

    var selectedNodeIsMask: Boolean by store.boolean("selected_node_is_mask", false)

    /** "Global" sends everything through the proxy; any other value routes by rules. */
    var routingMode: String by store.string("routing_mode", "Smart")

    /**
     * Free text as stored; read validUserLocation for a checked code. Example: " us " becomes "US"
     * and passes, while "USA" is not a two-letter code and gives null.
     */
    var userLocation: String by store.string("user_location", "")

    /** The stored country when it is an ISO 3166 code, else null. */
    val validUserLocation: String?
        get() = userLocation.trim().uppercase().takeIf { it in Locale.getISOCountries() }
}
