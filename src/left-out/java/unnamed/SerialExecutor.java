/*
 * Runs submitted tasks one at a time on the delegate: each task is queued wrapped in a SerialTask,
 * and execute starts the queue only while no task is active.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque tasks = new ArrayDeque();
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
    }

    public final synchronized void scheduleNext() {
        // Clears active when the queue is empty, so the next execute starts its task directly.
        Runnable runnable = (Runnable) tasks.poll();
        active = runnable;
        if (runnable != null) {
            delegate.execute(runnable);
        }
    }

    @Override
    public final synchronized void execute(Runnable runnable) {
        tasks.offer(new SerialTask(10, this, runnable, false));
        if (active == null) {
            scheduleNext();
        }
    }
}
