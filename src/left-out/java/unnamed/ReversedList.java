/*
 * A live reversed view of another list: view index i is backing index size-1-i, and every read and
 * write goes straight through, so changes on either side show in the other. Insert and range
 * positions map to size-index, so inserting at view index 0 appends at the backing end.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ReversedList extends AbstractList {
    public final List backing;

    public ReversedList(List list) {
        if (list != null) {
            this.backing = (List) list;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final void add(int index, Object object) {
        backing.add(reverseIndex(index), object);
    }

    /**
     * Maps a position between elements (0 to size) to its mirror; with size 3, position 0 maps to
     * 3 and position 3 maps to 0.
     */
    public final int reverseIndex(int index) {
        List backing = this.backing;
        int size = backing.size();
        TextFieldImpl.checkPositionIndex(index, size);
        return size - index;
    }

    @Override // java.util.AbstractList
    public final void clear() {
        backing.clear();
    }

    @Override
    public final Object get(int index) {
        List backing = this.backing;
        int size = backing.size();
        TextFieldImpl.checkElementIndex(index, size);
        // With size 4, view index 0 reads backing index 3.
        return backing.get((size - 1) - index);
    }

    @Override
    public final Iterator iterator() {
        // AbstractList routes listIterator() to listIterator(0), which starts at the backing end.
        return listIterator();
    }

    @Override
    public final ListIterator listIterator(int index) {
        int reversed = reverseIndex(index);
        ListIterator iterator = backing.listIterator(reversed);
        // The backing iterator starts at the mirrored position and is wrapped with this list in
        // ReversedListIterator.
        return new ReversedListIterator(this, iterator);
    }

    @Override
    public final Object remove(int index) {
        List backing = this.backing;
        int size = backing.size();
        TextFieldImpl.checkElementIndex(index, size);
        return backing.remove((size - 1) - index);
    }

    /**
     * The endpoints swap: with size 5, view range [1,3) maps to backing range [2,4), which holds
     * view elements 2 and 1.
     */
    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        // Clears the matching range of the backing list.
        backing.subList(reverseIndex(toIndex), reverseIndex(fromIndex)).clear();
    }

    @Override
    public final Object set(int index, Object object) {
        List backing = this.backing;
        int size = backing.size();
        TextFieldImpl.checkElementIndex(index, size);
        return backing.set((size - 1) - index, object);
    }

    @Override
    public final int size() {
        return this.backing.size();
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        List backing = this.backing;
        int length = backing.size();
        TextFieldImpl.checkRangeIndexes(fromIndex, toIndex, length);
        // Uses the same endpoint swap as removeRange, so the result is a reversed view over the
        // matching backing range.
        int reverseToIndex = reverseIndex(toIndex);
        int reverseFromIndex = reverseIndex(fromIndex);
        List sublist = backing.subList(reverseToIndex, reverseFromIndex);
        return ContextChecks.unmodifiableList(new ReversedList(sublist));
    }
}
