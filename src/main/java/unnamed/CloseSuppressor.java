/*
 * Declares one hook for recording a suppressed error while closing a resource.
 */
package unnamed;

import java.io.Closeable;

public interface CloseSuppressor {
   void addSuppressed(Closeable closeable, Throwable cause, Throwable suppressed);
}
