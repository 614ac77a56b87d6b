/*
 * Resumes a suspended collect on flow: invokeSuspend stores the incoming result and calls collect
 * again, passing itself.
 */
package unnamed;

public final class FlowCollectContinuation extends ie0 {
    public Object result;
    public int label;
    public final jk0 flow;

    public FlowCollectContinuation(jk0 operatorFlow, ge0 continuation) {
        super(continuation);
        this.flow = operatorFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks the call as a resumption, while the lower bits keep the saved
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
