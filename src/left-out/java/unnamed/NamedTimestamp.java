/*
 * Message type holding a name and a time in milliseconds, exposed through read-only getters. A
 * single default instance is created and registered with LiteMessage when the class loads.
 * dispatch answers numbered requests: 1 returns byte 1, 3 a MessageLayout, 4 a new empty instance,
 * 5 a builder, 6 the default instance and 7 the shared parser. Code 2 and any other value throw
 * NullPointerException.
 */
package unnamed;

public final class NamedTimestamp extends LiteMessage {

    private static final NamedTimestamp DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private long timeMillis;
    private String name = "";

    static {
        NamedTimestamp defaultInstance = new NamedTimestamp();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefault(NamedTimestamp.class, defaultInstance);
    }

    public static NamedTimestamp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int i) {
        // Codes are shifted down by one before the comparisons, so code 7 reaches the i2 == 6
        // branch.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        if (i2 != 6) {
                            throw null;
                        }
                        // Double-checked creation: the volatile field is read once without the
                        // lock and again inside it, so only one parser is created.
                        MessageParser parser = PARSER;
                        if (parser == null) {
                            synchronized (NamedTimestamp.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new DefaultParser(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                return new NamedTimestamp();
            }
            return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }

    public final String getName() {
        return this.name;
    }

    public final long getTimeMillis() {
        return this.timeMillis;
    }
}
