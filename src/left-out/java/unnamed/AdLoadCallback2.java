/*
 * Contract for producing an AdResult from a context, session and listener, and for dispatching
 * with an extra value; handleEvent does nothing by default.
 */
package unnamed;

public interface AdLoadCallback2 {
    default void handleEvent(AdComponent event) {
    }

    AdResult createResponse(ads_mobile_sdk.n13 context, ads_mobile_sdk.a2 adSession, AdListener callback);

    void dispatch(ads_mobile_sdk.n13 context, ads_mobile_sdk.a2 adSession, AdListener callback, ads_mobile_sdk.os ad);
}
