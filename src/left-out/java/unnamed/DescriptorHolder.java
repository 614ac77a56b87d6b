/*
 * Creates one shared static descriptor once, at class load, passing the STRING and MESSAGE
 * constants and a third value.
 */
package unnamed;

public abstract class DescriptorHolder {

    public static final ads_mobile_sdk.dn1 descriptor;

    static {
        StringFieldType keyType = ads_mobile_sdk.cs3.STRING;
        descriptor = new ads_mobile_sdk.dn1(keyType, ads_mobile_sdk.cs3.MESSAGE, ads_mobile_sdk.d9.p());
    }
}
