/*
 * Three-argument callback that casts its first two arguments, reads the third as a number and
 * returns Unit; wrong argument types throw ClassCastException.
 */
package unnamed;

import kotlin.Unit;

public final class EmptyLambda implements Function3 {
    public static final EmptyLambda INSTANCE = new EmptyLambda();

    @Override
    public final Object invoke(Object wrap, Object wrap2, Object wrap3) {
        ItemScope scope = (ItemScope) wrap;
        Composer composer = (Composer) wrap2;
        ((Number) wrap3).intValue();
        return Unit.INSTANCE;
    }
}
