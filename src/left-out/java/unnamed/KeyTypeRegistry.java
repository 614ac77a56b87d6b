/*
 * Holds static key type descriptors, including an HMAC key type, built once when the class loads.
 */
package unnamed;

public abstract class KeyTypeRegistry {
    public static final z13 keyEntry = new z13(wd1.class, s40.class, new tu0(20));
    public static final z13 hmacKeyEntry = new z13(wd1.class, f82.class, new tu0(21));
    public static final w6 keyFactory;
    public static final i6 keyFormat;
    public static final n12 hmacKeyType;
    public static final int keyVersion = 2;

    static {
        // Java runs static initializers in textual order, so the two z13 entries already exist
        // before this call, while the three fields below are set after it.
        vd1.G();
        // Created only after the registration call above.
        hmacKeyType = new n12("type.googleapis.com/google.crypto.tink.HmacKey", f82.class, mu1.SYMMETRIC);
        keyFactory = new w6();
        keyFormat = new i6(8);
    }
}
