/*
 * Suspension state for a SettingsFlowCollector.emit call; resuming stores the result and calls
 * emit again with this continuation.
 */
package unnamed;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsFlowCollector flow;

    public EmitContinuation(SettingsFlowCollector collector, Continuation completion) {
        super(completion);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit that this continuation is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
