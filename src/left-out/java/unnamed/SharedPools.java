/*
 * Holds two process-wide static instances, each created once with argument 9.
 */
package unnamed;

public abstract class SharedPools {
    public static final TypedHolder pool = new TypedHolder(9);
    public static final FontCacheEntry bufferPool = new FontCacheEntry(9);
}
