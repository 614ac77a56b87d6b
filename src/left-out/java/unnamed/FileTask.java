/*
 * Wraps one file in a deferred call whose mode picks the work: mode 0 returns FileChannelsKt.a
 * applied to the file, and any other mode removes the file's absolute-path entry from FileRegistry
 * while holding FileRegistry.lock, then returns Unit.
 */
package unnamed;

import io.ktor.util.cio.FileChannelsKt;

import java.io.File;

import kotlin.Unit;

public final class FileTask implements Invokable {

    public final int mode;
    public final File file;

    public FileTask(File file, int i) {
        super();
        this.mode = i;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return FileChannelsKt.a(file);
            default:
                synchronized (FileRegistry.lock) {
                    FileRegistry.entries.remove(file.getAbsolutePath());
                }
                return Unit.INSTANCE;
        }
    }
}
