/*
 * Keeps a window-managed overlay aligned with an anchor view as the view tree scrolls. On each
 * scroll change, when the anchor has a visible rect and the overlay is attached to a window, it
 * sets the layout params' y from that rect. It then launches a coroutine on the holder's scope
 * with the window manager, overlay and params.
 */
package unnamed

import ads_mobile_sdk.cy0
import ads_mobile_sdk.xl1
import ads_mobile_sdk.zl1
import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import kotlinx.coroutines.launch

class OverlayScrollListener(
        val anchorView: FrameLayout,
        val overlayView: cy0,
        val position: String,
        val layoutParams: WindowManager.LayoutParams,
        val yOffset: Int,
        val scopeHolder: zl1,
        val windowManager: WindowManager
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        val rect = Rect()
        if (anchorView.getGlobalVisibleRect(rect) && overlayView.windowToken != null) {
            // --- position the overlay ---
            if ("1" == position || "2" == position) {
                layoutParams.y = rect.bottom - yOffset
            } else {
                layoutParams.y = rect.top - yOffset
            }
            scopeHolder.e.launch(
                    block = xl1(windowManager, overlayView, layoutParams, null, 1)
            )
        }
    }
}
