/*
 * Protobuf-lite style message holding two nested sections, a boolean and a string name. Presence
 * is tracked by bits in bitField: 0x1 first, 0x2 second, 0x4 third and 0x8 name. dynamicMethod
 * supplies the runtime with the default instance, a builder, a fresh instance and a lazily created
 * parser.
 */
package unnamed;

public final class ClientConfig extends ProtoMessage {
    private static final ClientConfig DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField;
    private FirstSection first_;
    private SecondSection second_;
    private boolean third_;
    /**
     * Starts empty, so an unset name reads as an empty string rather than null; hasName tells the
     * two cases apart.
     */
    private String name_ = "";

    static {
        final ClientConfig defaultInstance = new ClientConfig();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(ClientConfig.class, defaultInstance);
    }

    public static ClientConfig getDefaultInstance() {
        return ClientConfig.DEFAULT_INSTANCE;
    }

    public final boolean hasName() {
        return (this.bitField & 0x8) != 0x0;
    }

    public final String getName() {
        return this.name_;
    }

    public final void setName(final String value) {
        // Setting the name also raises bit 0x8, so hasName turns true even when the value equals
        // the empty default.
        this.bitField |= 0x8;
        this.name_ = value;
    }

    @Override
    public final Object dynamicMethod(final int i) {
        // The selector is shifted down by one. Selector 1 returns the byte 1, and selectors 3 to 7
        // return message info, a new instance, a builder, the default instance and the parser.
        // Selectors not listed reach throw null, which raises NullPointerException.
        switch (i - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new ProtoMessageInfo(ClientConfig.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "" });
            }
            case 3: {
                return new ClientConfig();
            }
            case 4: {
                return new ClientConfigBuilder(ClientConfig.DEFAULT_INSTANCE);
            }
            case 5: {
                return ClientConfig.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the class lock stops two racing threads from each
                // creating one.
                ProtoParser parser = ClientConfig.PARSER;
                if (parser == null) {
                    synchronized (ClientConfig.class) {
                        parser = ClientConfig.PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(ClientConfig.DEFAULT_INSTANCE);
                            ClientConfig.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }

    public final boolean hasFirst() {
        return (this.bitField & 0x1) != 0x0;
    }

    public final FirstSection getFirst() {
        final FirstSection first_ = this.first_;
        // An unset section reads as the shared default instance instead of null; getSecond does
        // the same.
        return (first_ == null) ? FirstSection.getDefaultInstance() : first_;
    }

    public final boolean hasSecond() {
        return (this.bitField & 0x2) != 0x0;
    }

    public final SecondSection getSecond() {
        final SecondSection second_ = this.second_;
        return (second_ == null) ? SecondSection.getDefaultInstance() : second_;
    }

    public final boolean hasThird() {
        return (this.bitField & 0x4) != 0x0;
    }

    public final boolean isEnabled() {
        // Returns the stored flag whether or not bit 0x4 is set; an unset flag reads false.
        return this.third_;
    }
}
