/*
 * Describes the shape of a JSON array for serialization: a list whose element is described by
 * ElementSerializer's descriptor. Most answers are fixed here: the serial name, not nullable, not
 * inline, kind LIST, one element and no annotations. Element index and element descriptor lookups
 * go to the wrapped ListDescriptor. Calls such as delegate.getClass() only touch the delegate,
 * acting as a null check before the fixed answer.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class JsonArrayDescriptor implements InlineClass {
    public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();
    public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonArray";
    public final ListDescriptor delegate;

    public JsonArrayDescriptor() {
        ElementSerializer serializer = ElementSerializer.INSTANCE;
        // requireNonNull makes construction fail if the element descriptor is null.
        this.delegate = new ListDescriptor(Objects.requireNonNull(serializer.getDescriptor()), 1);
    }

    @Override
    public final String getSerialName() {
        return SERIAL_NAME;
    }

    @Override
    public final boolean isNullable() {
        this.delegate.getClass();
        return false;
    }

    @Override
    public final int getElementIndex(String name) {
        name.getClass();
        return this.delegate.getElementIndex(name);
    }

    @Override
    public final CommonDefs getKind() {
        this.delegate.getClass();
        return KindConstants.LIST;
    }

    @Override
    public final int getElementsCount() {
        this.delegate.getClass();
        return 1;
    }

    @Override
    public final String getElementName(int i) {
        this.delegate.getClass();
        // Names are the decimal index, so index 3 gives "3"; no bounds check is made here.
        return String.valueOf(i);
    }

    @Override
    public final List getAnnotations() {
        this.delegate.getClass();
        return EmptyLists.EMPTY;
    }

    @Override
    public final List getElementAnnotations(int i) {
        // The delegate still receives the index, but its result is dropped and the answer is
        // always empty.
        this.delegate.getElementAnnotations(i);
        return EmptyLists.EMPTY;
    }

    @Override
    public final InlineClass getElementDescriptor(int i) {
        return this.delegate.getElementDescriptor(i);
    }

    @Override
    public final boolean isInline() {
        this.delegate.getClass();
        return false;
    }

    @Override
    public final boolean isElementOptional(int i) {
        this.delegate.isElementOptional(i);
        return false;
    }
}
