/*
 * All instances compare equal to one another and share the hash code 1.
 */
package unnamed;

public final class StatelessValue {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof StatelessValue;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(1);
    }
}
