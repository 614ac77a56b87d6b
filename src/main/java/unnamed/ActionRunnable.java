package unnamed;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final kotlin.jvm.functions.Function0<?> action;

    public ActionRunnable(int i, kotlin.jvm.functions.Function0<?> function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        kotlin.jvm.functions.Function0<?> function0 = this.action;
        // Every variant runs the wrapped action the same way.
        switch (i) {
            case 0:
                function0.invoke();
                return;
            case 1:
                function0.invoke();
                return;
            case 2:
                function0.invoke();
                return;
            case 3:
                function0.invoke();
                return;
            case 4:
                function0.invoke();
                return;
            default:
                function0.invoke();
                return;
        }
    }
}
