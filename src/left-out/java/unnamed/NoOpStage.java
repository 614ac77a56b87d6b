/*
 * Change operation whose execute only seeks the slot editor to 0 and ignores its other arguments;
 * DEFAULT is a shared instance built with 0, 0 and 3.
 */
package unnamed;

public final class NoOpStage extends ChangeOperation {
    public static final NoOpStage DEFAULT = new NoOpStage(0, 0, 3);

    public NoOpStage(int i, int i2, int i3) {
        super(i, i2, i3);
    }


    @Override
    public final void execute(OperationArgs args, NodeApplier applier, SlotEditor slots, RememberTracker rememberTracker,
            OperationErrorScope errorScope) {
        slots.seek(0);
    }
}
