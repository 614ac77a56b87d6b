/*
 * Function object for Measurable.minIntrinsicHeight(int): invoke casts its two arguments and boxes
 * the int result.
 */
package unnamed;

public final class MinIntrinsicHeightFunction extends AdaptedFunctionBase implements Function2 {
    /**
     * Shared instance; arity 2 matches invoke's receiver and int argument.
     */
    public static final MinIntrinsicHeightFunction MIN_INTRINSIC_HEIGHT = new MinIntrinsicHeightFunction(2, Measurable.class, "minIntrinsicHeight", "minIntrinsicHeight(I)I", 0);

    public MinIntrinsicHeightFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Integer.valueOf(((Measurable) obj).minIntrinsicHeight(((Number) obj2).intValue()));
    }
}
