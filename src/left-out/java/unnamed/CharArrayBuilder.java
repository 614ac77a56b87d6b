/*
 * Growable char buffer behind TextBuilder: length counts the chars in use, and build copies
 * exactly that prefix into a new array.
 */
package unnamed;

import java.util.Arrays;

public final class CharArrayBuilder extends TextBuilder {
    public char[] buffer;
    public int length;

    @Override // unnamed.TextBuilder
    public final Object build() {
        return Arrays.copyOf(this.buffer, this.length);
    }

    @Override // unnamed.TextBuilder
    public final void ensureCapacity(int i) {
        char[] cArr = this.buffer;
        if (cArr.length < i) {
            // The new size is the larger of the request and double the old size. For example,
            // capacity 16 asked for 20 grows to 32, and asked for 40 grows to 40.
            int length = cArr.length * 2;
            if (i < length) {
                i = length;
            }
            this.buffer = Arrays.copyOf(cArr, i);
        }
    }

    @Override // unnamed.TextBuilder
    public final int length() {
        return this.length;
    }
}
