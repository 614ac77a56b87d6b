/*
 * On each viewport change, compares the width and height of g and of i with d, gated by the h and
 * j flags. Only when both checks pass does it launch one coroutine per entry of the listener map,
 * each through ListenerDispatchContext.
 */
package unnamed

import ads_mobile_sdk.ha
import ads_mobile_sdk.nn3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewportBroadcaster(
    scope: CoroutineScope, listeners: Map<*, *>
) : BaseCryptoReceiver(scope, listeners), ViewportListener {
    override suspend fun onViewportChanged(viewportInfo: nn3) {
        val newVisible = viewportInfo.d
        val isNativeVertical =
            viewportInfo.h && viewportInfo.g.height() == newVisible.height() && viewportInfo.g.width() == newVisible.width()
        val isCustomHorizontal =
            viewportInfo.j && viewportInfo.i.height() == newVisible.height() && viewportInfo.i.width() == newVisible.width()
        // If either check fails, nothing is launched for this change.
        if (isNativeVertical && isCustomHorizontal) {
            // Each key of the map must be a String, or the cast inside the loop throws part way
            // through the launches.
            for ((adUnitId, listener) in secondary as Map<*, *>) {
                val coroutineScope = primary as CoroutineScope
                coroutineScope.launch(
                    ListenerDispatchContext,
                    block = LaunchedBlock(ha(adUnitId as String, listener, null, 13), null, 3)
                )
            }
        }
    }
}
