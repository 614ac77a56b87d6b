/*
 * Base for wrappers whose equality, hash code and string form all come from getValue(), so
 * getValue must not return null. Wrappers of different subclasses are equal when their values are
 * equal.
 */
package unnamed;

public abstract class ValueWrapper {
  public ValueWrapper() {}

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof ValueWrapper) {
      ValueWrapper that = (ValueWrapper) obj;
      return this.getValue().equals(that.getValue());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return this.getValue().hashCode();
  }

  public abstract ValueData getValue();

  @Override
  public final String toString() {
    return this.getValue().toString();
  }

  public ValueWrapper(int i) {}
}
