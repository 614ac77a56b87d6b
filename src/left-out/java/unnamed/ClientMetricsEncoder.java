/*
 * Singleton encoder that builds a clientMetrics field descriptor at class load; encode always
 * throws.
 */
package unnamed;

public final class ClientMetricsEncoder implements Encoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    
    static {
        FieldDescriptors.of("clientMetrics");
    }
    
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        throw Strings.unsupported(obj);
    }
}
