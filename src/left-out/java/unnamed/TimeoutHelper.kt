/*
 * Holds shared singletons and two static helpers. createSession only wraps its arguments in a
 * TimeoutWatchdog, and awaitDuration runs a drag step at default priority and converts its float
 * result into an offset.
 */
package unnamed

object TimeoutHelper {

    @JvmField
    val stateHolder = DefaultState()

    @JvmField
    val dispatcherLink = LinkedDispatcher(1)

    @JvmField
    val signalChannel = SignalSource(1)

    @JvmStatic
    fun createSession(
        state: ScrollTarget,
        orientation: ScrollAxis,
        enabled: Boolean,
        scrollable: Boolean,
        gestureScope: FlowHolder?,
    ): InputModifier = TimeoutWatchdog(state, orientation, enabled, scrollable, gestureScope)

    @JvmStatic
    suspend fun awaitDuration(dispatcher: InputDispatcher, duration: Long): PointOffset {
        val timer = FloatBox()
        // The step writes its result into timer, which is read only after execute returns.
        dispatcher.execute(RunPriority.Default, DragStep(dispatcher, duration, timer, null, 2))
        return PointOffset(dispatcher.toOffset(timer.value))
    }
}
