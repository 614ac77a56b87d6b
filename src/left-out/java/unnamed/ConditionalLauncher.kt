/*
 * Moves pages one step back for kind 0 or 2 and one step forward for any other kind. It launches
 * the scroll in scope and reports whether a move was started.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConditionalLauncher(
    private val pages: PageList,
    private val scope: CoroutineScope,
    private val kind: Int
) : EffectCallback {
    override operator fun invoke(): Boolean {
        return when (kind) {
            0, 2 -> if (pages.canGoBack()) {
                scope.launch {
                    pages.scrollToPage(pages.currentPage - 1)
                }
                // True means the scroll was launched, not finished, because it runs after this
                // returns.
                true
            } else false
            else -> if (pages.canGoForward()) {
                scope.launch {
                    pages.scrollToPage(pages.currentPage + 1)
                }
                true
            } else false
        }
    }
}
