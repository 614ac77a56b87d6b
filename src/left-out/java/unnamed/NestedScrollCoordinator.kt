/*
 * Forwards fling results to a nested-scroll parent. Post-fling goes to the nearest parent of
 * primaryChild, or to secondaryChild when there is none, and pre-fling goes only to that parent. A
 * missing target yields a packed value of 0. getNestedScope reads its scope through scopeProvider.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NestedScrollCoordinator {
    var scopeProvider: () -> Any? = NestedScrollOwner(6, this)
    var primaryChild: NestedScrollNode? = null
    var secondaryChild: NestedScrollNode? = null
    var scope: CoroutineScope? = null

    suspend fun consumeScroll(availableDelta: Long, availableVelocity: Long): PackedVelocity {
        return PackedVelocity(if (primaryChild?.findNearestParent() == null) {
            secondaryChild?.onPostFling(availableDelta, availableVelocity)?.packedValue ?: 0L
        } else {
            primaryChild?.findNearestParent()?.onPostFling(availableDelta, availableVelocity)?.packedValue ?: 0L
        })
    }

    suspend fun consumeFling(availableVelocity: Long): PackedVelocity {
        return PackedVelocity(primaryChild?.findNearestParent()?.onPreFling(availableVelocity)?.packedValue ?: 0L)
    }

    fun getNestedScope(): CoroutineScope {
        // checkNotNull throws IllegalStateException with this message when the provider returns
        // null.
        return checkNotNull(scopeProvider() as CoroutineScope?) { "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first." }
    }
}
