/*
 * Declares a per-Class support check and a lookup that returns an a63 for a Class.
 */
package unnamed;

public interface ClassLookup {
    a63 getAdapter(Class cls);

    boolean isSupported(Class cls);
}
