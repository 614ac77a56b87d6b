/*
 * Runs one background coroutine per map entry for each of three lifecycle callbacks. Each handler
 * casts the map held as secondary and the scope held as primary, then launches an EntryTask
 * wrapped in a LaunchBlock on AppDispatchers.background. Launches are fire-and-forget: the Job is
 * discarded and each handler returns Unit at once, without waiting for its tasks.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScopedMapLauncher(scope: CoroutineScope, map: Map<*, *>) : BaseCryptoReceiver(scope, map), EventHandlers {

    // Each handler launches one task per map entry; the last EntryTask argument selects the action.
    override fun onAttach(event: EventContext): Any? {
        // The unchecked cast expects String keys. Tasks for different entries, and for different
        // callbacks, have no ordering between them once launched.
        for ((key, value) in (secondary as Map<String, Any?>)) {
            val scope = primary as CoroutineScope
            val block = ads_mobile_sdk.EntryTask(key, value, null, 8)
            scope.launch(AppDispatchers.background, block = LaunchBlock(block, null, 3) as suspend CoroutineScope.() -> Unit)
        }
        return Unit
    }

    override fun onDetach(event: EventContext): Unit {
        for ((key, value) in (secondary as Map<String, Any?>)) {
            val scope = primary as CoroutineScope
            val block = ads_mobile_sdk.EntryTask(key, value, null, 5)
            scope.launch(AppDispatchers.background, block = LaunchBlock(block, null, 3) as suspend CoroutineScope.() -> Unit)
        }
        return Unit
    }

    override fun onRelease(event: EventContext): Unit {
        for ((key, value) in (secondary as Map<String, Any?>)) {
            val scope = primary as CoroutineScope
            val block = ads_mobile_sdk.EntryTask(key, value, null, 7)
            scope.launch(AppDispatchers.background, block = LaunchBlock(block, null, 3) as suspend CoroutineScope.() -> Unit)
        }
        return Unit
    }
}
