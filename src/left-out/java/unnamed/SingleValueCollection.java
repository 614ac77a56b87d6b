/*
 * Immutable collection with two modes set by the constructor. Kind 1 holds exactly one non-null
 * element. Kind 0 is an entry view over a MultimapBase, whose membership and size are read from
 * the multimap on each call. Every overridden method switches on kind: the single-element mode
 * answers locally, while the entry mode defers to the multimap or the base class.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public final class SingleValueCollection extends ImmutableCollectionBase {
    public final int kind;
    /**
     * Either the lone element (kind 1) or the backing multimap (kind 0); transient, so default
     * serialization skips it.
     */
    public final transient Object value;

    public SingleValueCollection(Object obj) {
        super();
        this.kind = 1;
        // Rejects a null element with NullPointerException.
        obj.getClass();
        this.value = obj;
    }
    public SingleValueCollection(MultimapBase map) {
        super();
        this.kind = 0;
        this.value = map;
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // An entry is present only if its key maps to a collection containing its value;
                // non-entries and unknown keys give false.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    MultimapBase multimap = (MultimapBase) this.value;
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Collection collection = (Collection) multimap.asMap().get(key);
                    if (collection == null || !collection.contains(value)) {
                        return false;
                    }
                    return true;
                }
                return false;
            default:
                // Single mode delegates to the element's own equals.
                return this.value.equals(obj);
        }
    }

    @Override
    public final boolean isPartialView() {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public ImmutableListBase asList() {
        switch (this.kind) {
            case 1:
                return new SingletonList(this.value);
            default:
                return super.asList();
        }
    }

    @Override
    public int copyIntoArray(Object[] objArr) {
        switch (this.kind) {
            case 1:
                // Writes the element at index 0 and reports one element copied.
                objArr[0] = this.value;
                return 1;
            default:
                return super.copyIntoArray(objArr);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // Reads the multimap's size field rather than counting its collections.
                return ((MultimapBase) this.value).size;
            default:
                return 1;
        }
    }

    @Override
    public final ReadOnlyIterator entryIterator() {
        switch (this.kind) {
            case 0:
                MultimapBase multimap = (MultimapBase) this.value;
                multimap.getClass();
                return new MultimapEntryIterator(multimap);
            default:
                return new SingletonIterator(this.value);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                String obj = this.value.toString();
                // Capacity is the element's text plus two brackets, e.g. "ab" becomes "[ab]" in a
                // four-character buffer.
                StringBuilder sb = new StringBuilder(obj.length() + 2);
                sb.append('[');
                sb.append(obj);
                sb.append(']');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 1:
                // Equals the element's own hash code.
                return this.value.hashCode();
            default:
                return super.hashCode();
        }
    }
}
