/*
 * Hands the FileOutputStream to its ForwardingOutputStream base and keeps both that stream and the
 * File it was given, returning that File from getFile.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;

public final class FileOutputStreamWrapper extends ForwardingOutputStream implements FileBacked {
    public final FileOutputStream stream;
    public final File file;

    public FileOutputStreamWrapper(FileOutputStream out, File file) {
        super(out);
        this.stream = out;
        this.file = file;
    }

    @Override
    public final File getFile() {
        return this.file;
    }
}
