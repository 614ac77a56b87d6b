package unnamed;

public interface TaskFactory {
  MeasureResult createWithTimeout(MeasureScope scope, long timeout);
}
