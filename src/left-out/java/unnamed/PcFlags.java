/*
 * Reads one boolean config flag, off by default, that says whether an ad is evicted on impression.
 */
package unnamed;

public final class PcFlags extends ads_mobile_sdk.ov {
   public final boolean shouldEvictOnImpression() {
      return ((Boolean) this.a("gads:pc:evict_ad_on_impression", Boolean.FALSE, ads_mobile_sdk.fo.a)).booleanValue();
   }

   public PcFlags(AdsConfigSource source) {
      super(source);
   }
}
