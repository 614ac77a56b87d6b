/*
 * Single method mapping a string id and a value to a string.
 */
package unnamed;

public interface StringResolver {
	String resolve(String stringId, String value);
}
