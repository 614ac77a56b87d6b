/*
 * Continuation object for FlingController.tryTimedSettle. Its fields hold the owner and the
 * intermediate states, and invokeSuspend stores the result, sets the sign bit of label, then calls
 * tryTimedSettle again with this object.
 */
package unnamed;

public final class ResultContinuation extends ie0 {
    public FlingController owner;
    public NullableWrapper firstState;
    public StateValue secondState;
    public InputDispatcher thirdState;
    public NullableWrapper fourthState;
    public Object result;
    public int label;

    public ResultContinuation(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= (1 << 31);
        return FlingController.tryTimedSettle(null, null, null, null, null, 0L, this);
    }
}
