/*
 * Live set view over a MutableMapImpl whose behavior depends on kind: 0 gives a view of map
 * entries, and any other value gives a view of keys. Reads, clear and removals go straight to the
 * backing map, so changes show in both directions. Adding is unsupported in both modes.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntrySetView extends AbstractSizedSet {
   public final int kind;
   public final MutableMapImpl map;

   public MapEntrySetView(int kind, MutableMapImpl map) {
      super(0);
      this.kind = kind;
      this.map = map;
   }

   @Override
   public final boolean add(Object element) {
      // Both views reject additions, because an entry or key alone cannot define a new mapping
      // here.
      switch (this.kind) {
         case 0: {
            Map.Entry entry = (Map.Entry)element;
            throw new UnsupportedOperationException();
         }
         default: {
            throw new UnsupportedOperationException();
         }
      }
   }

   @Override
   public final void clear() {
      switch (this.kind) {
         case 0:
            this.map.clear();
            break;
         default:
            this.map.clear();
            break;
      }
   }

   @Override
   public final boolean contains(Object element) {
      switch (this.kind) {
         case 0: {
            boolean found = false;
            if (element instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry)element;
               Object key = entry.getKey();
               MutableMapImpl map = this.map;
               Object value = map.get(key);
               // A stored non-null value must equal the entry's value.
               if (value != null) {
                  found = value.equals(entry.getValue());
               } else if (entry.getValue() == null && map.containsKey(entry.getKey())) {
                  found = true;
               }
            }

            return found;
         }
         default:
            return this.map.containsKey(element);
      }
   }

   @Override
   public final int getSize() {
      switch (this.kind) {
         case 0:
            // Both views report the map's entry count as their size.
            return this.map.count;
         default:
            return this.map.count;
      }
   }

   @Override
   public final Iterator iterator() {
      switch (this.kind) {
         case 0:
            return new EntryIterator(this.map);
         default: {
            // The key iterator gets a fresh path of eight TrieIteratorImpl instances, each built
            // with 1.
            TrieIterator[] path = new TrieIterator[8];
            for (int i = 0; i < 8; i++) {
               path[i] = new TrieIteratorImpl(1);
            }

            return new KeyIterator(this.map, path);
         }
      }
   }

   @Override
   public final boolean remove(Object element) {
      boolean removed = false;
      switch (this.kind) {
         case 0:
            if (element instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry)element;
               Object key = entry.getKey();
               Object value = entry.getValue();
               // Delegates to the map's two-argument remove and returns its result; non-entry
               // arguments return false.
               removed = this.map.remove(key, value);
            }

            return removed;
         default:
            MutableMapImpl map = this.map;
            // Checking containsKey first makes a key mapped to null still report true when
            // removed.
            if (map.containsKey(element)) {
               map.remove(element);
               removed = true;
            }

            return removed;
      }
   }
}
