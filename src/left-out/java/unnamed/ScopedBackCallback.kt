/*
 * Passes back gesture events to an AnimationHolder. Start, progress and cancel each launch a
 * coroutine in scope to change the transition, while a completed back press runs onBackAction
 * directly.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScopedBackCallback(
    enabled: Boolean,
    private val scope: CoroutineScope,
    private val holder: AnimationHolder,
    private val onBackAction: OnBackAction
) : BackCallback(enabled) {
    override fun handleOnBackStarted(backEvent: BackEvent) {
        scope.launch { holder.setTransition(backEvent) }
    }

    override fun handleOnBackPressed() {
        // This runs synchronously, not in scope.
        onBackAction()
    }

    override fun handleOnBackProgressed(backEvent: BackEvent) {
        scope.launch { holder.updateTransition(backEvent) }
    }

    override fun handleOnBackCancelled() {
        scope.launch { holder.clearTransition() }
    }
}
