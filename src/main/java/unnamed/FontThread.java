/*
 * Thread named fonts-androidx that sets its own priority to background before running the task.
 */
package unnamed;

public final class FontThread extends Thread {
    public final int priority;

    public FontThread(Runnable task) {
        super(task, "fonts-androidx");
        this.priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public final void run() {
        // Runs on the new thread, so the priority change applies to that thread and not to whoever
        // started it.
        android.os.Process.setThreadPriority(priority);
        super.run();
    }
}
