/*
 * Constraint controller for work whose constraints carry network type code 5. It reports such work
 * as constrained while the network is disconnected or not metered.
 */
package unnamed;

public final class NetworkMeteredController extends BaseConstraintController {
   static {
      WorkLogger.makeTag("NetworkMeteredCtrlr");
   }

   public NetworkMeteredController(ConstraintStateTracker tracker) {
      super(tracker);
   }

   @Override
   public final boolean isWorkConstrained(WorkSpecEntry workSpec) {
      return workSpec.constraints.networkType == 5;
   }

   @Override
   public final boolean isConstrainedBy(Object value) {
      NetworkStatus state = (NetworkStatus) value;
      return !state.connected || !state.metered;
   }
}
