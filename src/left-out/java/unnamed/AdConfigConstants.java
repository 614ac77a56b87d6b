/*
 * Exposes a single shared constant, read from a library field when the class loads.
 */
package unnamed;

public interface AdConfigConstants {
    ads_mobile_sdk.ru0 CB_RM = ads_mobile_sdk.ru0.a;
}
