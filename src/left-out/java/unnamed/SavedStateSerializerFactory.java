/*
 * Returns a new androidx.savedstate serializer b around the element serializer; getClass() rejects
 * null with NullPointerException.
 */
package unnamed;

public final class SavedStateSerializerFactory {
    public final <T> FallbackClass serializer(FallbackClass elementSerializer) {
        elementSerializer.getClass();
        return new androidx.savedstate.serialization.serializers.b(elementSerializer);
    }
}
