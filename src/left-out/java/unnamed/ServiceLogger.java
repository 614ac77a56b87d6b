/*
 * Logger that converts severity and payload to platform forms and forwards each message through
 * PlatformBridge to the inherited target.
 */
package unnamed;

public class ServiceLogger extends LoggerBase {
    public ServiceLogger() {
        super();
    }

    public ServiceLogger(LogSource logEvent) {
        super(logEvent);
    }

    @Override
    public void logMessage(int severity, MessagePayload message) {
        PlatformBridge.dispatch(target, SeverityMapper.toPlatform(severity), message.toPlatformValue());
    }
}
