/*
 * Builds, once when the class loads, a table from lifecycle event ordinals to case numbers 1 to 4
 * for start, stop, resume and pause.
 */
package unnamed;

public abstract class LifecycleEventMap {
   // Maps each event's ordinal to its case index in a switch over events
   public static final int[] EVENT_SWITCH_MAP;

   static {
      // Events not listed keep 0. Each write is guarded, so a missing enum constant leaves its
      // slot unset instead of failing class loading.
      int[] indices = new int[LifecycleEvent.values().length];
      try {
         indices[LifecycleEvent.ON_START.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         indices[LifecycleEvent.ON_STOP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         indices[LifecycleEvent.ON_RESUME.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         indices[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      EVENT_SWITCH_MAP = indices;
   }
}
