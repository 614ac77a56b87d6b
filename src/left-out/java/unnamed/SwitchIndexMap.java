/*
 * Builds a lookup table sized to EnumCodes.codes(4), with slot 2 set to 1, slot 1 set to 2 and
 * every other slot 0.
 */
package unnamed;

public abstract class SwitchIndexMap {
    public static final int[] indices;
    static {
        indices = new int[EnumCodes.codes(4).length];
        try {
            indices[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indices[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
