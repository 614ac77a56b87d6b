package unnamed

import kotlinx.coroutines.delay

class DelayedAssignCoroutine(val flow: FlowHolder, val value: InstantSpec, val owner: ScopedOwner, val mode: Int) {
    /**
     * Waits [Timing.delayMillis], emits [value] through [flow], then stores it
     * on [owner]:
     * ```
     *  mode == 0  ->  ScopedOwner.primaryTarget
     *  otherwise  ->  ScopedOwner.secondaryTarget
     * ```
     */
    suspend fun run() {
        // The value reaches flow collectors before it is stored on owner, so a reader of owner
        // during the emit still sees the old target.
        delay(Timing.delayMillis)
        flow.emit(value)
        when (mode) {
            0 -> owner.primaryTarget = value
            else -> owner.secondaryTarget = value
        }
    }
}
