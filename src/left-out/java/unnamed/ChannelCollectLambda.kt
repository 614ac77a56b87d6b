/*
 * Turns signals from the owner's channel into drag callbacks. A kind-1 instance waits for a
 * DragStartSignal, reports it, then runs the owner's drag with a kind-0 instance that shares one
 * ObjectHolder. The kind-0 loop forwards deltas and leaves the terminating signal in that holder,
 * which the kind-1 loop then reads to report a stop or a cancel.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class ChannelCollectLambda : suspend (Any?) -> Unit {
    @JvmField
    val kind: Int

    @JvmField
    val collector: ObjectHolder?

    @JvmField
    val owner: DragNode

    constructor(collector: ObjectHolder, owner: DragNode) {
        kind = 0
        this.collector = collector
        this.owner = owner
    }

    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                // Hand each delta to the drag scope until a stop or cancel signal arrives
                val onDelta = receiver as OneArgFunction
                val nextReceive = collector!!
                while (true) {
                    val value = nextReceive.value
                    // On the first pass the holder still contains the start signal, which is
                    // neither terminal nor a delta, so it is skipped and the next signal is
                    // received.
                    if (value is DragStopSignal || value is DragCancelSignal) {
                        break
                    }
                    val delta = value as? DragDeltaSignal
                    if (delta != null) {
                        onDelta.invoke(delta)
                    }
                    nextReceive.value = owner.channel?.receive() as DragSignal?
                }
            }
            else -> {
                val scope = receiver as CoroutineScope
                while (scope.isActive) {
                    // Each iteration gets a fresh holder, and any received signal other than a
                    // start is dropped.
                    val ref = ObjectHolder(0)
                    ref.value = owner.channel?.receive() as DragSignal?
                    val started = ref.value
                    if (started is DragStartSignal) {
                        DragNode.onDragStart(owner, started)
                        try {
                            owner.runDrag(ChannelCollectLambda(ref, owner))
                            // The inner loop has left its terminating signal in the shared holder.
                            val ended = ref.value
                            if (ended is DragStopSignal) {
                                DragNode.onDragStop(owner, ended)
                            } else if (ended is DragCancelSignal) {
                                DragNode.onDragCancel(owner)
                            }
                        } catch (e: CancellationException) {
                            // A cancellation during the drag is reported as a cancel and not
                            // rethrown; the loop then ends once the scope is no longer active.
                            DragNode.onDragCancel(owner)
                        }
                    }
                }
            }
        }
    }

    constructor(owner: DragNode) {
        kind = 1
        collector = null
        this.owner = owner
    }
}
