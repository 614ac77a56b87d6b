/*
 * Pairs a list source with an item list that starts empty and grows as needed.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHolder {
   public final ListSource source;
   public final ArrayList items;

   public ListHolder(ListSource source) {
      this.source = source;
      this.items = new ArrayList();
   }
}
