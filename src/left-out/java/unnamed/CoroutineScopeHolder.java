/*
 * Builds one coroutine scope per repository from a shared exception handler, two extra context
 * elements and a new supervisor job.
 */
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class CoroutineScopeHolder {
   public static final CoroutineErrorHandler EXCEPTION_HANDLER;
   public final DataRepository repository;
   public final CoroutineScope scope;

   static {
      CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key_2;
      EXCEPTION_HANDLER = new CoroutineErrorHandler(key);
   }

   public CoroutineScopeHolder(DataRepository repository) {
      this.repository = repository;
      CoroutineCtx context = CoroutineScopeHolder.EXCEPTION_HANDLER.plus(DefaultContextElement.ELEMENT).plus(ExtraContextElement.ELEMENT);
      // A supervisor job keeps one failing child from cancelling its siblings or the scope.
      // Failures go to the shared handler instead.
      this.scope = CoroutineScopeKt.CoroutineScope(context.plus(SupervisorKt.SupervisorJob(null)));
   }
}
