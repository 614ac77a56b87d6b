/*
 * Holds a fixed array of three resource attribute ids.
 */
package unnamed;

public abstract class ResourceIds {
   public static final int[] STYLE_ATTRS = {2130968649, 2130968675, 2130968825};
}
