/*
 * Static helpers: index and range checks that throw IndexOutOfBoundsException with formatted
 * messages, a blank-string guard that runs a block, an arithmetic helper, and thread-pool sizing.
 * checkFromToIndex builds its messages with outOfBoundsMessage.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ValidationUtils {
    /**
     * Computes capacity + size - index + defaultValue and checks nothing. For example, 10, 3, 4
     * and 1 give 10; int overflow wraps.
     */
    public static int checkNotEmpty(int capacity, int size, int index, int defaultValue) {
        return (capacity + size) - index + defaultValue;
    }

    /**
     * Returns the block's result for a non-blank string and null otherwise, so a null from the
     * block looks the same as the blank case.
     */
    public static Object ifNotBlank(String str, ActionSuspendFunction block) {
        if (!TextChecks.isBlank(str)) {
            return block.invoke(str);
        }
        return null;
    }

    /**
     * The keep-alive comes from the "gad:thread_keep_alive_time" flag, defaults to 10 seconds and
     * is converted to milliseconds. The core and maximum pool sizes both become threads.
     */
    public static void configurePoolSize(ThreadPoolExecutor executor, int threads, ads_mobile_sdk.qr0 flags) {
        flags.getClass();
        DurationCompanion companion = ProviderLookup.companion;
        long defaultValue = Durations.of(10, TimeUnitKind.SECONDS);
        executor.setKeepAliveTime(ProviderLookup.toMillis(((ProviderLookup) flags.a("gad:thread_keep_alive_time", new ProviderLookup(defaultValue), ads_mobile_sdk.fo.a$22)).rawValue), TimeUnit.MILLISECONDS);
        // Order matters because ThreadPoolExecutor rejects a maximum below the core size. When
        // growing, the maximum is raised first; otherwise the core is set first, then the maximum.
        if (threads > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(threads);
            executor.setCorePoolSize(threads);
        } else {
            executor.setCorePoolSize(threads);
            executor.setMaximumPoolSize(threads);
        }
    }

    /**
     * Returns silently for 0 <= index < size. A negative index throws "must not be negative", and
     * index >= size with size >= 0 throws "must be less than size"; for example, index 5 and size
     * 3 give "index (5) must be less than size (3)". A negative size with a non-negative index is
     * reported as an argument error instead.
     */
    public static void checkIndex(int index, int size) {
        String formatted;
        if (index >= 0) {
            if (index >= size) {
                if (size >= 0) {
                    formatted = MessageFormatter.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
                } else {
                    // 15 is the length of "negative size: ", so the builder fits that prefix plus
                    // the digits of size.
                    int capacity = String.valueOf(size).length() + 15;
                    CoroutineLogger.argumentError(TextUtil.concatInt(size, "negative size: ", new StringBuilder(capacity)));
                    return;
                }
            } else {
                return;
            }
        } else {
            formatted = MessageFormatter.format("%s (%s) must not be negative", "index", Integer.valueOf(index));
        }
        throw new IndexOutOfBoundsException(formatted);
    }

    /**
     * Passes when 0 <= start <= end <= size. Otherwise it blames start if start lies outside [0,
     * size], then end if end does, and else reports end < start. For example, start 2, end 1 and
     * size 5 give "end index (1) must not be less than start index (2)".
     */
    public static void checkFromToIndex(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String checkPositionIndex;
            if (start >= 0 && start <= size) {
                checkPositionIndex = (end < 0 || end > size) ?
                        outOfBoundsMessage(end, "end index", size) :
                        MessageFormatter.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            } else {
                checkPositionIndex = outOfBoundsMessage(start, "start index", size);
            }
            throw new IndexOutOfBoundsException(checkPositionIndex);
        }
    }

    /**
     * A negative index is reported first. A negative size is reported as an argument error and
     * yields null if that call returns; otherwise the message says the index exceeds size.
     */
    public static String outOfBoundsMessage(int index, String desc, int size) {
        String result;
        if (index < 0) {
            result = MessageFormatter.format("%s (%s) must not be negative", desc, Integer.valueOf(index));
        } else if (size < 0) {
            int length = String.valueOf(size).length();
            CoroutineLogger.argumentError(TextUtil.concatInt(size, "negative size: ", new StringBuilder(length + 15)));
            result = null;
        } else {
            result = MessageFormatter.format("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }
        return result;
    }
}
