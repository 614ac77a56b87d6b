/*
 * Opener that, with fallback disabled, opens the input stream and requires it to convert itself,
 * closing the stream afterwards. With fallback enabled, it reads straight from the backend when no
 * transforms are registered and refuses otherwise, since skipping transforms would change the
 * data.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class PipeConversionHandler implements Opener {
   public boolean fallbackEnabled;

   static {
      new AtomicInteger();
   }

   @Override
   public final Object open(OpenContext context) throws IOException {
      if (!this.fallbackEnabled) {
         try (Closeable stream = StreamOpeners.openInput(context)) {
            if (!(stream instanceof ConvertibleStream)) {
               throw new IOException("Not convertible and fallback to pipe is disabled.");
            }
            return ((ConvertibleStream) stream).convert();
         }
      } else if (context.transforms.isEmpty()) {
         return context.backend.openForRead(context.uri);
      } else {
         throw new OpenerException("Short circuit would skip transforms.");
      }
   }
}
