/*
 * Chains fling and scroll consumption. The coordinator's fling result is added to the raw delta
 * and sent through dispatchPreFling, and the combined values then go to consumeScroll.
 */
package unnamed

class DeltaCoroutine(private val inputDispatcher: InputDispatcher) {
    suspend operator fun invoke(initial: LongDelta): LongDelta {
        val raw = initial.value
        val coordinator = inputDispatcher.coordinator
        val postFlingRemainder = coordinator.consumeFling(raw).value
        val flingAvailable = LongDelta.add(raw, postFlingRemainder)
        val extraPreFling = inputDispatcher.dispatchPreFling(flingAvailable).value
        val preFlingAvailable = LongDelta.add(flingAvailable, extraPreFling)
        val postScrollRemainder = coordinator.consumeScroll(preFlingAvailable, extraPreFling).value
        val preScrollExtra = LongDelta.add(extraPreFling, postScrollRemainder)
        // The result adds raw to the extra amounts gathered along the chain.
        val totalConsumed = LongDelta.add(raw, preScrollExtra)
        return LongDelta(totalConsumed)
    }
}
