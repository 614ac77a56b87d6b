/*
 * Subclass that only forwards its source to the superclass constructor.
 */
package unnamed;

public final class SuspendWrapper extends ads_mobile_sdk.iu0 {
   public SuspendWrapper(ads_mobile_sdk.ku0 source) {
      super(source);
   }
}
