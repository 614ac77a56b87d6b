package unnamed;

/**
 * Marker interface that adds no members to SerialNode.
 */
public interface SerialMarker extends SerialNode {
}
