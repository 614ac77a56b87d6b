/*
 * Static helpers with no shared state: they map internal error indices to LoadAdError codes and
 * names, read JSON numbers from a JsonTokenReader, answer FIPS questions, combine hashes, build
 * strings and release resources. For type code 3, readNumber passes text with a dot, and text that
 * won't fit a long, to parseDouble. Every number parse failure in both methods is reported with
 * the reader's current path.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaMetadataRetriever;

import ads_mobile_sdk.MapWrapper;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class AdUtils {
    /**
     * Converts the code to an index through EnumCodes.errorIndex, then maps each of the twenty
     * indices to the client error code; many indices fold into INTERNAL_ERROR, INVALID_REQUEST or
     * NO_FILL.
     */
    public static final LoadAdError.ErrorCode toErrorCode(int code) {
        switch (EnumCodes.errorIndex(code)) {
            case 0:
                return LoadAdError.ErrorCode.INTERNAL_ERROR;
            case 1:
                return LoadAdError.ErrorCode.INVALID_REQUEST;
            case 2:
                return LoadAdError.ErrorCode.NO_FILL;
            case 3:
                return LoadAdError.ErrorCode.APP_ID_MISSING;
            case 4:
                return LoadAdError.ErrorCode.NETWORK_ERROR;
            case 5:
                return LoadAdError.ErrorCode.INVALID_REQUEST;
            case 6:
                return LoadAdError.ErrorCode.INVALID_REQUEST;
            case 7:
                return LoadAdError.ErrorCode.INTERNAL_ERROR;
            case 8:
                return LoadAdError.ErrorCode.INTERNAL_ERROR;
            case 9:
                return LoadAdError.ErrorCode.AD_RESPONSE_ALREADY_USED;
            case 10:
                return LoadAdError.ErrorCode.INTERNAL_ERROR;
            case 11:
                return LoadAdError.ErrorCode.INTERNAL_ERROR;
            case 12:
                return LoadAdError.ErrorCode.NO_FILL;
            case 13:
                return LoadAdError.ErrorCode.INVALID_AD_RESPONSE;
            case 14:
                return LoadAdError.ErrorCode.REQUEST_ID_MISMATCH;
            case 15:
                return LoadAdError.ErrorCode.TIMEOUT;
            case 16:
                return LoadAdError.ErrorCode.CANCELLED;
            case 17:
                return LoadAdError.ErrorCode.INTERNAL_ERROR;
            case 18:
                return LoadAdError.ErrorCode.INTERNAL_ERROR;
            case 19:
                return LoadAdError.ErrorCode.INTERNAL_ERROR;
            // Any other index goes to Failures.fail(); the null return is reached only if that
            // call returns.
            default:
                Failures.fail();
                return null;
        }
    }

    /**
     * Picks a parse strategy by typeCode. Code 1 takes the reader's own number, code 2 wraps the
     * raw text in a JsonLiteral without parsing it, code 3 prefers a long, and any other code
     * parses a decimal.
     */
    public static Number readNumber(int typeCode, JsonTokenReader reader) {
        Number number;
        if (typeCode != 1) {
            if (typeCode == 2) {
                return new JsonLiteral(reader.nextString());
            }
            if (typeCode != 3) {
                String value = reader.nextString();
                try {
                    number = IoUtils.parseDecimal(value);
                } catch (NumberFormatException e) {
                    throw new JsonNumberFormatException("Cannot parse " + value + "; at path " + reader.getPath(), e);
                }
            } else {
                String text = reader.nextString();
                // 46 is '.', so "1.5" goes straight to double, while "1e5" tries a long first,
                // fails and becomes 100000.0.
                if (text.indexOf(46) >= 0) {
                    number = parseDouble(text, reader);
                } else {
                    try {
                        number = Long.valueOf(Long.parseLong(text));
                    } catch (NumberFormatException e2) {
                        number = parseDouble(text, reader);
                    }
                }
            }
        } else {
            number = reader.nextNumber();
        }
        return number;
    }

    /**
     * Encodes a nullable Boolean as a small int: null gives 1, true gives 2, false gives 3.
     */
    public static int toTriState(Boolean state) {
        return state == null ? 1 : state ? 2 : 3;
    }

    /**
     * The argument is ignored; the answer depends only on FipsSupport.
     */
    public static final boolean isNotFipsMode(int i) {
        return !FipsSupport.isEnabled();
    }

    /**
     * Outside FIPS mode this returns true. Inside it, the answer comes from calling Conscrypt's
     * isBoringSslFIPSBuild by reflection.
     */
    public static final boolean isFipsBuild(int i) {
        if (FipsSupport.isEnabled()) {
            Boolean fipsBuild;
            try {
                fipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild", new Class[0]).invoke(null, (Object[]) null);
            } catch (Exception e) {
                FipsSupport.logger.info("Conscrypt is not available or does not support checking for FIPS build.");
                fipsBuild = false;
            }
            return fipsBuild;
        }
        return true;
    }

    /**
     * Only states 3, 4 and 6 count as retryable.
     */
    public static final boolean isRetryableState(int i) {
        return i == 3 || i == 4 || i == 6;
    }

    /**
     * Double.valueOf accepts "NaN" and "Infinity", and also overflowing text such as "1e400",
     * which becomes infinite. Those values are rejected unless the reader's leniency is 1.
     */
    public static Double parseDouble(String num, JsonTokenReader charsSpan) {
        try {
            Double value = Double.valueOf(num);
            if (value.isInfinite() || value.isNaN()) {
                if (charsSpan.leniency != 1) {
                    throw new JsonFormatException("JSON forbids NaN and infinities: " + value + "; at path " + charsSpan.getPath());
                }
            }
            return value;
        } catch (NumberFormatException e) {
            throw new JsonNumberFormatException("Cannot parse " + num + "; at path " + charsSpan.getPath(), e);
        }
    }

    /**
     * Each hash helper adds index to the value's hash and multiplies by shift, e.g. (true, index
     * 1, shift 31) gives (1231 + 1) * 31 = 38192; overflow wraps silently.
     */
    public static int hashBoolean(int index, int shift, boolean length) {
        return (Boolean.hashCode(length) + index) * shift;
    }

    public static int hashLong(int index, long length, int shift) {
        return (Long.hashCode(length) + index) * shift;
    }

    public static int hashString(int index, String length, int shift) {
        return (length.hashCode() + index) * shift;
    }

    public static int hashObject(Hashable localBitmap, int end, int start) {
        return (localBitmap.hashCode() + end) * start;
    }

    /**
     * The name is only validated; the returned holder is the same for every valid name.
     */
    public static PolicyHolder fromName(String localBitmap) {
        ArgumentChecks.assertValid(localBitmap);
        return new PolicyHolder((byte) 0, 1);
    }

    /**
     * Like fromName, the object is only checked for null; it does not affect the wrapper.
     */
    public static NullableWrapper fromObject(Object localBitmap) {
        NullChecks.requireNotNull(localBitmap);
        return new NullableWrapper(0);
    }

    /**
     * The entry goes into response, but the returned wrapper holds the separate contentType map.
     */
    public static MapWrapper putAndWrap(LinkedHashMap response, String localBitmap, Value responseBody, LinkedHashMap contentType) {
        response.put(localBitmap, responseBody);
        return new MapWrapper(contentType);
    }

    public static String buildString(String msg, int throwable, String bitmap, int end, String start) {
        return new StringBuilder(msg).append(throwable).append(bitmap).append(end).append(start).toString();
    }

    public static String appendTwo(StringBuilder localBitmap, String clazz, String lineNumber) {
        localBitmap.append(clazz);
        localBitmap.append(lineNumber);
        return localBitmap.toString();
    }

    public static StringBuilder concatStrings(String msg, String throwable, String bitmap, String end, String start) {
        return new StringBuilder(msg).append(throwable).append(bitmap).append(end).append(start);
    }

    /**
     * Passes all five values to Checks.checkIndex in argument order.
     */
    public static void checkAll(int index, int length, int base, int radix, int digitLength) {
        Checks.checkIndex(index);
        Checks.checkIndex(length);
        Checks.checkIndex(base);
        Checks.checkIndex(radix);
        Checks.checkIndex(digitLength);
    }

    /**
     * Releases a resource by its runtime type: AutoCloseable is closed, ExecutorService is shut
     * down, TypedArray is recycled, MediaMetadataRetriever is released. A null argument matches no
     * instanceof test and reaches the last branch.
     */
    public static void closeResource(AutoCloseable bitmap) throws Exception {
        if (bitmap instanceof AutoCloseable) {
            bitmap.close();
            return;
        }
        if (bitmap instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) bitmap;
            // The shared common pool is left running.
            if (executorService != ForkJoinPool.commonPool()) {
                boolean terminated = executorService.isTerminated();
                if (!terminated) {
                    executorService.shutdown();
                    boolean interrupted = false;
                    // Waits in day-long slices until termination. On the first interrupt it
                    // escalates to shutdownNow and keeps waiting.
                    while (!terminated) {
                        try {
                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    // The interrupt swallowed while waiting is restored on the thread before
                    // returning.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        if (bitmap instanceof TypedArray) {
            ((TypedArray) bitmap).recycle();
        } else if (bitmap instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) bitmap).release();
        } else {
            Unreachable.unreachable();
        }
    }

    public static void appendFour(StringBuilder localBitmap, String clazz, String response, String lineNumber, String tag) {
        localBitmap.append(clazz);
        localBitmap.append(response);
        localBitmap.append(lineNumber);
        localBitmap.append(tag);
    }

    /**
     * Names codes 1 through 20; any other code yields the four-letter string "null", not a null
     * reference.
     */
    public static String errorCodeName(int code) {
        switch (code) {
            case 1:
                return "INTERNAL_ERROR";
            case 2:
                return "INVALID_REQUEST";
            case 3:
                return "NO_FILL";
            case 4:
                return "APP_ID_MISSING";
            case 5:
                return "NETWORK_ERROR";
            case 6:
                return "INVALID_AD_UNIT_ID";
            case 7:
                return "INVALID_AD_SIZE";
            case 8:
                return "MEDIATION_SHOW_ERROR";
            case 9:
                return "NOT_READY";
            case 10:
                return "AD_RESPONSE_ALREADY_USED";
            case 11:
                return "APP_NOT_FOREGROUND";
            case 12:
                return "INTERNAL_SHOW_ERROR";
            case 13:
                return "MEDIATION_NO_FILL";
            case 14:
                return "INVALID_AD_RESPONSE";
            case 15:
                return "REQUEST_ID_MISMATCH";
            case 16:
                return "TIMEOUT";
            case 17:
                return "CANCELLED";
            case 18:
                return "WEB_VIEW_DESTROYED_ERROR";
            case 19:
                return "ADAPTER_INITIALIZATION_ERROR";
            case 20:
                return "INVALID_DATA_URL";
            default:
                return "null";
        }
    }
}
