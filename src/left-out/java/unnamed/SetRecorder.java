/*
 * Stores the state's label set, wrapped in a LabelSet, under the key in frame slot 0, then queues
 * a Task for that wrapper. Nothing happens when the state has no labels. The cache map is created
 * on first use and saved back into the state, so later calls add to the same map.
 */
package unnamed;

import java.util.Set;

public final class SetRecorder extends BaseRecorder {
    public static final SetRecorder INSTANCE = new SetRecorder(0, 1, 1);

    public SetRecorder(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void record(Frame frame, Tracker tracker, Path path, State state, Options options) {
        Key key = (Key) frame.get(0);
        Set labels = state.labels;
        if (labels == null) {
            return;
        }

        LabelSet wrapper = new LabelSet(labels);
        CacheMap cache = state.cache;
        if (cache == null) {
            long[] placeholder = Defaults.values;
            cache = new CacheMap();
            state.cache = cache;
        }
        cache.put(key, wrapper);

        state.pending.add(new Task(wrapper, -1));
    }
}
