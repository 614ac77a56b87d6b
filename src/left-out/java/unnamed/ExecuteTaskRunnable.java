/*
 * Defers submission of a task. When run, it wraps the task and callback in a CallbackRunnable and
 * hands that to the executor's delegate.
 */
package unnamed;

public final class ExecuteTaskRunnable implements Runnable {
    public final TaskCallback callback;
    public final TaskExecutor executor;
    public final int mode;
    public final Runnable task;

    public ExecuteTaskRunnable(TaskExecutor taskExecutor, Runnable runnable, TaskCallback taskCallback, int i) {
        this.mode = i;
        this.executor = taskExecutor;
        this.task = runnable;
        this.callback = taskCallback;
    }

    @Override
    public final void run() {
        int i = this.mode;
        TaskCallback taskCallback = this.callback;
        Runnable runnable = this.task;
        TaskExecutor taskExecutor = this.executor;
        // Modes do not map one-to-one: mode 0 passes 0, mode 1 passes 2, and any other mode passes
        // 1 to CallbackRunnable.
        switch (i) {
            case 0:
                taskExecutor.delegate.execute(new CallbackRunnable(runnable, taskCallback, 0));
                return;
            case 1:
                taskExecutor.delegate.execute(new CallbackRunnable(runnable, taskCallback, 2));
                return;
            default:
                taskExecutor.delegate.execute(new CallbackRunnable(runnable, taskCallback, 1));
                return;
        }
    }
}
