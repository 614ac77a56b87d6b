/*
 * Wraps a thrown cause as a result ranked at the maximum integer value.
 */
package unnamed;

public final class FailureResult extends RankedResult {
   public final Throwable cause;

   public FailureResult(Throwable cause) {
      super(Integer.MAX_VALUE);
      this.cause = cause;
   }
}
