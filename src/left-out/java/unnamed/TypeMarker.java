/*
 * Marker interface that adds no members to the interface it extends.
 */
package unnamed;

public interface TypeMarker extends BaseMarker {
}
