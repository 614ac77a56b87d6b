/*
 * Holds the state of a suspended withTimeout call on a TimerScope. When resumed, invokeSuspend
 * stores the result and re-enters withTimeout with this continuation, so that call continues from
 * its saved label.
 */
package unnamed;

import kotlinx.coroutines.Job;

public final class TimeoutContinuation extends ContinuationBase {
    public Job job;
    public Object result;
    public final TimerScope timerScope;
    public int label;

    public TimeoutContinuation(TimerScope timerScope, Continuation3 completion) {
        super(completion);
        this.timerScope = timerScope;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as resumed from a suspension
        this.label |= Integer.MIN_VALUE;
        return this.timerScope.withTimeout(0L, null, this);
    }
}
