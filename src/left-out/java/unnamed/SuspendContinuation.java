/*
 * Holds the suspended state of ComposerHelpers.awaitLoad and passes itself back to that function
 * when resumed.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationFrame {
   public LoadPhase downstream;
   public TimerScope upstream;
   public Object result;
   public int state;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // This sets the sign bit of state while keeping its low bits, before awaitLoad gets this
      // frame with null arguments.
      this.state |= Integer.MIN_VALUE;
      return ComposerHelpers.awaitLoad(null, null, this);
   }

   public SuspendContinuation(ContinuationHandle completion) {
      super(completion);
   }
}
