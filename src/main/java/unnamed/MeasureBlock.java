/*
 * One measure step: takes a scope and packed constraints and returns a MeasureResult.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

public interface MeasureBlock {
  MeasureResult measure(MeasureScope scope, long constraints);
}
