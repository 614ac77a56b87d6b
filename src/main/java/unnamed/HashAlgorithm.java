/*
 * Names a hash algorithm and predefines three constants; toString returns the stored name, so
 * SHA384 prints as SHA384.
 */
package unnamed;

public final class HashAlgorithm {
    public static final HashAlgorithm SHA256 = new HashAlgorithm("SHA256");
    public static final HashAlgorithm SHA384 = new HashAlgorithm("SHA384");
    public static final HashAlgorithm SHA512 = new HashAlgorithm("SHA512");
    /**
     * equals is not overridden, so two instances built with the same name are still unequal.
     */
    public final String hashName;

    public HashAlgorithm(String hashName) {
        this.hashName = hashName;
    }

    @Override
    public final String toString() {
        return this.hashName;
    }
}
