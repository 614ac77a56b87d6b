/*
 * Continuation for RedeemStore.b: on resume it stores the result, sets the label's sign bit, and
 * calls b again with itself so the work continues where it stopped.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    public final RedeemStore owner;
    public Object result;
    public int label;

    public SuspendContinuation2(final RedeemStore owner, final ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object flowState) {
        this.result = flowState;
        this.label |= Integer.MIN_VALUE;
        return owner.b(null, 0L, this);
    }
}
