/*
 * Continuation that resumes a CollectorWrapper emit call by storing the resumed value and calling
 * emit again with itself.
 */
package unnamed;

public final class EmitContinuation2 extends SuspendContinuation {
    public Object result;
    public int label;
    public final CollectorWrapper emitter;

    public EmitContinuation2(CollectorWrapper collectorWrapper, Continuation continuation) {
        super(continuation);
        this.emitter = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells emit it is being resumed, not called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
