/*
 * Static wrappers over platform EdgeEffect, DisplayCutout and Notification builder calls. The
 * three EdgeEffect helpers catch any Throwable from the preferred call and fall back to an older
 * call or a neutral value.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Path;
import android.view.DisplayCutout;
import android.widget.EdgeEffect;

public abstract class CompatHelper {
   public static EdgeEffect createEdgeEffect(Context context) {
      try {
         // If the two-argument constructor throws, the context-only constructor is used instead.
         return new EdgeEffect(context, null);
      } catch (Throwable e) {
         return new EdgeEffect(context);
      }
   }

   public static Path getCutoutPath(DisplayCutout displayCutout) {
      return displayCutout.getCutoutPath();
   }

   public static float getEdgeDistance(EdgeEffect edge) {
      try {
         return edge.getDistance();
      } catch (Throwable e) {
         // A failed getDistance reports 0, meaning no stretch distance.
         return 0.0F;
      }
   }

   public static float pullEdge(EdgeEffect edge, float deltaDistance, float displacement) {
      try {
         return edge.onPullDistance(deltaDistance, displacement);
      } catch (Throwable e) {
         // The fallback still applies the pull through onPull but returns 0 as the consumed
         // distance.
         edge.onPull(deltaDistance, displacement);
         return 0.0F;
      }
   }

   public static void disableAuthenticationRequirement(Notification.Action.Builder builder) {
      builder.setAuthenticationRequired(false);
   }

   public static void setForegroundServiceBehavior(Notification.Builder builder, int behavior) {
      builder.setForegroundServiceBehavior(behavior);
   }
}
