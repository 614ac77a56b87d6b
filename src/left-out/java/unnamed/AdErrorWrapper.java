/*
 * Wraps an ad error object by passing it straight to the library superclass.
 */
package unnamed;

public final class AdErrorWrapper extends ads_mobile_sdk.iu0 {
   public AdErrorWrapper(ads_mobile_sdk.ku0 adError) {
      super(adError);
   }
}
