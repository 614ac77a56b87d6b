/*
 * Implemented by objects that hand out the EventDispatcher for their navigation events.
 */
package unnamed;

public interface NavigationEventOwner {
   EventDispatcher getNavigationEventDispatcher();
}
