/*
 * Builds the shared CONVERTERS table once, at class load. It maps seven types, ConverterRegistry
 * itself among them, to converter singletons, with TextFieldImpl.DEFAULT_FALLBACK as the fallback.
 */
package unnamed;

import java.util.HashMap;

public abstract class ConverterRegistry {
    public static final ConverterTable CONVERTERS;

    static {
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        ConverterFallback fallback = TextFieldImpl.DEFAULT_FALLBACK;
        hashMap.put(ConverterRegistry.class, SelfConverter.INSTANCE);
        // Each put is followed by a remove of the same class from the second map, so no type is
        // listed in both; nothing is ever put into the second map.
        hashMap2.remove(ConverterRegistry.class);
        hashMap.put(Rect.class, RectConverter.INSTANCE);
        hashMap2.remove(Rect.class);
        hashMap.put(Offset.class, OffsetConverter.INSTANCE);
        hashMap2.remove(Offset.class);
        hashMap.put(Dimension.class, DimensionConverter.INSTANCE);
        hashMap2.remove(Dimension.class);
        hashMap.put(Padding.class, PaddingConverter.INSTANCE);
        hashMap2.remove(Padding.class);
        hashMap.put(Color.class, ColorConverter.INSTANCE);
        hashMap2.remove(Color.class);
        hashMap.put(Shape.class, ShapeConverter.INSTANCE);
        hashMap2.remove(Shape.class);
        // Both maps are copied into new HashMaps, so the table holds its own instances.
        CONVERTERS = new ConverterTable(new HashMap(hashMap), new HashMap(hashMap2), fallback, 6);
    }
}
