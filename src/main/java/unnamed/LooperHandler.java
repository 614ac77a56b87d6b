/*
 * Creates a Handler tied to the given looper, so its messages run on that looper's thread, with an
 * optional callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
   public LooperHandler(Looper looper, int kind) {
      super(looper);
      Looper.getMainLooper();
   }

   public LooperHandler(Looper looper) {
      super(looper);
   }

   public LooperHandler(Looper looper, Handler.Callback callback) {
      super(looper, callback);
   }
}
