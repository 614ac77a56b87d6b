/*
 * Runs a reset action with a scope chosen by mode: 0 for ALL, 1 for NORMAL and any other value for
 * SYSTEM. It then sets the flag to false, which happens only after the action returns, so a
 * throwing action leaves the flag unchanged.
 */
package unnamed;

import kotlin.Unit;

public final class StateSetterAction implements Lambda0 {
   public final int mode;
   public final ActionSuspendFunction action;
   public final FlagState flag;

   public StateSetterAction(ActionSuspendFunction action, FlagState flag, int mode) {
      this.mode = mode;
      this.action = action;
      this.flag = flag;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            this.action.invoke(ResetScope.ALL);
            this.flag.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 1:
            this.action.invoke(ResetScope.NORMAL);
            this.flag.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         default:
            this.action.invoke(ResetScope.SYSTEM);
            this.flag.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
      }
   }
}
