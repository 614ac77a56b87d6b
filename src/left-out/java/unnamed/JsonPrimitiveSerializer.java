/*
 * Serializer for kotlinx JsonPrimitive values with one shared INSTANCE and a JSON_PRIMITIVE
 * descriptor. Decoding reads a whole JsonElement and accepts only primitives, throwing
 * JsonParseError otherwise. Encoding sends JsonNull to the null serializer and every other
 * primitive to the literal serializer.
 */
package unnamed;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

public final class JsonPrimitiveSerializer implements FallbackClass {
    public static final JsonPrimitiveSerializer INSTANCE = new JsonPrimitiveSerializer();
    public static final BuiltDescriptor descriptor = DescriptorBuilders.build("kotlinx.serialization.json.JsonPrimitive", SerialKinds.JSON_PRIMITIVE, new InlineClass[0]);

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        JsonInput jsonInput = JsonCasts.asJsonInput(decoder);
        JsonElement element = jsonInput.readElement();
        if (element instanceof JsonPrimitive) {
            return (JsonPrimitive) element;
        }
        // The error carries an excerpt of the offending element only when the Json configuration's
        // includeInputInErrors is on; otherwise that argument is null.
        String inputString = jsonInput.json().configuration.includeInputInErrors ? JsonErrors.excerpt(element.toString(), -1).toString() : null;
        throw new JsonParseError(JsonErrors.format(-1, "Unexpected JSON element, expected JsonPrimitive, had " + ClassRefs.of(element.getClass()), null, null, inputString));
    }

    @Override
    public final InlineClass getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        JsonPrimitive value2 = (JsonPrimitive) value;
        // getClass() makes a null value fail immediately with NullPointerException.
        value2.getClass();
        JsonCasts.asJsonOutput(encoder);
        // JsonNull is itself a JsonPrimitive, so it must be tested first. Any other value is cast
        // to JsonLiteralValue, and that cast fails for other subtypes.
        if (value2 instanceof JsonNull) {
            encoder.encodeSerializableValue(NullValueSerializer.INSTANCE, JsonNull.INSTANCE);
        } else {
            encoder.encodeSerializableValue(LiteralSerializer.INSTANCE, (JsonLiteralValue) value2);
        }
    }
}
