/*
 * Factory that produces nothing: create always throws AssertionError, and the int constructor
 * ignores its argument.
 */
package unnamed;

public class ThrowingFactory implements Factory {
    private ThrowingFactory() {}

    @Override
    public final Product create(Context context, Request request) {
        throw new AssertionError("Factory should not be used");
    }

    public ThrowingFactory(int i) {
        this();
    }
}
