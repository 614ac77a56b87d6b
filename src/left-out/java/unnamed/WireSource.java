/*
 * Reads single bytes and slices from a WireBuffer and links to a next source.
 */
package unnamed;

public interface WireSource {
    byte byteAt(ads_mobile_sdk.WireBuffer buffer, int index);

    ads_mobile_sdk.WireBuffer slice(ads_mobile_sdk.WireBuffer buffer, int start, int end);

    WireSource next();
}
