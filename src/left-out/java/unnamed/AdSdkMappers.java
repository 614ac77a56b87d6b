/*
 * Static converters that turn loosely typed JSON into ad value objects, plus an ordinal-to-code
 * mapper and an asynchronous log helper. toAdValue reads numeric codes and returns null on any
 * error. toAdValueFromStrings reads name strings and falls back field by field. toAdResponse walks
 * every member of a response object, keeps a default for each known field that is absent, and
 * ignores keys it does not list. Where these methods catch an exception, they do not rethrow it;
 * they append a message to the list returned by Strings.describe.
 */
package unnamed;

import android.net.Uri;

import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.logging.Level;

public abstract class AdSdkMappers {
    /**
     * Maps the constant's ordinal, not its name, to a fixed code, so the result depends on the
     * order of the enum's constants. For example, ordinal 1 gives 6 and ordinal 3 gives 8.
     */
    public static final int toCode(final ads_mobile_sdk.av2 format) {
        Objects.requireNonNull((Object)format);
        switch (format.ordinal()) {
            case 0:
                return 1;
            case 1:
                return 6;
            case 2:
                return 2;
            case 3:
                return 8;
            case 4:
                return 3;
            case 5:
                return 7;
            case 6:
                return 4;
            case 7:
                return 5;
            case 8:
                return 9;
            // Ordinals past 8 have no code. The trailing return of 0 is reached only if
            // Preconditions.unreachable() returns normally.
            default:
                Preconditions.unreachable();
                return 0;
        }
    }
    /**
     * Builds a value object from "type_num", "value", "precision_num" and "currency". Any
     * exception while reading or converting them, including a null currency failing
     * requireNonNull, makes the whole result null rather than a partial object.
     */
    public static ads_mobile_sdk.o9 toAdValue(JsonObject err) {
        try {
            final LinkedHashMap type_MAP = ads_mobile_sdk.q9.c;
            final ads_mobile_sdk.q9 fromNumber = AdValueTypeLookup.fromNumber(err.get("type_num").getAsInt());
            final long asLong = err.get("value").getAsLong();
            final PrecisionType precision;
            // Precision codes 1, 2 and 3 map to ESTIMATED, PUBLISHER_PROVIDED and PRECISE. Any
            // other number, including 0 or a negative, becomes UNKNOWN instead of failing.
            switch (err.get("precision_num").getAsInt()) {
                case 1:
                    precision = PrecisionType.ESTIMATED;
                    break;
                case 2:
                    precision = PrecisionType.PUBLISHER_PROVIDED;
                    break;
                case 3:
                    precision = PrecisionType.PRECISE;
                    break;
                default:
                    precision = PrecisionType.UNKNOWN;
                    break;
            }
            final String asString = err.get("currency").getAsString();
            Objects.requireNonNull((Object)asString);
            return new ads_mobile_sdk.o9(fromNumber, asLong, precision, asString);
        }
        catch (Exception ex) {
            // The message comes from getMessage(), or from the exception's class name when that is
            // null. The caller only sees the null return.
            ArrayList messages = Strings.describe(ex).messages;
            String message = ex.getMessage();
            messages.add(message == null ? ex.getClass().getName() : message);
            return null;
        }
    }
    /**
     * Each local starts at the value used when its key is missing. So a null json, or one with no
     * known keys, still yields a full object: empty strings and JSON objects, zero numbers, false
     * flags, one parallel renderer, a one-second refresh load delay, a zero refresh interval, and
     * null error and throttle configuration. Only three object fields and public_error catch their
     * own exceptions. Exceptions from the getters of the other keys propagate out.
     */
    public static ads_mobile_sdk.xv toAdResponse(JsonObject json) {
        ArrayList<Uri> nofillUrls = new ArrayList<>();
        DurationCompanion companion = Duration.Companion;
        int maxParallelRenderers = 1;
        // Every duration in this method is read in whole seconds through this one unit.
        TimeUnitType unit = TimeUnitType.SECONDS;
        long oneSecond = TimeUnits.toDuration(1, unit);
        long refreshInterval = 0L;
        // Adding one second to a zero duration gives the default load delay of one second. It is
        // used only when "refresh_load_delay_time_interval" is absent.
        long refreshLoadDelay = Duration.plus(0L, oneSecond);
        JsonObject biddingData = new JsonObject();
        JsonObject responseInfoExtras = new JsonObject();
        JsonObject inspectorExtras = new JsonObject();
        JsonObject responseHeaders = new JsonObject();
        String adRequestPostBody = "";
        String replacementKey = "";
        long latency = 0L;
        String gwsQueryId = "";
        String analyticsEventId = "";
        ads_mobile_sdk.bq publicError = null;
        boolean idless = false;
        boolean crossProcessEnabled = false;
        String adRequestUrl = "";
        String adResponseBody = "";
        int responseCode = 0;
        boolean persistentEnabled = false;
        JsonObject throttleConfiguration = null;
        if (json != null) {
            Iterator iterator = ((EntrySet) json.members.entrySet()).iterator();
            while (((EntryIterator) iterator).hasNext()) {
                Map.Entry entry = ((EntryIterator) iterator).nextEntry();
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                // Null keys are skipped, and any key the switch does not list reaches the default
                // branch and is ignored.
                if (key != null) {
                    switch (key) {
                        case "is_persistent_ad_enabled":
                            persistentEnabled = value.getAsBoolean();
                            break;
                        case "adRequestUrl":
                            {
                                adRequestUrl = value.getAsString();
                                Objects.requireNonNull((Object) adRequestUrl);
                                break;
                            }
                        case "inspector_ad_transaction_extras":
                            {
                                // gn.a is tried first. When it returns null, the value's string is
                                // decoded as JSON. If decoding throws, the empty default object
                                // stays in place. "adResponseHeaders" and "bidding_data" use the
                                // same two-step fallback.
                                JsonObject parsed = ads_mobile_sdk.gn.a(value);
                                if (parsed == null) {
                                    JsonObject decoded;
                                    try {
                                        decoded = (JsonObject) new JsonDecoder().decode(JsonObject.class, value.getAsString());
                                    } catch (Exception e) {
                                        ArrayList messages = Strings.describe(e).messages;
                                        String message = e.getMessage();
                                        if (message == null) {
                                            message = e.getClass().getName();
                                        }
                                        messages.add(message);
                                        decoded = null;
                                    }
                                    if (decoded == null) {
                                        break;
                                    }
                                    inspectorExtras = decoded;
                                    break;
                                }
                                inspectorExtras = parsed;
                                break;
                            }
                        case "nofill_urls":
                            {
                                // Each element's string is parsed in array order with Uri.parse. A
                                // URI is kept only when the result is non-null, and a null string
                                // fails requireNonNull.
                                ArrayList elements = value.getAsJsonArray().elements;
                                int size = elements.size();
                                int index = 0;
                                int position = 0;
                                while (position < size) {
                                    Object item = elements.get(position);
                                    position++;
                                    int nextIndex = index + 1;
                                    // This fires only if the element counter has overflowed past
                                    // Integer.MAX_VALUE into negative values.
                                    if (index < 0) {
                                        SettingsComponents.throwIndexOverflow();
                                        throw null;
                                    }
                                    JsonElement element = (JsonElement) item;
                                    String url = element.getAsString();
                                    Objects.requireNonNull((Object) url);
                                    Uri uri = Uri.parse(url);
                                    if (uri != null) {
                                        nofillUrls.add(uri);
                                    }
                                    index = nextIndex;
                                }
                                break;
                            }
                        case "adapter_response_replacement_key":
                            {
                                replacementKey = value.getAsString();
                                Objects.requireNonNull((Object) replacementKey);
                                break;
                            }
                        case "adResponseHeaders":
                            {
                                JsonObject parsed = ads_mobile_sdk.gn.a(value);
                                if (parsed == null) {
                                    JsonObject decoded;
                                    try {
                                        decoded = (JsonObject) new JsonDecoder().decode(JsonObject.class, value.getAsString());
                                    } catch (Exception e) {
                                        ArrayList messages = Strings.describe(e).messages;
                                        String message = e.getMessage();
                                        if (message == null) {
                                            message = e.getClass().getName();
                                        }
                                        messages.add(message);
                                        decoded = null;
                                    }
                                    if (decoded == null) {
                                        break;
                                    }
                                    responseHeaders = decoded;
                                    break;
                                }
                                responseHeaders = parsed;
                                break;
                            }
                        case "gws_query_id":
                            {
                                gwsQueryId = value.getAsString();
                                Objects.requireNonNull((Object) gwsQueryId);
                                break;
                            }
                        case "is_idless":
                            idless = value.getAsBoolean();
                            break;
                        case "max_parallel_renderers":
                            maxParallelRenderers = value.getAsInt();
                            break;
                        case "throttle_configuration":
                            // Unlike the other object fields, there is no string fallback here.
                            // Whatever gn.a returns, null included, becomes the throttle
                            // configuration.
                            throttleConfiguration = ads_mobile_sdk.gn.a(value);
                            break;
                        case "latency":
                            latency = value.getAsLong();
                            break;
                        case "adResponseBody":
                            {
                                adResponseBody = value.getAsString();
                                Objects.requireNonNull((Object) adResponseBody);
                                break;
                            }
                        case "public_error":
                            {
                                Objects.requireNonNull((Object) value);
                                // A JSON null, a missing or mistyped "code" or "description", or
                                // any exception while building the error leaves publicError null.
                                // Only a successful build breaks out before the reset below.
                                if (!(value instanceof JsonNull)) {
                                    try {
                                        int code = value.getAsJsonObject().get("code").getAsInt();
                                        String description = value.getAsJsonObject().get("description").getAsString();
                                        publicError = new ads_mobile_sdk.bq(Objects.requireNonNull(description), code);
                                        break;
                                    } catch (Exception e) {
                                        ArrayList messages = Strings.describe(e).messages;
                                        String message = e.getMessage();
                                        if (message == null) {
                                            message = e.getClass().getName();
                                        }
                                        messages.add(message);
                                    }
                                }
                                publicError = null;
                                break;
                            }
                        case "response_info_extras":
                            // getAsJsonObject is used directly, without the string fallback or a
                            // local catch.
                            responseInfoExtras = value.getAsJsonObject();
                            break;
                        case "adRequestPostBody":
                            {
                                adRequestPostBody = value.getAsString();
                                Objects.requireNonNull((Object) adRequestPostBody);
                                break;
                            }
                        case "analytics_query_ad_event_id":
                            {
                                analyticsEventId = value.getAsString();
                                Objects.requireNonNull((Object) analyticsEventId);
                                break;
                            }
                        case "refresh_load_delay_time_interval":
                            {
                                DurationCompanion delayCompanion = Duration.Companion;
                                // The integer is read as seconds and replaces the one-second
                                // default outright. For example, 5 gives five seconds and 0 gives
                                // no delay.
                                refreshLoadDelay = TimeUnits.toDuration(value.getAsInt(), unit);
                                break;
                            }
                        case "is_cross_process_ad_enabled":
                            crossProcessEnabled = value.getAsBoolean();
                            break;
                        case "response_code":
                            responseCode = value.getAsInt();
                            break;
                        case "bidding_data":
                            {
                                JsonObject parsed = ads_mobile_sdk.gn.a(value);
                                if (parsed == null) {
                                    JsonObject decoded;
                                    try {
                                        decoded = (JsonObject) new JsonDecoder().decode(JsonObject.class, value.getAsString());
                                    } catch (Exception e) {
                                        ArrayList messages = Strings.describe(e).messages;
                                        String message = e.getMessage();
                                        if (message == null) {
                                            message = e.getClass().getName();
                                        }
                                        messages.add(message);
                                        decoded = null;
                                    }
                                    if (decoded == null) {
                                        break;
                                    }
                                    biddingData = decoded;
                                    break;
                                }
                                biddingData = parsed;
                                break;
                            }
                        case "refresh_interval":
                            {
                                DurationCompanion intervalCompanion = Duration.Companion;
                                // Also read in seconds. For example, 30 gives thirty seconds.
                                refreshInterval = TimeUnits.toDuration(value.getAsInt(), unit);
                                break;
                            }
                        default:
                            break;
                    }
                }
            }
        }
        // Several neighbouring parameters share a type (the strings, the JsonObjects, the longs),
        // so swapping two of them here would still compile.
        return new ads_mobile_sdk.xv(replacementKey, adRequestPostBody, adRequestUrl, adResponseBody, responseHeaders,
                biddingData, publicError, gwsQueryId, inspectorExtras, idless, latency, maxParallelRenderers, nofillUrls,
                refreshInterval, refreshLoadDelay, responseCode, responseInfoExtras, analyticsEventId, persistentEnabled,
                throttleConfiguration, crossProcessEnabled);
    }

