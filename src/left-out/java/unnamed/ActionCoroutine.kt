/*
 * Runs one suspend action picked by kind: 0 uses a ScrollHost's coordinator, 1 uses FlingTarget
 * hooks, and any other value uses ScrollTarget hooks. The target must match the kind or the cast
 * throws.
 */
package unnamed

class ActionCoroutine(private val kind: Int, private val flag: Boolean, private val target: Any, private val delta: Long) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                val host = target as ScrollHost
                val coordinator = host.coordinator
                // With flag false, delta goes in the second argument; with flag true, it goes in
                // the first. The other slot gets 0L.
                if (!flag) coordinator.consumeScroll(0L, delta) else coordinator.consumeScroll(delta, 0L)
            }
            1 -> {
                val target = target as FlingTarget
                if (flag) target.preFling(delta) else target.postFling(delta)
            }
            else -> {
                val target = target as ScrollTarget
                if (flag) target.preScroll(delta) else target.postScroll(delta)
            }
        }
    }
}
