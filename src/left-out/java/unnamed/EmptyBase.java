/*
 * Abstract base that passes null to the BaseCore constructor and sets NO_FLAGS to 0.
 */
package unnamed;

public abstract class EmptyBase extends BaseCore implements Tagged {
    static {
        NO_FLAGS = 0;
    }

    protected EmptyBase() {
        super(null);
    }

    public static final int NO_FLAGS;
}
