/*
 * Groups independent static helpers that share no state. They hash a string with SHA-256, unwrap
 * one layer of a wrapped throwable, chain an ad request and its settings into a request binder,
 * write a numeric field into a parameter sink, read the google_app_id string resource, and look up
 * a value in two parallel arrays. None of them calls another, so they can be used in any order.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;

public abstract class AdUtils2 {
    /**
     * Hashes the input string with SHA-256 and formats the digest; returns null on failure.
     */
    public static final String sha256Hex(String input) {
        Object obj;
        try {
            // An unknown algorithm or a null input throws into the catch below, so the method
            // returns null instead of propagating the exception.
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            byte[] bytes = input.getBytes(TextEncodings.PRIMARY);
            instance.update(bytes);
            // BigInteger(1, ...) reads the digest as a non-negative magnitude, so a leading byte
            // of 0x80 or more does not make the number negative.
            obj = String.format(Locale.US, "", Arrays.copyOf(new Object[]{new BigInteger(1, instance.digest())}, 1));
            return (String) obj;
        }
        catch (Exception e) {
            obj = null;
        }
        return (String) obj;
    }


    /**
     * Returns the wrapped throwable if the given one is a wrapper, otherwise the throwable itself.
     */
    public static final Throwable unwrapThrowable(Throwable throwable) {
        // Only one layer is removed; a wrapper inside a wrapper comes back still wrapped.
        return (throwable instanceof WrappedThrowable) ? ((WrappedThrowable) throwable).unwrap() : throwable;
    }


    /**
     * Binds the request and its dependencies into the given builder.
     */
    public static final RequestBinder configureRequest(RequestBinder binder, AdRequest adRequest,
            ads_mobile_sdk.av2 adType, String requestId, ads_mobile_sdk.k71 requestConfig,
            ads_mobile_sdk.qr0 callback) {
        // getClass() serves as a null check: a null request, request id, config or callback throws
        // NullPointerException before the binder is touched, while binder and adType are not
        // checked.
        adRequest.getClass();
        requestId.getClass();
        requestConfig.getClass();
        callback.getClass();
        ads_mobile_sdk.j71 j71 = new ads_mobile_sdk.j71(requestConfig.a, adType, Optional.of(adRequest), requestId,
                false, requestConfig.b, requestConfig.c);
        // Bind order is fixed: request, ad type, fresh eq2 and ih1 instances, the j71 built above,
        // false, a dr2, then defaults, enabled true, and last the callback wrapped in i8.
        return (RequestBinder) ((RequestBinder) ((RequestBinder) ((RequestBinder) ((RequestBinder) ((RequestBinder)
                ((RequestBinder) ((RequestBinder) ((RequestBinder) ((RequestBinder) binder.bind(adRequest))
                .bind(adType)).bind(new ads_mobile_sdk.eq2())).bind(new ads_mobile_sdk.ih1())).bind(j71))
                .bind(false)).bind(new ads_mobile_sdk.dr2())).bindDefaults()).bindEnabled(true))
                .bind(new ads_mobile_sdk.i8(callback));
    }


    /**
     * Writes the number of the value under the key formatted from the descriptor.
     */
    public static final void putNumberField(ParameterSink linkData, ads_mobile_sdk.lw0 numericFilter,
            ads_mobile_sdk.i83 descriptor) {
        String value = String.valueOf(numericFilter.getNumber());
        linkData.put(KeyFormatter.format(descriptor.a), value);
    }


    /**
     * Resolves google_app_id from strings resource.
     */
    public static String getGoogleAppId(Context context, String packageName) {
        ContextChecks.checkNotNull(context);
        Resources resources = context.getResources();

        
        int identifier;
        // TextUtils.isEmpty is true for both null and empty, so either falls back to the package
        // from PackageResolver.
        if (TextUtils.isEmpty(packageName)) {
            identifier = resources.getIdentifier("google_app_id", "string", PackageResolver.resolve(context));
        }
        else {
            identifier = resources.getIdentifier("google_app_id", "string", packageName);
        }
        

        // getIdentifier returns 0 when no such resource exists.
        if (identifier == 0) {
            return null;
        }
        
        try {
            String result = resources.getString(identifier);
            return result;
        } 
        catch (Resources.NotFoundException e) {
            return null;
        }
    }


    /**
     * Looks up a value corresponding to a matching key in a pair of arrays.
     */
    public static String lookupValue(String key, String[] keys, String[] values) {
        String candidate;
        // Only indexes present in both arrays are searched, so with keys a, b, c and two values, c
        // never matches.
        int min = Math.min(keys.length, values.length);
        for (int i = 0; i < min; i++) {
            candidate = keys[i];
            // A null key matches a null entry, and with duplicate keys the first one wins.
            if ((key == null && candidate == null) || (key != null && key.equals(candidate))) {
                return values[i];
            }
        }
        return null;
    }
}
