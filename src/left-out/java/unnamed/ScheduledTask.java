/*
 * Mutable holder pairing a timestamped request with a millisecond timestamp.
 */
package unnamed;

public final class ScheduledTask extends Flows {
    public Timestamped request;
    public long timestampMillis;
}
