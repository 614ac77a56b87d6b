/*
 * Interface with two conversions of a value, one plain and one that is given a Session.
 */
package unnamed;

public interface Transformer {
    Object transform(Object value);

    Object process(Session session, Object value);
}
