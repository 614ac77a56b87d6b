package unnamed

import java.util.concurrent.TimeUnit

object TimeoutWatchdog {
    fun scheduleTimeout(
        self: TimeoutWatchdog,
        node: TimeoutNode,
    ) = self.run {
        // The first call creates the sentinel and starts the watchdog thread. The thread is a
        // daemon so it never keeps the process alive.
        if (TimeoutNode.idleSentinel == null) {
            TimeoutNode.idleSentinel = TimeoutNode()

            WatchdogThread("Okio Watchdog").apply {
                isDaemon = true ; start()
            }
        }

        node.setTimeoutAt()

        TimeoutNode.queue.apply {
            // The heap is 1-based and slot 0 is unused. With 8 slots, inserting at index 8 grows
            // the array to 16.
            val insertAt = ++size

            // Grow the heap array when the new slot would not fit.
            val oldSlots = slots
            if (insertAt == oldSlots.size) {
                val newSlots = arrayOfNulls<TimeoutNode>(insertAt * 2)
                oldSlots.copyInto(newSlots)
                slots = newSlots
            }
            put(node, insertAt)
        }

        // Only a new head shortens the watchdog's wait, so it is woken only then.
        if (node.index == 1) TimeoutNode.condition.signal()

        Unit
    }

    @Throws(InterruptedException::class)
    fun takeNextTimeout(): TimeoutNode? {
        val firstNode = TimeoutNode.queue.slots[1]
        if (firstNode == null) {
            val startNanos = System.nanoTime()
            TimeoutNode.condition.await(TimeoutNode.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            // A sentinel is returned only if the queue is still empty and the whole idle interval
            // elapsed. An early wakeup returns null.
            return if (TimeoutNode.queue.slots[1] == null && System.nanoTime() - startNanos >= TimeoutNode.IDLE_TIMEOUT_NANOS) {
                TimeoutNode.idleSentinel // The idle timeout elapsed.
            } else {
                null // The situation has changed.
            }
        }

        val waitNanos = firstNode.remainingNanos(System.nanoTime())

        if (waitNanos > 0) {             // still waiting for the first node to time out.
            TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
        } else {
            // The first node timed out. Remove it and return it so its callback can be fired.
            TimeoutNode.queue.remove(firstNode)
            firstNode.state = 2
            return firstNode
        }

        // The caller must call again, because the head may have changed during the wait.
        return null // Don't attempt to take the work until the first node times out.
    }
}
