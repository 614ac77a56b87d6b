/*
 * Writes an error record as three fields: name and code through add, and address through addValue.
 * The descriptors are built once in the static initializer and used by the single INSTANCE. The
 * object must be an ErrorData, or the cast fails before anything is written.
 */
package unnamed;

import java.io.IOException;

public final class ErrorFieldsWriter implements ObjectEncoder {
    public static final ErrorFieldsWriter INSTANCE = new ErrorFieldsWriter();
    public static final FieldDescriptor NAME_KEY;
    public static final FieldDescriptor CODE_KEY;
    public static final FieldDescriptor ADDRESS_KEY;

    static {
        NAME_KEY       = FieldDescriptor.of("name");
        CODE_KEY       = FieldDescriptor.of("code");
        ADDRESS_KEY    = FieldDescriptor.of("address");
    }

    @Override
    public final void encode(Object obj, Object dispatcher) throws IOException {
        ErrorRecord report = (ErrorRecord)obj;
        ObjectEncoderContext dispatcher2 = (ObjectEncoderContext)dispatcher;
        final ErrorData data = (ErrorData) report;

        dispatcher2.add(NAME_KEY, data.name);
        final ErrorData data2 = (ErrorData) report;
        dispatcher2.add(CODE_KEY, data2.code);
        final ErrorData data3 = (ErrorData) report;
        dispatcher2.addValue(ADDRESS_KEY, data3.address);
    }
}
