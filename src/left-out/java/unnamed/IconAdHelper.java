/*
 * Groups ad SDK helpers. Static methods turn an IconAdRequest into a native-ad load, encode a long
 * as a varint into a byte stream, and keep one ViewStateHolder per View. Instance methods
 * implement several callback and source interfaces; only a(int) branches on the typeId given at
 * construction, and the others return the same result for every typeId. buildIconAd feeds
 * loadIconAd, which hands the built ad to the SDK's task runner, and getOrCreate feeds current,
 * which links the holder to a composition.
 */
package unnamed;

import android.view.View;

import ads_mobile_sdk.av2;
import ads_mobile_sdk.e7;
import ads_mobile_sdk.g40;
import ads_mobile_sdk.gw0;
import ads_mobile_sdk.km1;
import ads_mobile_sdk.lq;
import ads_mobile_sdk.mw0;
import ads_mobile_sdk.nf2;
import ads_mobile_sdk.on2;
import ads_mobile_sdk.ox;
import ads_mobile_sdk.pb1;
import ads_mobile_sdk.rf1;
import ads_mobile_sdk.rs3;
import ads_mobile_sdk.ru0;
import ads_mobile_sdk.sb0;
import ads_mobile_sdk.st3;
import ads_mobile_sdk.v62;
import ads_mobile_sdk.vd0;
import ads_mobile_sdk.ws3;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.iconad.IconAdRequest;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class IconAdHelper implements RewardItem, RewardedListener, ResponseHandler, WireSource, ViewObserver, ByteSource {
    /**
     * Selects which enum a(int) decodes into; it is 14 when built through the boolean constructor.
     */
    public final int typeId;

    /**
     * The flag is ignored; newInstance uses this constructor.
     */
    public IconAdHelper(boolean z) {
        this.typeId = 14;
    }

    public IconAdHelper(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Stores the request in four builder fields, stores two NativeAdRequests with identical
     * settings (ad unit, native type, image downloading, AdChoices placement, persistence) in
     * fields h and g, sets the format to ICON, and passes count to the component builder before
     * its two build steps.
     */
    public static on2 buildIconAd(IconAdRequest iconAdRequest, int count) {
        NativeAdRequest build;
        NativeAdRequest build2;
        // getClass() on the static field throws NullPointerException if it is null, so it acts as
        // a presence check before the component is fetched.
        MobileAdsState.a.getClass();
        sb0 sdkComponent = (sb0) ru0.a();
        vd0 adBuilder = new vd0(sdkComponent.c);
        adBuilder.j = iconAdRequest;
        adBuilder.k = iconAdRequest;
        adBuilder.c = iconAdRequest;
        adBuilder.b = iconAdRequest;
        NativeAd.NativeAdType nativeAdType = NativeAd.NativeAdType.NATIVE;
        NativeAdRequest.Builder builder = new NativeAdRequest.Builder(iconAdRequest.getAdUnitId(), Flows.P(nativeAdType));
        if (iconAdRequest.isImageLoadingDisabled()) {
            builder.disableImageDownloading();
        }
        builder.setAdChoicesPlacement(iconAdRequest.getAdChoicesPlacement());
        if (iconAdRequest.getAdPersistenceEnabled()) {
            builder.setAdPersistenceEnabled();
        }
        build = builder.build();
        adBuilder.h = build;
        // Repeats the first request's settings exactly; a change to one builder chain must be
        // copied to the other to keep fields h and g alike.
        NativeAdRequest.Builder builder2 = new NativeAdRequest.Builder(iconAdRequest.getAdUnitId(), Flows.P(nativeAdType));
        if (iconAdRequest.isImageLoadingDisabled()) {
            builder2.disableImageDownloading();
        }
        builder2.setAdChoicesPlacement(iconAdRequest.getAdChoicesPlacement());
        if (iconAdRequest.getAdPersistenceEnabled()) {
            builder2.setAdPersistenceEnabled();
        }
        build2 = builder2.build();
        adBuilder.g = build2;
        adBuilder.d = av2.ICON;
        adBuilder.b(false);
        adBuilder.a(false);
        return ((ComponentBuilder) adBuilder).a(count).a().b();
    }

    public static st3 wrapLong(long value) {
        return st3.a(new rs3(value));
    }

    /**
     * Writes value as a base-128 varint, low group first: each round keeps the bits picked by
     * mask, shifts value right by 7 without sign extension, and writes one byte with 0x80 set when
     * more groups follow.
     */
    public static void writeVarint(long value, e7 output, boolean zigZag) throws IOException {
        long[] constants = {2000490107L, 1476547902L, 1834034217L, 268849430L, 1839467528L, 4368198174L, 449620248L,
                1652701270L, 1629190168L};
        long first = constants[0];
        long mask = (~first & constants[1] | constants[2]) + (first & constants[3] | constants[4]) - constants[5]
                + constants[6] ^ constants[7] % constants[8];
        int shift = ValidationUtils.a(1027101999, 1121861623, 2097482120, 23637094) ^ 0x47a381c;
        if (zigZag) {
            // Addition binds tighter than XOR, so this reads (value + value) ^ (value >> 63); the
            // arithmetic shift gives all ones for negatives and zero otherwise, so -1 becomes 1
            // and 1 becomes 2.
            value = value + value ^ value >> 63;
        }
        int index = 1;
        while (true) {
            long low = value & mask;
            // The unsigned shift lets a negative value reach zero after at most ten rounds instead
            // of staying negative.
            value >>>= 7;
            int more;
            // A zero remainder ends the loop after the current byte, so a value of 0 still writes
            // one byte.
            if (value == 0L && index >= 0) {
                more = 0;
            } else {
                more = 1;
            }
            int chunk = (int) low;
            if (more != 0) {
                // set the continuation bit
                chunk = (chunk | 0x80) << shift >> shift;
            }
            // The cast keeps only the low eight bits of chunk for the write.
            byte b = (byte) chunk;
            ((ByteArrayOutputStream) output.a).write(b);
            if (more == 0) {
                return;
            }
            index++;
        }
    }

    /**
     * Builds the ad first, then hands a LoadAdTask holding it and the callback to the rf1 instance
     * from the component's T2 provider.
     */
    public static void loadIconAd(IconAdRequest request, int count, AdLoadCallback callback) {
        on2 iconAd = buildIconAd(request, count);
        MobileAdsState.a.getClass();
        ((rf1) ((sb0) ru0.a()).T2.get())
                .a((UnaryFunction) new LoadAdTask(iconAd, callback, null, 1));
    }

    public static final TypedEntry typedEntry(int type, String name) {
        // loads ViewStateHolder before building the entry
        WeakHashMap holders = ViewStateHolder.v;
        return new TypedEntry(type, name);
    }

    /**
     * Unlike typedEntry, the type argument is not used, and the entry gets an IntQuad of four
     * zeros.
     */
    public static final FixedEntry fixedEntry(int type, String name) {
        // loads ViewStateHolder before building the entry
        WeakHashMap holders = ViewStateHolder.v;
        return new FixedEntry(new IntQuad(0, 0, 0, 0), name);
    }

    /**
     * Returns the holder for the composition's current View and passes the holder and an effect
     * built from the holder and view to Effects.a.
     */
    public static ViewStateHolder current(ComposeContext composer) {
        View view = (View) composer.j(LocalKeys.f);
        ViewStateHolder holder = getOrCreate(view);
        // The non-short-circuit | makes both h calls run every time, even when the first returns
        // true.
        boolean changed = composer.h(holder) | composer.h(view);
        Object effect = composer.K();
        // the effect is recreated only when the holder or the view changes
        if (changed || effect == EmptyMarker.a) {
            effect = new DisposableAction(11, holder, view);
            composer.e0(effect);
        }
        Effects.a(holder, (UnaryFunction) effect, composer);
        return holder;
    }

    /**
     * Returns the single holder for view, creating and storing one on first request; locking the
     * shared map gives concurrent first calls for the same view one holder. The map's weak keys
     * let an entry go once the view is no longer strongly held.
     */
    public static ViewStateHolder getOrCreate(View view) {
        WeakHashMap holders = ViewStateHolder.v;
        ViewStateHolder holder;
        synchronized (holders) {
            Object existing = holders.get(view);
            if (existing == null) {
                existing = new ViewStateHolder(view);
                holders.put(view, existing);
            }
            holder = (ViewStateHolder) existing;
        }
        return holder;
    }

    /**
     * Maps number i to a constant of the enum picked by typeId, and unmapped numbers get that
     * enum's fallback. Example: typeId 20 with i 7 gives FORMAT_ICON and with i 9 gives
     * UNRECOGNIZED; typeId 12 with i 5 falls back to UNKNOWN.
     */
    @Override
    public final Object a(int i) {
        mw0 tag;
        lq signal;
        ox decoded;
        gw0 format;
        nf2 population;
        g40 warning;
        switch (this.typeId) {
            case 5:
                mw0 defaultTag = mw0.TAG_UNKNOWN;
                // Only 0 maps to a constant; every other i, listed or not, ends as UNRECOGNIZED.
                switch (i) {
                    case 0:
                        tag = defaultTag;
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    default:
                        tag = null;
                        break;
                }
                return tag == null ? mw0.UNRECOGNIZED : tag;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            case 19:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 27:
            case 28:
            case 29:
            case 30:
            // Every typeId without its own case, including 14 from the boolean constructor,
            // decodes into g40; any i outside 0 to 5 falls back to UNSPECIFIED.
            default:
                g40 defaultWarning = g40.UNSPECIFIED;
                switch (i) {
                    case 0:
                        warning = defaultWarning;
                        break;
                    case 1:
                        warning = g40.TAILORED_WARNING_CT_BASE;
                        break;
                    case 2:
                        warning = g40.TAILORED_WARNING_CT;
                        break;
                    case 3:
                        warning = g40.TAILORED_WARNING_CT_ACCOUNT_INFO;
                        break;
                    case 4:
                        warning = g40.TAILORED_WARNING_SUSPICIOUS_BASE;
                        break;
                    case 5:
                        warning = g40.TAILORED_WARNING_SUSPICIOUS;
                        break;
                    default:
                        warning = null;
                        break;
                }
                return warning == null ? defaultWarning : warning;
            case 12:
                lq defaultSignal = lq.UNKNOWN;
                // Only 0 and 1 map; any other i returns UNKNOWN.
                switch (i) {
                    case 0:
                        signal = defaultSignal;
                        break;
                    case 1:
                        signal = lq.COLLECTED_BIDDING_SIGNAL;
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    default:
                        signal = null;
                        break;
                }
                return signal == null ? defaultSignal : signal;
            case 17:
                // The lookup is done by the enum's static a, where null means no match.
                km1 found = km1.a(i);
                return found == null ? km1.UNRECOGNIZED : found;
            case 18:
                decoded = ox.a(i);
                return decoded == null ? ox.UNRECOGNIZED : decoded;
            case 20:
                switch (i) {
                    case 0:
                        format = gw0.FORMAT_UNKNOWN;
                        break;
                    case 1:
                        format = gw0.FORMAT_BANNER;
                        break;
                    case 2:
                        format = gw0.FORMAT_INTERSTITIAL;
                        break;
                    case 3:
                        format = gw0.FORMAT_REWARDED;
                        break;
                    case 4:
                        format = gw0.FORMAT_REWARDED_INTERSTITIAL;
                        break;
                    case 5:
                        format = gw0.FORMAT_APP_OPEN;
                        break;
                    case 6:
                        format = gw0.FORMAT_NATIVE;
                        break;
                    case 7:
                        format = gw0.FORMAT_ICON;
                        break;
                    case 8:
                        format = gw0.FORMAT_SWIPEABLE_INTERSTITIAL;
                        break;
                    default:
                        format = null;
                        break;
                }
                return format == null ? gw0.UNRECOGNIZED : format;
            case 26:
                // An unmatched i falls back to USER_POPULATION_UNSPECIFIED rather than an
                // unrecognized marker.
                population = nf2.a(i);
                return population == null ? nf2.USER_POPULATION_UNSPECIFIED : population;
        }
    }

    /**
     * Reads byte i straight from the source for every typeId.
     */
    @Override
    public final byte a(ws3 source, int i) {
        switch (this.typeId) {
            default:
                return source.a(i);
        }
    }

    @Override
    public final WireSource newInstance() {
        return new IconAdHelper(false);
    }

    @Override
    public final String a() {
        switch (this.typeId) {
            default:
                return "omidJsAttestationListener";
        }
    }

    /**
     * The amount is 1 for every typeId.
     */
    @Override
    public final int getAmount() {
        switch (this.typeId) {
            default:
                return 1;
        }
    }

    @Override
    public final String getType() {
        switch (this.typeId) {
            default:
                return "";
        }
    }

    /**
     * Handles only messages named attest and drops all others. Reads mechanism and version, turns
     * attestationArgs into a map, adds version to it (replacing any version key already there),
     * and passes mechanism and the wrapped map to AttestationDispatcher with the application
     * context.
     */
    @Override
    public final void a(String str, JSONObject jSONObject) {
        switch (this.typeId) {
            default:
                if ("attest".equals(str)) {
                    try {
                        String string = jSONObject.getString("mechanism");
                        String string2 = jSONObject.getString("version");
                        HashMap args = v62.a(jSONObject.getJSONObject("attestationArgs"));
                        args.put("version", string2);
                        AttestationDispatcher.e(pb1.b.a.getApplicationContext(), string, new e7(args));
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Returns a new source holding a copy of bytes from start up to end (exclusive), so later
     * changes to the original array do not show through. Example: start 2 and end 5 copy data[2],
     * data[3] and data[4]; start equal to end gives an empty copy; reversed or out-of-range bounds
     * throw IndexOutOfBoundsException.
     */
    @Override
    public final ws3 a(ws3 source, int start, int end) {
        switch (this.typeId) {
            default:
                byte[] data = source.a;
                if (start < 0 || start > end || end > data.length) {
                    throw new IndexOutOfBoundsException();
                }
                int length = end - start;
                byte[] copy = length == 0 ? new byte[0] : new byte[length];
                if (start > end || end > data.length) {
                    throw new IndexOutOfBoundsException();
                }
                System.arraycopy(data, start, copy, 0, end - start);
                return new ws3(copy);
        }
    }

    /**
     * No work for any typeId.
     */
    @Override
    public final void b() {
        switch (this.typeId) {
            default:
                return;
        }
    }
}
