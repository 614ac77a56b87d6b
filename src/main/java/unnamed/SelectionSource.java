/*
 * Reports whether items exist and lists the items for an item id.
 */
package unnamed;

import java.util.List;

public interface SelectionSource {
    boolean hasItems();
    List itemsFor(Integer itemId);
}
