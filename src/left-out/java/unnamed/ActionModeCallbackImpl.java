/*
 * Adapts a floating text-selection action mode to one shared callbacks object. Creating and
 * preparing the menu both go through its menu updater, destroying the mode closes its session, and
 * the content rectangle comes from its rect provider, rounded to whole pixels.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class ActionModeCallbackImpl extends ActionMode.Callback2 implements ActionMode.Callback {
   public final TextActionCallbacks callbacks;

   public ActionModeCallbackImpl(TextActionCallbacks callbacks) {
      this.callbacks = callbacks;
   }

   @Override
   public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      this.callbacks.getClass();
      return false;
   }

   @Override
   public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
      this.callbacks.updateMenu(menu);
      // Returning false when the updater left the menu empty tells the framework not to start the
      // action mode.
      return menu.size() > 0;
   }

   @Override
   public final void onDestroyActionMode(ActionMode mode) {
      this.callbacks.session.close();
   }

   @Override
   public final void onGetContentRect(ActionMode mode, View view, Rect outRect) {
      // Each edge is rounded on its own; for example, left 10.4 becomes 10 and right 20.5 becomes
      // 21.
      RectBounds rect = (RectBounds) this.callbacks.contentRectProvider.invoke();
      outRect.set(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
   }

   @Override
   public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      return this.callbacks.updateMenu(menu);
   }
}
