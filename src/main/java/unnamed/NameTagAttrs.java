/*
 * Lists the Android name and tag attribute ids, in that order.
 */
package unnamed;

public abstract class NameTagAttrs {
   public static final int[] NAME_TAG_ATTRS = {android.R.attr.name, android.R.attr.tag};
}
