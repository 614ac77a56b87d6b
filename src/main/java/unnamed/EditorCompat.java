package unnamed;

import android.view.inputmethod.EditorInfo;

import androidx.core.widget.NestedScrollView;

public abstract class EditorCompat {
   /**
    * Calls setFrameContentVelocity; a LinkageError from a missing method is swallowed so the
    * scroll continues without it.
    */
   public static void setFrameContentVelocity(NestedScrollView nestedScrollView, float velocity) {
      try {
         nestedScrollView.setFrameContentVelocity(velocity);
      } catch (LinkageError ignored) {
         // The method may be missing at runtime; the call is skipped then.
      }
   }

   public static void setStylusHandwritingEnabled(EditorInfo info, boolean enabled) {
      // No LinkageError guard here, unlike the velocity call above.
      info.setStylusHandwritingEnabled(enabled);
   }
}
