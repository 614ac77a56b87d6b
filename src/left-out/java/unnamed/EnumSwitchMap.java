/*
 * Switch lookup table sized to EntryType's constants: slot 2 maps to case 1, and every other slot
 * stays 0.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$EntryType;

    static {
        int[] map = new int[EntryType.values().length];
        try {
            map[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$EntryType = map;
    }
}
