/*
 * Message holder with one shared default instance, registered with ProtoHolder when the class
 * loads. It keeps presence flags beside the session, global and device data, and starts with empty
 * byte, list and event collections. dispatch maps an integer method code to a new message, a
 * builder, message info, the default instance or a parser. The parser is made lazily and shared by
 * all callers.
 */
package unnamed;

public final class ClientMetrics extends ProtoHolder {
    private static volatile MessageParser parser;
    private static final ClientMetrics DEFAULT_INSTANCE = new ClientMetrics();
    private int bitField0;
    private ByteBlock rawBytes = ByteBlock.EMPTY;
    private ProtobufList logSourceMetrics = ProtoLists.EMPTY_LIST;
    private ProtobufList logSourceMetricsTail = logSourceMetrics;
    private EventPointList eventPoints = EventPointLists.EMPTY;
    private NamedTimestamp sessionInfo;
    private boolean hasSessionInfo;
    private GlobalMetrics globalMetrics;
    private boolean hasGlobalMetrics;
    private boolean hasDeviceInfo;
    private String appId;

    public ClientMetrics(){
        this.appId = "";
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already built when it
        // is registered here.
        ProtoHolder.registerDefaultInstance(ClientMetrics.class, DEFAULT_INSTANCE);
    }

    public static ClientMetrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method) {
        // Codes are shifted down by one: code 1 reaches case 0 and returns byte 1, and code 7
        // reaches case 6 and returns the parser.
        switch (method - 1) {
            case 3:
                return new ClientMetrics();
            case 4:
                return new ClientMetricsBuilder(DEFAULT_INSTANCE);
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", "", "", EnumVerifiers.DEFAULT, "", "", "", ""};
                String newMessageInfo = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, newMessageInfo, objects);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field: the second read inside the lock
                // keeps racing threads from each creating a parser.
                MessageParser parser = ClientMetrics.parser;
                if (parser == null) {
                    synchronized (ClientMetrics.class) {
                        parser = ClientMetrics.parser;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            ClientMetrics.parser = parser;
                        }
                    }
                    return parser;
                }
                return parser;
            case 0:
                return (byte)1;
            default:
                throw null;
        }
    }
}
