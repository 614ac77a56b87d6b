/*
 * Holds eight values captured at construction and, when invoked with a composer and an int flag
 * word, forwards all of them with the constant 384 to ld4.a, or calls Q to skip. The result is
 * always Unit, so callers use it only for its effect.
 */
package unnamed;

import kotlin.Unit;

public final class ContentLambda implements g81 {
    public final td2 colorScheme;
    public final ih2 typography;
    public final hh2 mutableState;
    public final kg3 interactionState;
    public final sm3 interactionSource;
    public final long color;
    public final float size;
    public final i90 content;

    public ContentLambda(td2 colorScheme, ih2 typography, hh2 mutableState, kg3 interactionState, sm3 interactionSource, long j, float f, i90 content) {
        this.colorScheme = colorScheme;
        this.typography = typography;
        this.mutableState = mutableState;
        this.interactionState = interactionState;
        this.interactionSource = interactionSource;
        this.color = j;
        this.size = f;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d91 composer = (d91) obj;
        int intValue = ((Number) obj2).intValue();
        // Only the low two bits of the flag word matter: a value of 2 passes (0, false) to N,
        // while 3 passes (1, true); when N returns false, Q runs instead of ld4.a.
        if (composer.N(intValue & 1, (intValue & 3) != 2)) {
            ld4.a(this.colorScheme, this.typography, this.mutableState, this.interactionState, this.interactionSource, this.color, this.size, this.content, composer, 384);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
