/*
 * Receives one log event: tag, level, error, raw bytes and identifiers.
 */
package unnamed;

import java.util.Map;

public interface LogEventListener {

    public void onLogEvent(String tag, int level, Throwable error, byte[] logData, Map identifiers);

}
