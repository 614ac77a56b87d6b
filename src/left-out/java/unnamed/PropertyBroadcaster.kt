/*
 * Starts one background coroutine per map entry, tagged with its key and value. Each entry is
 * wrapped with the delta flag and run as a type-3 DelegateRunner.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PropertyBroadcaster(
    primary: CoroutineScope,
    secondary: Map<String, Any?>
) : BaseCryptoReceiver(primary, secondary) {

    fun broadcast(delta: Boolean) {
        for (entry in (secondary as Map<*, *>).entries) {
            val key = entry.key as String
            val item = entry.value
            val scope = primary as CoroutineScope
            val changeIndicator = WrappedDelegate(key, item, null, delta)
            // Each entry gets its own launch, so an empty map launches nothing.
            scope.launch(AppDispatchers.background, block = DelegateRunner(changeIndicator, null, 3))
        }
    }
}
