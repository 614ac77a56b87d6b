/*
 * A closeable source of a Session that can also switch write-ahead logging on or off.
 */
package unnamed;

import java.io.Closeable;

public interface SessionStore extends Closeable {
    Session getSession();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
