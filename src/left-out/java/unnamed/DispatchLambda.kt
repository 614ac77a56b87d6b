/*
 * Stops scrolling on the owner, which must be a ScrollStateImpl, using Default priority for kind 0
 * and UserInput priority otherwise; the scope is unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DispatchLambda(
    @JvmField val owner: ScrollStateApi,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            (owner as ScrollStateImpl).stopScroll(MutationPriority.Default)
        } else {
            (owner as ScrollStateImpl).stopScroll(MutationPriority.UserInput)
        }
    }
}
