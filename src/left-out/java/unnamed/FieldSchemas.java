/*
 * One Schema, built at class load from a string kind, a message kind and Prototype.instance().
 */
package unnamed;

public abstract class FieldSchemas {
    public static final Schema SCHEMA;
    static {
        SCHEMA = new Schema(FieldKind.STRING, FieldKind.MESSAGE,
                Prototype.instance());
    }
}
