/*
 * Component interface whose single method exposes an Orientation as its content.
 */
package unnamed;

public interface ContentProvider extends BaseComponent {

    Orientation getContent();
}
