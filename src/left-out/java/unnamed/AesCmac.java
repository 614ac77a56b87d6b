/*
 * Creates an AesCmac only when FipsChecks.isNotFipsMode(1) is true. In that case it first confirms
 * the provider offers an "AESCMAC" Mac and validates the key. In FIPS mode it logs a warning and
 * returns null, so callers must handle a null result.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmac {
    public static AesCmac create(CmacKey key, Provider provider) throws GeneralSecurityException {
        AesCmac aesCmac = new AesCmac();
        if (FipsChecks.isNotFipsMode(1)) {
            try {
                Mac.getInstance("AESCMAC", provider);
            } catch (NoSuchAlgorithmException e) {
                // A missing algorithm becomes a GeneralSecurityException with the original
                // exception kept as its cause.
                throw new GeneralSecurityException("AES-CMAC not available.", e);
            }
            key.primaryKey.validate();
            // The cast requires keyData.value to be a BytesValue.
            new SecretKeySpec(((BytesValue) key.keyData.value).toByteArray(), "AES");
            return aesCmac;
        }
        WarningLogger.logWarning("Cannot use AES-CMAC in FIPS-mode.");
        return null;
    }
}
