/*
 * Turns scroll input events into queued ScrollDelta values, then drains them to settle a scroll
 * and hand a final velocity to flingHandler. handleScrollEvent scales the summed event deltas and
 * sends one ScrollDelta into velocityChannel, but only when the scrollable can move in that
 * direction. flingAndSettle feeds the first and any already queued deltas to the per-axis trackers
 * in pending, runs FlingSettleAction through runScroll, and then passes a velocity to
 * flingHandler. Offsets travel as packed Longs, with the x float bits in the high 32 bits and the
 * y float bits in the low 32.
 */
package unnamed

import android.view.ViewConfiguration
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull

class FlingController(
    pointerInputFilter: InputDispatcher,
    @JvmField val configHolder: Listener,
    pointerPosition: CoordinatesProvider,
    density: ScreenDensity
) : SupervisedWorker(pointerInputFilter, pointerPosition, density) {

    companion object {

        @JvmStatic
        suspend fun flingAndSettle(
            controller: FlingController,
            fling: InputDispatcher,
            initialFling: ScrollDelta,
            fraction: Float,
            timeout: Float
        ) {
            val tracker = controller.pending
            val velocityHolder = ObjectHolder(0)
            velocityHolder.element = initialFling

            // For example, a delta whose x is 1.0f carries 0x3F800000 in its upper half, and shr
            // 32 recovers those bits for the x tracker.
            val initialTime = initialFling.timeMillis
            val initialDelta = initialFling.delta
            (tracker.xTracker as AxisVelocityTracker).addDataPoint(Float.fromBits((initialDelta shr 32).toInt()), initialTime)
            (tracker.yTracker as AxisVelocityTracker).addDataPoint(Float.fromBits((initialDelta and 0xffffffffL).toInt()), initialTime)

            // Every delta already queued is drained here, so each is recorded by the trackers and
            // merged into the velocity holder before settling starts.
            val moreRecentVelocity = latestVelocity(controller.velocityChannel)
            if (moreRecentVelocity != null) {
                val recentTime = moreRecentVelocity.timeMillis
                val recentDelta = moreRecentVelocity.delta
                (tracker.xTracker as AxisVelocityTracker).addDataPoint(Float.fromBits((recentDelta shr 32).toInt()), recentTime)
                (tracker.yTracker as AxisVelocityTracker).addDataPoint(Float.fromBits((recentDelta and 0xffffffffL).toInt()), recentTime)
                velocityHolder.element = (velocityHolder.element as ScrollDelta).merge(moreRecentVelocity)
            }

            // The holders are shared by reference with the settle action, so it sees and can
            // replace the distance, offset and velocity set here.
            val distanceHolder = FloatHolder()
            distanceHolder.element =
                fling.offsetToFloat(fling.reverseOffsetIfNeeded((velocityHolder.element as ScrollDelta).delta))

            // A negligible distance returns early, so neither runScroll nor flingHandler is
            // called.
            if (FloatChecks.isNegligible(distanceHolder.element)) {
                return
            }

            val offsetHolder = ObjectHolder(0)
            offsetHolder.element = AnimationStates.create(0.0f, 0.0f, 30)

            val settleAction = FlingSettleAction(
                distanceHolder, offsetHolder, velocityHolder, fraction, controller,
                timeout, fling, null
            )
            controller.runScroll(settleAction)

            // The velocity is read from the trackers only after runScroll returns, so it includes
            // any data points added while settling.
            var vChange = Velocities.pack(
                (tracker.xTracker as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE),
                (tracker.yTracker as AxisVelocityTracker).calculateVelocity(Float.MAX_VALUE)
            )
            if (vChange == 0L) {
                // No tracked velocity: derive one from the remaining distance
                val flingDistance = Math.min(Math.abs(distanceHolder.element) / 100.0f, timeout)
                val flingDistanceFallback =
                    fling.reverseIfNeeded(Math.signum(distanceHolder.element)) * flingDistance * 1000.0f
                // When the remaining distance is zero, signum is zero, so the fallback is zero and
                // vChange stays 0L.
                if (flingDistanceFallback == 0.0f) {
                    vChange = 0L
                } else {
                    vChange =
                        if (fling.orientation == ScrollOrientation.Horizontal)
                            Velocities.pack(flingDistanceFallback, 0.0f)
                        else
                            Velocities.pack(0.0f, flingDistanceFallback)
                }
            }

            // flingHandler is called on every path that gets past the negligible-distance check,
            // even when the velocity is 0L.
            controller.flingHandler.invoke(FlingVelocity(vChange))
        }

        @JvmStatic
        suspend fun tryTimedSettle(
            fling: FlingController,
            velocityHolder: ObjectHolder,
            distanceHolder: FloatHolder,
            fraction: InputDispatcher,
            offsetHolder: ObjectHolder,
            maxSpeed: Long
        ): Boolean {
            // A negative time limit returns false at once, without waiting for input.
            if (maxSpeed < 0L) {
                return false
            }
            // withTimeoutOrNull yields null if the time runs out first, and that leads to the
            // false return below.
            val averageVelocity =
                withTimeoutOrNull(maxSpeed, ControllerTask(fling, null, 11)) as ScrollDelta?
            if (averageVelocity != null) {
                // The new delta and time replace the old ones instead of being merged, and only
                // the previous immediate flag is kept.
                val immediate = (velocityHolder.element as ScrollDelta).immediate
                val delta = averageVelocity.delta
                val timeMillis = averageVelocity.timeMillis
                velocityHolder.element = ScrollDelta(delta, timeMillis, immediate)

                distanceHolder.element =
                    fraction.deltaToFloat(fraction.reverseOffsetIfNeeded(delta))
                // The animation state is reset, so the next settle pass starts again from zero.
                offsetHolder.element = AnimationStates.create(0.0f, 0.0f, 30)

                val tracker = fling.pending
                val trackedTime = averageVelocity.timeMillis
                val trackedDelta = averageVelocity.delta
                (tracker.xTracker as AxisVelocityTracker).addDataPoint(Float.fromBits((trackedDelta shr 32).toInt()), trackedTime)
                (tracker.yTracker as AxisVelocityTracker).addDataPoint(Float.fromBits((trackedDelta and 0xffffffffL).toInt()), trackedTime)

                // True means there is a non-negligible distance left to settle.
                return !FloatChecks.isNegligible(distanceHolder.element)
            }

            return false
        }

        // Merges every velocity currently queued in the channel into one.
        @JvmStatic
        fun latestVelocity(source: Channel<ScrollDelta>): ScrollDelta? {
            val poller = ChannelPoller(source, 0)

            // Stays null when nothing is yielded, so an empty channel gives a null result.
            var latestVelocityPx: ScrollDelta? = null

            val iterator = SequenceIterators.iterate(PollingSequenceBlock(poller, null, 3))
            while (iterator.hasNext()) {
                var velocity = iterator.next() as ScrollDelta
                if (latestVelocityPx != null) {
                    // Merging keeps the running total as the receiver, so queued a, b, c give
                    // a.merge(b).merge(c).
                    velocity = latestVelocityPx.merge(velocity)
                }
                latestVelocityPx = velocity
            }
            return latestVelocityPx
        }
    }

    @JvmField
    var flingJob: Job? =
        null

    /**
     * With unlimited capacity, trySend in handleScrollEvent is never refused for a full buffer,
     * only for a closed channel.
     */
    @JvmField
    val velocityChannel =
        Channel<ScrollDelta>(Channel.UNLIMITED)

    /**
     * Converts a scalar distance into an offset on this connection's axis and dispatches it
     * through the scope's logic. The offset it returns is converted back to a float.
     */
    fun flingDistance(
        distanceHolder: ScrollingScope,
        distanceScrollRegion: Float
    ): Float {
        val logic = connection
        val offset = logic.floatToOffset(logic.reverseIfNeeded(distanceScrollRegion))
        val scopeLogic = distanceHolder.logic
        return logic.offsetToFloat(
            logic.reverseOffsetIfNeeded(scopeLogic.dispatchScroll(scopeLogic.scrollScope, offset, 1))
        )
    }

    fun handleScrollEvent(event: ScrollInputEvent): Boolean {
        val rotaryConfig = configHolder.viewConfiguration as ViewConfiguration
        // The scaled factors are negated, so with a vertical factor of 64 a summed y of 1 becomes
        // a deltaY of -64.
        val rotaryScrollVerticalFactor = -rotaryConfig.scaledVerticalScrollFactor
        val rotaryScrollHorizontalFactor = -rotaryConfig.scaledHorizontalScrollFactor

        val changes = event.changes
        var scrollDelta = PackedOffset(0L)
        val size = changes.size
        // Deltas from every change in the event are added into one packed offset before scaling.
        for (i in 0 until size) {
            scrollDelta = PackedOffset(PackedOffset.plus(scrollDelta.packedValue, changes[i].scrollDelta))
        }
        val total = scrollDelta.packedValue

        val deltaX = Float.fromBits((total shr 32).toInt()) * rotaryScrollHorizontalFactor
        val deltaY = Float.fromBits((total and 0xffffffffL).toInt()) * rotaryScrollVerticalFactor
        val flingDelta = (deltaX.toRawBits().toLong() shl 32) or (deltaY.toRawBits().toLong() and 0xffffffffL)

        val axisDelta = connection.deltaToFloat(connection.reverseOffsetIfNeeded(flingDelta))
        var canScroll = false
        // A zero axis delta leaves canScroll false, so the method falls through to return running.
        if (axisDelta != 0.0f) {
            val target = connection.scrollableState
            canScroll = if (axisDelta > 0.0f) target.canScrollForward() else target.canScrollBackward()
        }

        if (canScroll) {
            // The time stamp comes from the first change in the event, and immediate is always
            // false for deltas queued here.
            val flingVelocity = ScrollDelta(flingDelta, ListAccess.first(event.changes).uptimeMillis, false)
            val enqueueResult = velocityChannel.trySend(flingVelocity)
            return enqueueResult.isSuccess
        }
        // When nothing is queued, the result is the inherited running flag.
        return running
    }
}
