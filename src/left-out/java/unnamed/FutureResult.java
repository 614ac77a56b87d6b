/*
 * Wraps the Throwable of a failed future. FAILED_FUTURE is one shared instance for a fixed
 * failure.
 */
package unnamed;

public final class FutureResult {
  public static final FutureResult FAILED_FUTURE =
      new FutureResult(
          new FutureFailure("Failure occurred while trying to finish a future.", 0));

  /** The exception that caused the failure. */
  public final Throwable cause;

  public FutureResult(Throwable cause) {
    boolean enabled = DebugSettings.enabled;
    // Fails at once with NullPointerException when cause is null.
    cause.getClass();

    this.cause = cause;
  }
}
