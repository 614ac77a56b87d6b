/*
 * Handles coroutine exceptions by ignoring each one, so uncaught errors in coroutines that use it
 * are neither logged nor rethrown. It is registered under the key given to the constructor.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   @Override
   public final void handleException(CoroutineContext context, Throwable error) {
   }

   public CoroutineErrorHandler(CoroutineContext.Key<?> key) {
      super(key);
   }
}
