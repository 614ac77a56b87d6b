/*
 * Calls the controller's apply-to-visible method with true for kind 0 and false for every other
 * kind, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanSetterAction implements Function0<Unit> {
   public final int kind;
   public final PerAppProxyViewModel controller;

   public BooleanSetterAction(PerAppProxyViewModel controller, int kind) {
      this.kind = kind;
      this.controller = controller;
   }

   @Override
   public final Unit invoke() {
      // Any kind other than 0, not only 1, passes false.
      switch (this.kind) {
         case 0:
            controller.applyToVisible(true);
            break;
         default:
            controller.applyToVisible(false);
      }

      return Unit.INSTANCE;
   }
}
