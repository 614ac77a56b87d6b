/*
 * Continuation used when ConnectionStateOwner.execute suspends; its public fields are the values
 * that the call keeps across suspension.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendStateMachine2 extends ContinuationImpl {
    public Object savedState;
    public NullableWrapper flowCollector;
    public Serializable savedValue;
    public int index;
    public boolean started;
    public int labelBits;
    public Object result;
    public final ConnectionStateOwner owner;

    public SuspendStateMachine2(final ConnectionStateOwner owner, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // On resume it stores the result and sets the high bit of labelBits, the Kotlin coroutine
        // marker for a resumed call, before calling execute again with itself.
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return ConnectionStateOwner.execute(this.owner, false, this);
    }
}
