/*
 * Performs one of two actions picked by kind. Kind 0 starts a proxy switch and a fetch as sibling
 * coroutines in scope. Any other value renames a profile and prints a failure instead of throwing
 * it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SwitchCoroutine(private val kind: Int, private val first: Any, private val second: Any, private val third: Any) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val controller = first as ProxyController
                val config = second as ProxyConfig
                val session = third as SessionController
                // UNDISPATCHED runs each body at once on the caller's thread until it first
                // suspends, so switch starts before fetch is launched.
                scope.launch(start = CoroutineStart.UNDISPATCHED) { controller.switch(config) }
                scope.launch(start = CoroutineStart.UNDISPATCHED) { controller.fetch(session) }
            }
            else -> {
                val viewModel = first as ProfileViewModel
                val request = second as RenameRequest
                val target = third as RenameTarget
                runCatching { viewModel.renameProfile(request.value, target.value) }
                    .onFailure { println("切换失败: ${it.message}") }
            }
        }
    }
}
