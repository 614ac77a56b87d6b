/*
 * Set view over a MapStorage: viewType 0 presents map entries, and any other value presents keys.
 * Size, lookups and new iterators read the storage at call time rather than a snapshot.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapView extends BaseSet {
    public final int viewType;
    public final MapStorage map;

    public MapView(MapStorage storage, int type) {
        this.viewType = type;
        this.map = storage;
    }

    @Override
    public final int getSize() {
        // Both view types report the map's entry count.
        int type = this.viewType;
        MapStorage storage = this.map;
        switch (type) {
            case 0:
                return storage.size;
            default:
                return storage.size;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        int type = this.viewType;
        MapStorage storage = this.map;
        switch (type) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                // A null lookup is ambiguous, so an entry with a null value matches only when its
                // key is actually present; for example, (k, null) with k absent returns false.
                Object value = storage.get(entry.getKey());
                if (value != null) {
                    return value.equals(entry.getValue());
                }
                return entry.getValue() == null && storage.containsKey(entry.getKey());
            default:
                return storage.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        int type = this.viewType;
        MapStorage storage = this.map;
        switch (type) {
            case 0:
                // Each call builds eight fresh segments. The entry and key views differ only in
                // the argument given to each segment.
                TrieNode root = storage.root;
                MapSegment[] segments = new MapSegment[8];
                for (int i = 0; i < 8; i++) {
                    segments[i] = new MapSegmentImpl(0);
                }
                return new MapIterator(root, segments);
            default:
                TrieNode root2 = storage.root;
                MapSegment[] segments2 = new MapSegment[8];
                for (int i = 0; i < 8; i++) {
                    segments2[i] = new MapSegmentImpl(1);
                }
                return new MapIterator(root2, segments2);
        }
    }
}
