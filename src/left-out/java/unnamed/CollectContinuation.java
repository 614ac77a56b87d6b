package unnamed;

/**
 * Continuation state for OperatorFlow.collect. The collect call reads the result and label back
 * from it.
 */
public final class CollectContinuation extends ContinuationImpl {
	public Object result;

	public int label;

	public final OperatorFlow flow;

	public CollectContinuation(OperatorFlow flow, Continuation2 continuation) {
		super(continuation);
		this.flow = flow;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Marks the call as a resumption of the suspended collect
		this.label |= Integer.MIN_VALUE;
		OperatorFlow flow2 = this.flow;

		return flow2.collect(null, this);
	}
}
