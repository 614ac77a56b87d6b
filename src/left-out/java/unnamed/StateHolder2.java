/*
 * Holds one lock object, created once per instance.
 */
package unnamed;

public final class StateHolder2 {
   public final SimpleLock lock = new SimpleLock(6);
}
