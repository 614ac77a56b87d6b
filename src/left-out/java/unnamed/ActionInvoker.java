/*
 * Bridges a two-argument call to ActionRunner.run, forwarding the four stored references, the
 * first argument cast to Composer, and endIndex, then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ActionInvoker implements SuspendFunction2 {
    public final PositionProvider sourceState;
    public final EffectCallback scope;
    public final SinkRef sink;
    public final Modifier dispatcher;
    public final int startIndex;
    public final int endIndex;

    public ActionInvoker(PositionProvider sourceState, EffectCallback scope, SinkRef sink, Modifier dispatcher, int startIndex, int endIndex) {
        this.sourceState = sourceState;
        this.scope = scope;
        this.sink = sink;
        this.dispatcher = dispatcher;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object p1, Object p2) {
        // A null second argument throws here before any work is done.
        p2.getClass();
        // Bit 0 is forced on before normalizing, so a startIndex of 4 goes in as 5 and 5 stays 5.
        int composition = RecompositionTracker.normalize(startIndex | 1);
        ActionRunner.run(sourceState, scope, sink, dispatcher, (Composer) p1, composition, endIndex);
        return Unit.INSTANCE;
    }
}
