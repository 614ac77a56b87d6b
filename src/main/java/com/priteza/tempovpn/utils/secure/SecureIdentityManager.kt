package com.priteza.tempovpn.utils.secure

import android.app.Application
import com.google.crypto.tink.subtle.AesSiv
import java.util.Base64

/**
 * Deterministic AEAD (AES-SIV, Tink) over Base64 text; no associated data.
 */
class SecureIdentityManager(application: Application) {

    /** Throws when the text is not Base64 or was not encrypted with [key]. */
    fun decryptDataWithKey(text: String, key: ByteArray): String {
        // The associated data must match what the encrypting side used, which is empty here. A
        // wrong key or altered text makes Tink throw instead of returning garbage.
        val plain = AesSiv(key).decryptDeterministically(Base64.getDecoder().decode(text), EMPTY)
        return String(plain, Charsets.UTF_8)
    }

    private companion object {
        /**
         * One shared empty array is passed as associated data on every call.
         */
        val EMPTY = ByteArray(0)
    }
}
