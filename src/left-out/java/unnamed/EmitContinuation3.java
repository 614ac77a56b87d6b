/*
 * Continuation for a suspended emit on SettingsFlowCollector: invokeSuspend records the result,
 * sets the sign bit of label and calls emit again with itself.
 */
package unnamed;

public final class EmitContinuation3 extends ContinuationBase {
   public Object result;
   public int label;
   public final SettingsFlowCollector settingsFlowCollector;

   public EmitContinuation3(SettingsFlowCollector collector, Continuation2 continuation) {
      super(continuation);
      this.settingsFlowCollector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.settingsFlowCollector.emit(null, this);
   }
}
