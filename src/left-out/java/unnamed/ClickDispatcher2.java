/*
 * Routes a view click to one of four behaviours chosen by a kind code fixed at construction. The
 * single target is cast to the type that kind expects.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class ClickDispatcher2 implements View.OnClickListener {
   public final int kind;
   public final Object target;

   /**
    * Kind 3 falls through to the default branch, which expects an activity-and-view reference.
    */
   public ClickDispatcher2(ActivityViewRef target) {
      this.kind = 3;
      this.target = target;
   }

   @Override
   public void onClick(View v) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            ((ClickAction) target).perform();
            return;
         case 1: {
            DialogController controller = (DialogController) target;
            // Sends message code 1 carrying the dialog to the controller's handler, so the work
            // runs on that handler's thread.
            controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
            return;
         }
         case 2: {
            // Collapses the action view of the item read from the toolbar field, when both that
            // field and its item are non-null.
            androidx.appcompat.widget.k presenter = ((Toolbar) target).L;
            ActionMenuItem expandedItem;
            if (presenter == null) {
               expandedItem = null;
            } else {
               expandedItem = presenter.b;
            }

            if (expandedItem != null) {
               expandedItem.collapseActionView();
            }
            return;
         }
         default: {
            ActivityViewRef ref = (ActivityViewRef) target;
            View view = (View) ref.targetView;
            // Posts work to the activity's UI thread only while the reference still holds a view.
            if (view != null) {
               ((Activity) ref.activity).runOnUiThread(new UiRunnable(15, ref, view));
            }
            return;
         }
      }
   }

   public ClickDispatcher2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
}
