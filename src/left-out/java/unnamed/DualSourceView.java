/*
 * List view over one of two backing sets, chosen by kind. kind 0 forwards get, isPartial, size and
 * toCollection to an IndexedSet. Any other kind reads entries from an inverse map's forward table
 * and returns them with key and value swapped.
 */
package unnamed;

import java.util.Map;

public final class DualSourceView extends IndexedListBase {
   public final int kind;
   public final BaseSet delegate;

   public DualSourceView(BaseSet delegate, int kind) {
      super();
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final Object get(int index) {
      switch(this.kind) {
      case 0:
         return ((IndexedSet)this.delegate).get(index);
      default:
         // Reads straight from the forward map's entry array by index; a forward entry a→1 comes
         // back as an entry with key 1 and value a.
         Map.Entry entry = ((InverseEntrySet)this.delegate).map.forward.entries[index];
         return new BasicEntry(entry.getValue(), entry.getKey());
      }
   }

   @Override
   public boolean isPartial() {
      switch(this.kind) {
      case 0:
         return ((IndexedSet)this.delegate).isPartial();
      default:
         return super.isPartial();
      }
   }

   @Override
   public int size() {
      switch(this.kind) {
      case 0:
         return ((IndexedSet)this.delegate).size();
      default:
         return super.size();
      }
   }

   @Override
   public final BaseCollection toCollection() {
      BaseSet source;
      switch(this.kind) {
      case 0:
         return (IndexedSet)this.delegate;
      default:
         source = this.delegate;
         return (InverseEntrySet)source;
      }
   }
}
