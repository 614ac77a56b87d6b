/*
 * Adapts a Kotlin no-argument function to Runnable by calling it on run and discarding its result.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final int kind;
    /**
     * A null action makes run throw NullPointerException, and exceptions thrown by the action pass
     * straight to the caller of run.
     */
    public final kotlin.jvm.functions.Function0<?> action;

    public ActionRunnable(int kind, kotlin.jvm.functions.Function0<?> action) {
        this.kind = kind;
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every variant runs the wrapped action the same way.
        switch (kind) {
            case 0:
                action.invoke();
                return;
            case 1:
                action.invoke();
                return;
            case 2:
                action.invoke();
                return;
            case 3:
                action.invoke();
                return;
            case 4:
                action.invoke();
                return;
            default:
                action.invoke();
                return;
        }
    }
}
