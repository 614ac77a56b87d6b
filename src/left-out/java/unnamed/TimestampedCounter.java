/*
 * A count paired with a timestamp. withTimestamp copies the count into a new instance with the
 * given time. copyFrom takes only the count and needs a TimestampedCounter argument.
 */
package unnamed;

public final class TimestampedCounter extends TimedValue {
    public int count;

    public TimestampedCounter(int count, long timestamp) {
        super(timestamp);
        this.count = count;
    }

    @Override
    public final TimedValue withTimestamp(long timestamp) {
        return new TimestampedCounter(count, timestamp);
    }

    @Override
    public final void copyFrom(TimedValue ts) {
        count = ((TimestampedCounter)ts).count;
    }
}
