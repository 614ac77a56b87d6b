/*
 * Protobuf-lite message with one int field, version_ (field number 1). A default instance is
 * created and registered with LiteMessage when the class loads, parseFrom parses through it, and
 * dynamicMethod answers the runtime's requests by index.
 */
package unnamed;

public final class VersionMessage extends LiteMessage {
    /**
     * volatile so a parser published by one thread is fully visible to others in the
     * double-checked locking below.
     */
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionMessage DEFAULT_INSTANCE;
    private int version_;

    static {
        VersionMessage versionMessage = new VersionMessage();
        DEFAULT_INSTANCE = versionMessage;
        LiteMessage.registerDefaultInstance(VersionMessage.class, versionMessage);
    }

    public static VersionMessage parseFrom(ByteSource byteString, ExtensionRegistryHolder extensionRegistryLite) throws InvalidMessageException {
        return (VersionMessage) LiteMessage.parseMessage(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static VersionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Index 0 returns 1, 2 the schema naming version_, 3 a new instance, 4 a builder, 5 the
        // default instance and 6 the shared parser. Any other index, including 1, reaches throw
        // null, which raises NullPointerException.
        switch (EnumCodes.indexOf(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"version_"});
            case 3:
                return new VersionMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE, 1);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // The check is repeated under the class lock so that only one DefaultParser is
                // ever stored, even when threads race here.
                if (parser == null) {
                    synchronized (VersionMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final int getVersion() {
        return version_;
    }
}
