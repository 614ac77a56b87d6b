/*
 * Keeps a set of the four unsigned types and tests a type against it. A type must report itself
 * inline and belong to the set.
 */
package unnamed;

import java.util.Set;

public abstract class InlineTypes {
    public static final Set inlineTypes = ArrayHelpers.setOf(new InlineClass[]{UIntType.INSTANCE, ULongType.INSTANCE, UByteType.INSTANCE, UShortType.INSTANCE});

    public static final boolean isInlineType(InlineClass type) {
        return type.isInline() && inlineTypes.contains(type);
    }
}
