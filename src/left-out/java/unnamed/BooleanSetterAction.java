package unnamed;

import kotlin.Unit;

public final class BooleanSetterAction implements NullaryFunction {
   public final int kind;
   public final AdStateController controller;

   public BooleanSetterAction(AdStateController controller, int kind) {
      this.kind = kind;
      this.controller = controller;
   }

   /**
    * Kind 0 activates; any other kind deactivates.
    */
   @Override
   public final Object invoke() {
      AdStateController controller = this.controller;
      switch (this.kind) {
         case 0:
            controller.setActive(true);
            break;
         default:
            controller.setActive(false);
      }

      return Unit.INSTANCE;
   }
}
