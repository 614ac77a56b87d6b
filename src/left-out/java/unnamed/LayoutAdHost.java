/*
 * Gives each created ad activity a new empty LinearLayout as its content view, then lets the
 * subclass fill it. populateLayout runs only after the layout is attached.
 */
package unnamed;

import android.widget.LinearLayout;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;

public abstract class LayoutAdHost implements AdContentHost {
  @Override
  public final void onActivityCreated(AdActivity activity) {
    LinearLayout layout = new LinearLayout(activity);
    activity.setContentView(layout);
    populateLayout(activity, layout);
  }

  public abstract void populateLayout(AdActivity activity, LinearLayout layout);
}
