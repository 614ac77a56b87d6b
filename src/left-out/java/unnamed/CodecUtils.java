/*
 * Static helpers for choosing a base codec and decoding with it, parsing a name/info JSON object
 * while logging failures, checking for null, and formatting one stack frame into a StringBuilder.
 */
package unnamed;

import java.util.ArrayList;

public abstract class CodecUtils {
    /**
     * False selects STANDARD as is; true selects URL_SAFE and, if it has a padding character,
     * returns a new codec with the same alphabet and null padding.
     */
    public static BaseCodec getCodec(boolean useDefaultPadding) {
        if (!useDefaultPadding) {
            return Codecs.STANDARD;
        }
        BaseCodec codec = Codecs.URL_SAFE;
        CodecAlphabet alphabet = codec.alphabet;
        if (codec.paddingChar == null) {
            return codec;
        }
        return new BaseCodec(alphabet, null);
    }

    /**
     * "name" is required and "info" is optional. Any exception, including the null check below, is
     * caught: its message, or its class name when the message is null, is added to the error
     * report's messages and null is returned.
     */
    public static ads_mobile_sdk.h13 parseInfo(JsonObjectNode json) {
        try {
            String name = json.get("name").asString();
            // getClass() throws NullPointerException when asString returned null, which the catch
            // below turns into a null result.
            name.getClass();
            JsonNode info = json.get("info");
            JsonObjectNode infoObj = info != null ? info.asObject() : null;
            return new ads_mobile_sdk.h13(infoObj, name);
        } catch (Exception e) {
            ArrayList messages = Utils.errorReport(e).messages;
            String string = e.getMessage();
            if (string == null) {
                string = e.getClass().getName();
            }
            messages.add(string);
            return null;
        }
    }

    /**
     * The isUrl flag goes straight to getCodec, so true decodes with the unpadded URL-safe codec.
     */
    public static byte[] decode(String value, boolean isUrl) {
        byte[] bArr = getCodec(isUrl).decode(value);
        // An empty result from non-empty input counts as failure and is reported, then null is
        // returned if that call returns. An empty input gives an empty array, not null.
        if (bArr.length == 0 && value.length() > 0) {
            CoroutineLogger.argumentError("Unable to decode ".concat(value));
            bArr = null;
        }
        return bArr;
    }

    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            CrashlyticsLogger.reportNull(name.concat(" must not be null"));
        }
    }

    /**
     * Writes "className.methodName:lineNumber" (for example "Foo.bar:42") only when frameState is
     * 1 and the frame is not FrameInfo.EMPTY, and returns whether anything was appended.
     */
    public static boolean appendFrame(int frameState, FrameInfo frame, StringBuilder stringBuilder) {
        if (frameState - 1 == 0 && frame != FrameInfo.EMPTY) {
            stringBuilder.append(frame.className());
            stringBuilder.append('.');
            stringBuilder.append(frame.methodName());
            stringBuilder.append(':');
            stringBuilder.append(frame.lineNumber());
            return true;
        }
        return false;
    }
}
