package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

public interface TaskFactory {
  MeasureResult createWithTimeout(MeasureScope scope, long timeout);
}