        /**
         * Builds the same value object from name strings instead of numeric codes. It reads
         * "type", "precision" and "currency" through gn.a with "" as the fallback argument. Unlike
         * toAdValue, it never returns null.
         */
        public static ads_mobile_sdk.o9 toAdValueFromStrings(final JsonObject err) {
        final ads_mobile_sdk.q9 type;
        final String s = ads_mobile_sdk.gn.a(err, "type", "");
        final String s2 = ads_mobile_sdk.gn.a(err, "precision", "");
        final String s3 = ads_mobile_sdk.gn.a(err, "currency", "");
        long asLong = 0L;
        // A missing or unreadable "value" is swallowed and leaves the amount at 0.
        try {
            asLong = err.get("value").getAsLong();
        }
        catch (Exception ex) {}
        switch (s) {
            case "CPC":
                type = ads_mobile_sdk.q9.CPC;
                break;
            case "CPM":
                type = ads_mobile_sdk.q9.CPM;
                break;
            case "ONE_PIXEL":
                type = ads_mobile_sdk.q9.ONE_PIXEL;
                // Only ONE_PIXEL scales the amount, dividing by 1000 with truncation. For example,
                // 5000 becomes 5 and 999 becomes 0.
                asLong /= 1000L;
                break;
            default:
                type = ads_mobile_sdk.q9.UNKNOWN;
                break;
        }
        final PrecisionType precision;
        // Matching is exact and case-sensitive, and any unlisted string gives UNKNOWN.
        switch (s2) {
            case "ESTIMATED":
                precision = PrecisionType.ESTIMATED;
                break;
            case "PRECISE":
                precision = PrecisionType.PRECISE;
                break;
            case "PUBLISHER_PROVIDED":
                precision = PrecisionType.PUBLISHER_PROVIDED;
                break;
            default:
                precision = PrecisionType.UNKNOWN;
                break;
        }
        return new ads_mobile_sdk.o9(type, asLong, precision, s3);
    }
    /**
     * Hands the record to the executor rather than logging on the calling thread. The current
     * TraceContext is read here, before the hand-off, and wrapped with the LogRecordTask in the
     * ContextRunnable. That way the caller's context travels with the task.
     */
    public static final void log(final Level level, final Executor executor, final Exception exception, final String message, final Object... args) {
        final LogRecordTask task = new LogRecordTask(level, exception, message, args, 9, false);
        final int mode = TraceState.mode;
        final TraceContext context = TraceContexts.current();
        final RunState state = new RunState(0);
        executor.execute(new ContextRunnable(state, context, task, 19));
    }
}
