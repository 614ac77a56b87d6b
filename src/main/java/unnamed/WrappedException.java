/*
 * Unchecked exception that wraps a cause, optionally with its own message.
 */
package unnamed;

public final class WrappedException extends RuntimeException {
   public WrappedException(String message, Throwable cause) {
      super(message, cause);
   }

   public WrappedException(Throwable cause) {
      super(cause);
   }
}
