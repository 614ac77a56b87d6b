package unnamed

import kotlinx.coroutines.launch

class ScopedTaskRunner(private val mode: Int, private val owner: ScopedOwner) {
    /**
     * Mode 0 creates and publishes a pending task if none exists; any other mode releases the
     * pending task, publishes the release and clears it.
     */
    suspend operator fun invoke() {
        if (mode == 0) {
            // If a pending task already exists, mode 0 does nothing, so repeated calls publish
            // only once.
            if (owner.pendingTasks == null) {
                val pendingTask = PendingTaskList()
                val flowScope = owner.eventBus
                // Without an event bus the task is still recorded but never emitted.
                if (flowScope != null) {
                    owner.coroutineScope().launch(block = EmitTask(flowScope, pendingTask, null, 0))
                }
                owner.pendingTasks = pendingTask
            }
        } else {
            val pendingTask = owner.pendingTasks
            // With no pending task there is nothing to release and nothing is emitted.
            if (pendingTask != null) {
                val releasedTask = PendingTaskRelease(pendingTask)
                val flowScope = owner.eventBus
                if (flowScope != null) {
                    owner.coroutineScope().launch(block = EmitTask(flowScope, releasedTask, null, 1))
                }
                // The task is cleared right after the emit is launched, without waiting for it to
                // finish.
                owner.pendingTasks = null
            }
        }
    }
}
