/*
 * Immutable holder pairing a Class with an InstanceFactory; the constructor takes the type first,
 * then the provider.
 */
package unnamed;

public final class ClassFactoryPair {
    public final InstanceFactory provider;
    public final Class type;

    public ClassFactoryPair(Class type, InstanceFactory provider) {
        this.provider = provider;
        this.type = type;
    }
}
