/*
 * Reads the current value of a shared state flow each time it is invoked. Mode 0 draws with that
 * value as a color, and any other mode sets it on a receiver as a float.
 */
package unnamed;

import kotlin.Unit;

public final class StateObserverFunction implements ActionSuspendFunction {
    public final int mode;
    public final CacheTimestampStateFlow stateSource;

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                DrawHelper drawHelper = (DrawHelper) value;
                long projectSelectionColor = ((ColorPalette) this.stateSource.getValue()).value;
                // An unspecified color draws nothing.
                if (!ColorPalette.valueEquals(projectSelectionColor, ColorPalette.UNSPECIFIED)) {
                    DrawHelper.drawColorDefault(drawHelper, projectSelectionColor, 0L, 0.0f, 126);
                }
                return Unit.INSTANCE;
            default:
                FloatReceiver floatReceiver = (FloatReceiver) value;
                // In this mode the state value must be a Number, whereas mode 0 expects a
                // ColorPalette.
                floatReceiver.setValue(((Number) this.stateSource.getValue()).floatValue());
                return Unit.INSTANCE;
        }
    }

    public StateObserverFunction(CacheTimestampStateFlow stateSource, int i) {
        this.mode = i;
        this.stateSource = stateSource;
    }
}
