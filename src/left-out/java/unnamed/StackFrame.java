/*
 * Immutable stack-frame value holding a pc, symbol, optional file, offset and importance. equals
 * and hashCode use all five fields in the same order, and both longs are folded to ints with v ^
 * (v >>> 32).
 */
package unnamed;

public final class StackFrame extends AbstractFrame {
    public final long pc;
    public final String symbol;
    /**
     * file is the only nullable field: two nulls are equal and a null hashes to 0. symbol is
     * dereferenced directly and must be non-null.
     */
    public final String file;
    public final long offset;
    public final int importance;

    public StackFrame(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result;
        if (o == this) {
            return true;
        }
        if (!(o instanceof AbstractFrame)) {
            return false;
        }
        StackFrame that = (StackFrame) ((AbstractFrame) o);
        long pc1 = this.pc;
        long pc2 = that.pc;
        if (pc1 != pc2 || !this.symbol.equals(that.symbol)) {
            result = false;
        } else {
            String str1 = this.file;
            String str2 = that.file;
            boolean fileEquals = str1 == null ? str2 == null : str1.equals(str2);
            if (!fileEquals || this.offset != that.offset || this.importance != that.importance) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        long pc1 = this.pc;
        // Example: pc 0x100000002 folds to 0x100000003, whose low int is 3, and 3 ^ 1000003 gives
        // 1000000 before the multiply.
        int h = (((int) (pc1 ^ (pc1 >>> 32))) ^ 1000003) * 1000003;
        int h2 = h ^ this.symbol.hashCode();
        int h3 = (h2 * 1000003);
        String file = this.file;
        int h41 = file == null ? 0 : file.hashCode();
        int h5 = h3 ^ h41;
        long offset1 = this.offset;
        int h6 = (h5 * 1000003);
        int h7 = (int) (offset1 ^ (offset1 >>> 32));
        int h8 = h6 ^ h7;
        int i = this.importance;
        // importance is XORed in last, with no trailing multiply.
        int result = (h8 * 1000003) ^ i;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Frame{pc=");
        long pcValue = this.pc;
        sb.append(pcValue);
        sb.append(", symbol=");
        sb.append(this.symbol);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", importance=");
        return Utils.appendAndFinish(this.importance, "}", sb);
    }
}
