/*
 * Pairs a Tasks value with an int and is equal only to another ValuePair with an equal first and
 * the same second.
 */
package unnamed;

public final class ValuePair extends Tasks {
    public final Tasks first;
    public final int second;

    public ValuePair(Tasks fieldName, int i) {
        this.first = fieldName;
        this.second = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ValuePair)) {
            return false;
        }
        ValuePair valuePair = (ValuePair) obj;
        return valuePair.first.equals(this.first) && valuePair.second == this.second;
    }

    @Override
    public final int hashCode() {
        // Adds 31 times second to first's hash: a hash of 7 with second 2 gives 69.
        return this.first.hashCode() + (this.second * 31);
    }
}
