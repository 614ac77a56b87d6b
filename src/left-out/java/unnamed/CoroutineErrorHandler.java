package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends HandlerBase implements CoroutineExceptionHandler {
   @Override
   public final void handleException(ExecutionContext context, Throwable error) {
   }

   public CoroutineErrorHandler(ErrorKey key) {
      super(key);
   }
}
