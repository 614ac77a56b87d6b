/*
 * UI-thread statistics that report nothing: all four getters return null, so callers must handle
 * null as absent data.
 */
package unnamed;

import java.util.List;

public final class NullUiStats implements UiThreadStats {
    @Override
    public final List getTaskTimings() {
        return null;
    }
    @Override
    public final List getTaskSamples() {
        return null;
    }

    @Override
    public final Long getMaxTimePerTaskInUiThreadMillis() {
        return null;
    }
    @Override
    public final Long getTotalTimeInUiThreadMillis() {
        return null;
    }
}
