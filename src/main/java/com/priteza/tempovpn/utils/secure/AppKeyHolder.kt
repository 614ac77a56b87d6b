package com.priteza.tempovpn.utils.secure

import com.priteza.tempovpn.TempoApplication
import java.util.Base64

/**
 * The key the node links are encrypted with: a setting of this build, the asset [KEY_ASSET]
 * (Base64 of a 64-byte AES-SIV key), which the API server encrypts with as well.
 */
object AppKeyHolder {
    private const val KEY_ASSET = "tempo_app_key"

    @Volatile
    private var key: ByteArray? = null

    /**
     * The asset is read and decoded only on the first call; later calls return the cached bytes.
     * Two threads racing here may both read the asset, and both get the same key.
     */
    fun get(): ByteArray = key ?: TempoApplication.application.assets.open(KEY_ASSET)
        .bufferedReader().use { Base64.getDecoder().decode(it.readText().trim()) }
        .also { key = it }
}
