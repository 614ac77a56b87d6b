/*
 * Continuation for owner.run. On resumption it stores the result, sets the sign bit of label to
 * mark re-entry, and calls run again with itself.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public final ActionArgs owner;
    public ActionSuspendFunction block;
    public Object result;
    public int label;

    public SuspendingContinuation(ActionArgs owner, Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.run(null, this);
    }
}
