/*
 * Value holder for a root File and its list of segments; equality, hashing and text are all built
 * from both.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class FilePathComponents {
    public final File root;
    public final List segments;

    public FilePathComponents(File root, List segments) {
        this.root = root;
        this.segments = segments;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof FilePathComponents) {
            FilePathComponents fpc = (FilePathComponents) other;
            // Equal only when both root and segments are equal. A null root in this instance
            // throws NullPointerException.
            return this.root.equals(fpc.root) && this.segments.equals(fpc.segments);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is root hash × 31 + segments hash; for example, hashes 1 and 2 give 33.
        int result = this.root.hashCode();
        result = result * 31;
        result += this.segments.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "FilePathComponents(root=" + this.root + ", segments=" + this.segments + ")";
    }
}
