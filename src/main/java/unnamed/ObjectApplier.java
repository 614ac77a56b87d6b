/*
 * Declares a single untyped transform from one object to another.
 */
package unnamed;

public interface ObjectApplier {
   Object apply(Object value);
}
