package unnamed;

/**
 * Declares rendering an item with content into a composer, and releasing it.
 */
public interface ItemRenderer {
    void render(Object obj, i90 content, d91 composer, int i);

    void release(Object obj);
}
