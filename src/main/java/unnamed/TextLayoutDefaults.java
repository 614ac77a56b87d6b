package unnamed;

import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

/**
 * ALIGN_NORMAL aligns each paragraph to the start of its text direction.
 */
public abstract class TextLayoutDefaults {
    public static final Layout.Alignment DEFAULT_ALIGNMENT = Layout.Alignment.ALIGN_NORMAL;

    static {
        TextDirectionHeuristic firstStrongLtr = TextDirectionHeuristics.FIRSTSTRONG_LTR;
    }
}
