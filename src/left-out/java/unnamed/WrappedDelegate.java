/*
 * Holds one wrapped target as its delegate for the wrapper interface.
 */
package unnamed;

public final class WrappedDelegate implements DelegateWrapper {
   public final WrappedTarget delegate;

   public WrappedDelegate(WrappedTarget delegate) {
      this.delegate = delegate;
   }
}
