/*
 * Limits how many bytes can be read or skipped from a file stream to a count set at construction.
 * Reads, skips and available() are all bounded by the remaining count, and once it reaches zero,
 * reads report end of stream.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    /**
     * Bytes still allowed. Only bytes actually read or skipped reduce it.
     */
    public int remaining;

    public LimitedInputStream(int limit, FileInputStream stream) {
        super(stream);
        this.remaining = limit;
    }

    @Override
    public final int available() throws IOException {
        return Math.min(super.available(), this.remaining);
    }

    @Override
    public final int read() throws IOException {
        if(this.remaining <= 0) {
            return -1;
        }
        int i = super.read();
        if (i >= 0) {
            this.remaining--;
        }
        return i;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int limit = this.remaining;
        if (limit <= 0) {
            return -1;
        }
        // At most the remaining count is requested. For example, with 5 remaining and a length of
        // 10, up to 5 bytes are read, leaving 0 so that the next call returns -1.
        int count = super.read(buffer, offset, Math.min(length, limit));
        if (count >= 0) {
            this.remaining -= count;
        }
        return count;
    }

    @Override
    public final long skip(long count) throws IOException {
        // With nothing remaining, 0 is passed down, so nothing is skipped.
        int skipped = (int) super.skip(Math.min(count, this.remaining));
        if (skipped >= 0) {
            this.remaining -= skipped;
        }
        return skipped;
    }
}
