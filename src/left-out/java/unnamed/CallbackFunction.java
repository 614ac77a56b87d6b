/*
 * Packs many small one-argument callbacks into one function class. kind, fixed at construction,
 * picks the branch that invoke runs, and target is the captured object that the branch casts to
 * the type it needs. The branches compare values, place renderers, clamp and convert an Oklab
 * color, draw with an optional clip layer, and render elements so that a self-reference shows as
 * (this). Others react to errors by cancelling a request or pinging a binder, register ad event
 * callbacks under the registry lock, and make copy-on-write edits to ad cache state messages. A
 * target of the wrong type for a kind fails with ClassCastException at its cast.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.OnAppEventListener;
import com.google.android.libraries.ads.mobile.sdk.iconad.IconAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.swipeableinterstitial.SwipeableInterstitialAdEventCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import okhttp3.Call;

import org.chromium.net.UrlRequest;

public final class CallbackFunction extends LambdaBase implements ActionSuspendFunction {
    /**
     * Branch selector read by invoke; values 0 to 17 have their own cases, and any other value
     * falls to the interstitial callback branch.
     */
    public final int kind;
    /**
     * Captured object for the chosen branch, whose expected type depends on kind: for example a
     * list of renderers for kind 1, a UrlRequest for kind 14 and a Call for kind 16.
     */
    public final Object target;

    public CallbackFunction(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Swipeable interstitial branch used by kind 15. It stores the callback and adds it as a
     * listener while holding the registry's monitor, so another thread locking the same registry
     * sees both changes together. Only after the lock is released does it publish the callback
     * into the request context's swipeableCallbackRef.
     */
    private final Object handleCallback(Object value) {
        SwipeableInterstitialAdEventCallback callback = (SwipeableInterstitialAdEventCallback) value;
        ads_mobile_sdk.AdCallbackRegistry registry = ((ads_mobile_sdk.SwipeableInterstitialAdImpl) target).component.callbackRegistry();
        Unit unit;
        synchronized (registry) {
            registry.swipeableInterstitialCallback = callback;
            registry.addListener(callback);
            unit = Unit.INSTANCE;
        }
        ((ads_mobile_sdk.RequestContext) ((ads_mobile_sdk.SwipeableInterstitialAdImpl) target).component.requestContext).swipeableCallbackRef.set(callback);
        return unit;
    }

    /**
     * Runs the branch chosen by kind on value and returns its result; branches with nothing to
     * hand back return Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        // Stays null unless kind 10 parses its URI successfully.
        Intent intent = null;
        switch (kind) {
        case 0:
            // Equality test against the captured target, delegated to Checks.areEqual.
            return Checks.areEqual(value, this.target);
        case 1:
        {
            Painter painter = (Painter) value;
            ArrayList list = (ArrayList) this.target;
            int size = list.size();
            int index = 0;

            // Places every renderer in list order at offset 0, 0; an empty list places nothing.
            for (; index < size; ++index) {
                Renderer renderer = (Renderer) list.get(index);
                Painter.place(painter, renderer, 0, 0);
            }

            return Unit.INSTANCE;
        }
        case 2:
        {
            LabComponents color = (LabComponents) value;
            float rawLightness = color.lightness;
            float lightness = rawLightness;
            // Lightness and alpha are clamped to 0..1 and the two opponent axes to -0.5..0.5
            // before the color is built. For example lightness 1.2, greenRed -0.7, blueYellow 0.1
            // and alpha 1.0 become 1.0, -0.5, 0.1 and 1.0.
            if (rawLightness < 0.0F) {
                lightness = 0.0F;
            }

            if (lightness > 1.0F) {
                lightness = 1.0F;
            }

            float raw = color.greenRed;
            float greenRed = raw;
            if (raw < -0.5F) {
                greenRed = -0.5F;
            }

            if (greenRed > 0.5F) {
                greenRed = 0.5F;
            }

            raw = color.blueYellow;
            float blueYellow = raw;
            if (raw < -0.5F) {
                blueYellow = -0.5F;
            }

            if (blueYellow > 0.5F) {
                blueYellow = 0.5F;
            }

            raw = color.alpha;
            float alpha = raw;
            if (raw < 0.0F) {
                alpha = 0.0F;
            }

            if (alpha > 1.0F) {
                alpha = 1.0F;
            }

            // The clamped components form an Oklab color, which is converted into the target color
            // space and wrapped in a ColorPalette.
            return new ColorPalette(ColorPalette.convert(Tasks.labColor(lightness, greenRed, blueYellow, alpha, ColorSpaceModels.oklab), (ColorSpaceModel) this.target));
        }
        case 3:
        {
            DrawHelper drawHelper = (DrawHelper) value;
            RenderItem item = (RenderItem) this.target;
            Cursor2 cursor = item.cursor;
            // The clip layer is applied only when the item is enabled, clipped and has a cursor;
            // otherwise the item draws straight onto the current canvas.
            if (item.enabled && item.clipped && cursor != null) {
                FontCacheEntry helper = drawHelper.drawContext();
                // The saved size lets restoreCanvas in the finally block unwind to this point even
                // when draw throws, so the applied layer does not outlive this draw.
                long size = helper.size();
                helper.canvas().save();

                try {
                    ((FontCacheEntry) ((ThreadSafeHolder) helper.first).value).canvas().applyLayer(cursor);
                    item.draw(drawHelper);
                } finally {
                    EnumCodes.restoreCanvas(helper, size);
                }
            } else {
                item.draw(drawHelper);
            }

            return Unit.INSTANCE;
        }
        case 4:
        {
            ObjectCollection self = (ObjectCollection) this.target;
            String text;
            // Identity check rather than equals: an element that is the collection itself prints
            // as (this), which keeps a self-containing collection from recursing into its own
            // string form.
            if (value == self) {
                text = "(this)";
            } else {
                text = String.valueOf(value);
            }

            return text;
        }
        case 5: {
            final MutableObjectCollection self = (MutableObjectCollection) this.target;
            // Same self-reference rule as kind 4, for a mutable collection.
            return (value == self) ? "(this)" : String.valueOf(value);
        }
        case 6: {
            final ObjectMapView self = (ObjectMapView) this.target;
            // Same rule again, applied to a map view.
            return (value == self) ? "(this)" : String.valueOf(value);
        }
        case 7: {
            // The error is not inspected; any failure triggers a transaction with code 1 and an
            // empty parcel.
            Throwable error = (Throwable) value;
            final Parcel obtain = Parcel.obtain();
            obtain.getClass();
            // Flags 0 makes a synchronous call with no reply parcel. Exceptions thrown by transact
            // are caught and dropped, and the finally block recycles the parcel on every path.
            try {
                ((IBinder) this.target).transact(1, obtain, null, 0);
            } catch (Exception ex) {
            } finally {
                obtain.recycle();
            }
            return Unit.INSTANCE;
        }
        case 8: {
            AppOpenAdEventCallback callback = (AppOpenAdEventCallback) value;
            ads_mobile_sdk.AdCallbackRegistry registry = ((ads_mobile_sdk.AppOpenAdImpl) this.target).component.callbackRegistry();
            // Setting the app-open field and adding the listener happen under the registry's
            // monitor, so other lockers see them as one update; kinds 9 and 12 and the default
            // branch follow the same pattern for their own formats.
            synchronized (registry) {
                registry.appOpenCallback = callback;
                registry.addListener(callback);
                return Unit.INSTANCE;
            }
        }
        case 9: {
            NativeAdEventCallback callback = (NativeAdEventCallback) value;
            ads_mobile_sdk.AdCallbackRegistry registry = ((ads_mobile_sdk.NativeAdImpl) this.target).component.callbackRegistry();
            synchronized (registry) {
                registry.nativeCallback = callback;
                registry.addListener(callback);
                return Unit.INSTANCE;
            }
        }
        case 10:
        {
            String uri = (String) value;
            // getClass acts as a null check, throwing NullPointerException before parsing if the
            // URI is null; the other getClass calls here serve the same purpose.
            uri.getClass();

            // A URI that Intent.parseUri rejects is logged through the handler's logger, and the
            // branch then returns null instead of throwing.
            try {
                intent = Intent.parseUri(uri, 0);
            } catch (Exception e) {
                ((ads_mobile_sdk.SdkLogger) ((ads_mobile_sdk.CanOpenIntentsHandler) this.target).logger).log("Invalid intent Uri for canOpenIntents gmsg", e);
            }

            return intent;
        }
        case 11: {
            ads_mobile_sdk.SdkMessage message = (ads_mobile_sdk.AdCacheState) value;
            message.getClass();
            String key = (String) this.target;
            // Rebuilds the cache state so its key list holds exactly the captured key: the keys
            // are cleared, then the key is added, and each of these edits of builder.instance is
            // preceded by copyOnWrite. Keys [a, b] with target c become [c].
            AdCacheStateBuilder builder = (AdCacheStateBuilder) message.toBuilder();
            builder.current().getClass();
            builder.copyOnWrite();
            ((ads_mobile_sdk.AdCacheState) builder.instance).keys().clear();
            key.getClass();
            builder.copyOnWrite();
            ((ads_mobile_sdk.AdCacheState) builder.instance).addKey(key);
            return (ads_mobile_sdk.AdCacheState) builder.build();
        }
        case 12: {
            IconAdEventCallback callback = (IconAdEventCallback) value;
            // The icon ad reaches its component through delegate rather than directly.
            ads_mobile_sdk.AdCallbackRegistry registry = ((ads_mobile_sdk.IconAdImpl) this.target).delegate.component.callbackRegistry();
            synchronized (registry) {
                registry.iconCallback = callback;
                registry.addListener(callback);
                return Unit.INSTANCE;
            }
        }
        case 13: {
            final ads_mobile_sdk.AdCacheState state = (ads_mobile_sdk.AdCacheState) value;
            state.getClass();
            final ads_mobile_sdk.AdRecordKey recordKey = (ads_mobile_sdk.AdRecordKey) this.target;
            final String slotKey = recordKey.slotKey;
            final String name = recordKey.format.name();
            // Looks up the format entry by the record key's format enum name, then the slot by
            // slotKey; if either is missing, the state passed in is returned unchanged.
            final ads_mobile_sdk.FormatEntry formatEntry = (ads_mobile_sdk.FormatEntry) state.formats().get(name);
            if (formatEntry != null) {
                final ads_mobile_sdk.SdkMessage slot = (ads_mobile_sdk.SlotEntry) formatEntry.slots().get(slotKey);
                if (slot != null) {
                    final AdCacheStateBuilder stateBuilder = (AdCacheStateBuilder) state.toBuilder();
                    stateBuilder.current().getClass();
                    final FormatEntryBuilder formatBuilder = (FormatEntryBuilder) formatEntry.toBuilder();
                    formatBuilder.current().getClass();
                    final SlotEntryBuilder slotBuilder = (SlotEntryBuilder) slot.toBuilder();
                    final List records = slotBuilder.records();
                    records.getClass();
                    final Iterator iterator = records.iterator();
                    iterator.getClass();
                    // index tracks positions so that setRecord can replace the matching element in
                    // place. A negative index means the count wrapped past Integer.MAX_VALUE,
                    // which throwIndexOverflow reports.
                    int index = 0;
                    while (iterator.hasNext()) {
                        final Object next = iterator.next();
                        final int nextIndex = index + 1;
                        if (index < 0) {
                            Flows.throwIndexOverflow();
                            throw null;
                        }
                        final ads_mobile_sdk.AdRecord record = (ads_mobile_sdk.AdRecord) next;
                        // Only records whose id equals recordId and whose status is 3 are rebuilt
                        // with status 2. Records [(x,3),(y,3)] with recordId y become
                        // [(x,3),(y,2)].
                        if (Checks.areEqual(record.id(), recordKey.recordId) && record.status() == 3) {
                            slotBuilder.records().getClass();
                            final AdRecordBuilder recordBuilder = (AdRecordBuilder) record.toBuilder();
                            recordBuilder.setStatus(2);
                            final Unit unit = Unit.INSTANCE;
                            final ads_mobile_sdk.AdRecord updated = (ads_mobile_sdk.AdRecord) recordBuilder.build();
                            slotBuilder.copyOnWrite();
                            ((ads_mobile_sdk.SlotEntry) slotBuilder.instance).setRecord(index, updated);
                        }
                        index = nextIndex;
                    }
                    // The edited slot is written back into its format and the format back into the
                    // state, so the change reaches the returned message at each level. The state
                    // is rebuilt whenever the slot exists, even if no record matched.
                    final ads_mobile_sdk.SlotEntry updatedSlot = (ads_mobile_sdk.SlotEntry) slotBuilder.build();
                    slotKey.getClass();
                    formatBuilder.putSlot(slotKey, updatedSlot);
                    final ads_mobile_sdk.FormatEntry updatedFormat = (ads_mobile_sdk.FormatEntry) formatBuilder.build();
                    name.getClass();
                    stateBuilder.putFormat(name, updatedFormat);
                    return (ads_mobile_sdk.AdCacheState) stateBuilder.build();
                }
            }
            return state;
        }
        case 14: {
            // The error itself is ignored; any failure cancels the captured Cronet UrlRequest.
            Throwable error = (Throwable) value;
            ((UrlRequest) this.target).cancel();
            return Unit.INSTANCE;
        }
        case 15:
            return handleCallback(value);
        case 16: {
            // Same cancel-on-failure handler, for an OkHttp Call.
            Throwable error = (Throwable) value;
            ((Call) this.target).cancel();
            return Unit.INSTANCE;
        }
        case 17: {
            final UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper) value;
            unifiedNativeAdMapper.getClass();
            final ads_mobile_sdk.NativeMapperRegistry registry = (ads_mobile_sdk.NativeMapperRegistry) this.target;
            // The mapper is wrapped in a NativeAdMapperAdapter and stored on the registry,
            // replacing any earlier adapter.
            final ads_mobile_sdk.NativeAdMapperAdapter adapter = new ads_mobile_sdk.NativeAdMapperAdapter(unifiedNativeAdMapper);
            registry.getClass();
            registry.adapter = adapter;
            return Unit.INSTANCE;
        }
        default: {
            InterstitialAdEventCallback callback = (InterstitialAdEventCallback) value;
            ads_mobile_sdk.AdCallbackRegistry registry = ((ads_mobile_sdk.InterstitialAdImpl) this.target).component.callbackRegistry();
            Unit unit;
            synchronized (registry) {
                registry.interstitialCallback = callback;
                // Interstitial callbacks go through both addListener overloads, once as an
                // AdEventCallback and once as an OnAppEventListener, inside the same locked block.
                registry.addListener((AdEventCallback) callback);
                registry.addListener((OnAppEventListener) callback);
                unit = Unit.INSTANCE;
            }
            return unit;
        }
        }
    }
}
