/*
 * Holds an item list and a complete flag, both fixed at construction.
 */
package unnamed;

import java.util.List;

public final class ItemList {
    public final List items;
    public final boolean complete;

    public ItemList(List items, boolean complete) {
        this.items = items;
        this.complete = complete;
    }
}
