/*
 * Suspending pointer-input steps that run inside a PointerEventAwaitScope. Kind 0 waits up to
 * delayMs for a drag and classifies the gesture as Drag, Up or Cancel. Kind 1 returns the first
 * pointer change arriving at least 40 ms after a given change.
 */
package unnamed

class DragTimeoutLambda : suspend (PointerEventAwaitScope) -> Any? {
    @JvmField
    val kind: Int

    @JvmField
    val delayMs: Long

    @JvmField
    val arg: Any?

    constructor(delayMs: Long, offset: LongHolder) {
        kind = 0
        this.delayMs = delayMs
        arg = offset
    }

    override suspend fun invoke(scope: PointerEventAwaitScope): Any? = when (kind) {
        0 -> {
            val current = arg as LongHolder
            val slopChange = DragGestures.awaitDragOrTimeout(scope, delayMs, KeyedLambda(25, current)) as PointerChange?
            // The masked value equals the packed NaN pair when the offset is unspecified
            if (slopChange != null && (current.value and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                DragOutcome.Drag
            } else {
                // When there is no drag, a first change that went up is consumed and yields Up;
                // any other state yields Cancel.
                val firstDown = ListUtils.first(scope.node.currentEvent.changes) as PointerChange
                if (PointerChanges.changedToUp(firstDown)) {
                    firstDown.consume()
                    DragOutcome.Up
                } else {
                    DragOutcome.Cancel
                }
            }
        }
        else -> {
            var nextEvent: PointerChange
            val firstTimeMillis = (arg as PointerChange).uptimeMillis
            scope.viewConfiguration()
            // Example: a first change at uptime 1000 sets the deadline to 1040, so a change at
            // 1030 is skipped and one at 1045 is returned.
            val deadlineMillis = 40L + firstTimeMillis

            // Skip changes until one arrives at or after the deadline
            do {
                nextEvent = PointerAwaits.awaitChange(scope) as PointerChange
            } while (nextEvent.uptimeMillis < deadlineMillis)

            nextEvent
        }
    }

    constructor(firstChange: PointerChange) {
        kind = 1
        delayMs = 0L
        arg = firstChange
    }
}
