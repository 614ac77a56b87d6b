/*
 * Node element contract that turns a value into another, given the screen density.
 */
package unnamed;

public interface SuspendTransformer extends NodeElement {
   Object transform(ScreenDensity density, Object value);
}
