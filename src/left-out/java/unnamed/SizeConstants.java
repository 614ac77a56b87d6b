/*
 * Holds a default size of 200. The result of SizeDefaults.of is discarded.
 */
package unnamed;

public abstract class SizeConstants {
   public static final float defaultSize;

   static {
      SizeDefaults.of(16.0F, 8.0F);
      defaultSize = 200.0F;
   }
}
