/*
 * Holds a single shared provider created from a default factory.
 */
package unnamed;

public abstract class DefaultDispatcherHolder {
   public static final ValueProvider DEFAULT_DISPATCHER = new ValueProvider(new DefaultFactory(2));
}
