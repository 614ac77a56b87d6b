/*
 * Holds one delegate object and an integer kind, and implements many unrelated callbacks by
 * casting that delegate to the type each method needs, so an instance supports only the methods
 * that match how it was built. The constructors choose the delegate: a reader over a stream, an
 * accessible reflective field, a list, a LongMap, a config adapter, or any object passed in. The
 * list form collects path commands through the add methods, and the LongMap form keeps a cache
 * that mergeRecords updates on every call. setSession and runAndWatch replace the delegate after
 * construction, and getInstance keeps one profile-store wrapper in a static field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.SendChannel;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calling a method that does not match the delegate's actual type fails with a ClassCastException
 * at the cast.
 */
public final class TaggedWrapper implements MenuCallback, PreloadCallback, Reader, Logger, CipherProvider, FloatCollector, EventSink, ExceptionHandler, SubscriptionHandler, ContextSupplier {
    public static volatile TaggedWrapper instance;
    /**
     * Filled on the first successful getInstance call with kind 22 and the profile store, then
     * returned as is.
     */
    public static TaggedWrapper profileInstance;
    /**
     * Every constructor sets this once; only get() reads it, and 8 selects the font-cache branch
     * there.
     */
    public final int kind;
    /**
     * Not final, because setSession and runAndWatch swap it, so its type can change over an
     * instance's life.
     */
    public Object delegate;

    /**
     * The flag is not stored and delegate starts null, so logEvent does nothing until setSession
     * supplies a session.
     */
    public TaggedWrapper(int tag, boolean flag) {
        this.kind = tag;
    }

    public TaggedWrapper(int tag, Object obj) {
        this.kind = tag;
        this.delegate = obj;
    }

    public TaggedWrapper(InputStream ins) {
        this.kind = 15;
        this.delegate = new CharStreamReader(ins, ReaderConstants.DEFAULT_CHARSET);
    }

    public TaggedWrapper(Field field) {
        this.kind = 25;
        this.delegate = field;
        // Made accessible at construction, so later reflective reads or writes through the
        // delegate skip Java access checks.
        field.setAccessible(true);
    }

    public TaggedWrapper(int tag) {
        this.kind = tag;
        // Tag 20 gets the list that the path add methods append to, 21 gets the LongMap that
        // mergeRecords uses as its cache, and every other tag gets a CopyOnWriteArrayList.
        switch (tag) {
            case 20:
                this.delegate = new ArrayList(32);
                return;
            case 21:
                this.delegate = new LongMap();
                return;
            default:
                this.delegate = new CopyOnWriteArrayList();
                return;
        }
    }

    public TaggedWrapper(ConfigSource source) {
        this.kind = 27;
        this.delegate = new ConfigAdapter(ThreadPool.directExecutor, source);
    }

    /**
     * Only the one ad unit id compared below sets the loader's availability flag to true;
     * callbacks for any other id return early.
     */
    @Override
    public void onAdPreloaded(String preloadId, ResponseInfo responseInfo) {
        if (!preloadId.equals("ca-app-pub-0000000000000000/0000000000")) {
            return;
        }
        ((AdLoader) this.delegate).adAvailable.setValue(Boolean.TRUE);
    }

    /**
     * Does nothing while no session is set; otherwise the event becomes JSON, is prefixed with
     * "$A$:" and is submitted with its offset from the session start. A JSONException drops the
     * event silently.
     */
    @Override
    public void logEvent(String eventName, Bundle bundle) {
        Session session = (Session) this.delegate;
        if (session != null) {
            try {
                String jSONObject = buildEventJson(eventName, bundle);
                String str = "$A$:" + jSONObject;
                SessionData sessionData = session.data;
                // An offset, not wall time: a session started at 1000 ms and an event at 1600 ms
                // give 600.
                long currentTimeMillis = System.currentTimeMillis() - sessionData.startTime;
                ((Callback) sessionData.holder.callback).submit(new AdController(sessionData, currentTimeMillis, str));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Tries the named providers in array order and skips any that are not installed; the first
     * lookup that does not throw wins. If every lookup throws, or none is installed, control
     * reaches the final lookup, whose exception is not caught; with only AndroidOpenSSL present
     * and throwing, that final call decides the result.
     */
    @Override
    public Object findCipher(String str) {
        ProviderLookup providerLookup = (ProviderLookup) this.delegate;
        String[] strArr = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(strArr[i]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        int size = arrayList.size();
        Exception exc = null;
        int i2 = 0;
        while (i2 < size) {
            Provider provider2 = (Provider) arrayList.get(i2);
            i2++;
            try {
                return providerLookup.getInstance(str, provider2);
            } catch (Exception e) {
                if (exc == null) {
                    exc = e;
                }
            }
        }
        // Fall back to the default provider
        return providerLookup.getInstance(str, null);
    }

    /**
     * The feature check runs on every call, before the cache, so an unsupported store throws even
     * after a wrapper exists.
     */
    public static TaggedWrapper getInstance() {
        if (!FeatureFlags.PROFILE_STORE.isSupported()) {
            throw FeatureFlags.createUnsupportedException();
        }
        if (profileInstance == null) {
            profileInstance = new TaggedWrapper(22, ProfileProviderHolder.profileStoreProvider.getProfileStore());
        }
        return profileInstance;
    }

    /**
     * Animates from value toward endValue using the SpringSpec in delegate and the predicate; the
     * suspension marker is passed back unchanged so the caller suspends, and any other result is
     * cast to FloatBinding.
     */
    @Override
    public Object collectFloat(AnimationTarget flow, Float value, Float endValue, SuspendFunction predicate, ContinuationCallback continuation) {
        Object animate = AnimationFactory.animate(flow, value.floatValue(), FloatSpecs.visibility(0.0f, endValue.floatValue(), 28), (SpringSpec) this.delegate, predicate, continuation);
        return animate == CoroutineSingletons.COROUTINE_SUSPENDED ? animate : (FloatBinding) animate;
    }

    /**
     * Puts eventName under "name" and every bundle entry under "parameters"; an empty bundle gives
     * an empty parameters object, and put throws JSONException for values JSON rejects, such as
     * NaN doubles.
     */
    public static String buildEventJson(String eventName, Bundle bundle) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str : bundle.keySet()) {
            jSONObject2.put(str, bundle.get(str));
        }
        jSONObject.put("name", eventName);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    /**
     * An item identical to delegate field c answers false directly. Any other item must be a
     * SubMenuItemImpl with a non-null host, or the cast or the null check throws; the answer then
     * comes from callback e, and is false when e is null.
     */
    @Override
    public boolean isSubMenuItem(MenuItemImpl item) {
        androidx.appcompat.widget.b bVar = (androidx.appcompat.widget.b) this.delegate;
        if (item == bVar.c) {
            return false;
        }
        ((SubMenuItemImpl) item).host.getClass();
        MenuCallback menuCallback = bVar.e;
        return menuCallback != null && menuCallback.isSubMenuItem(item);
    }

    /**
     * Kind 8 builds a FontCacheEntry from the Context held in the delegate's state, with two new
     * Lock objects; every other kind returns the package name of the provided Context.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 8:
                Object obj = ((ThreadSafeHolder) this.delegate).state;
                return new FontCacheEntry((Context) obj, new Lock(28), new Lock(24));
            default:
                String packageName = ((Context) ((ContextProvider) this.delegate).get()).getPackageName();
                // A null package name is logged as a warning, and null is returned instead of
                // throwing.
                if (packageName == null) {
                    CrashlyticsLogger.warn("Cannot return null from a non-@Nullable @Provides method");
                    return null;
                }
                return packageName;
        }
    }

    /**
     * Holds the client holder's monitor for the whole call, so concurrent uncaught exceptions are
     * submitted and awaited one at a time; a failure while awaiting the task is swallowed.
     */
    public void recordUncaughtException(ExceptionSettings uncaughtExceptionSettings, Thread thread, Throwable throwable) {
        ClientHolder clientHolder = (ClientHolder) this.delegate;
        synchronized (clientHolder) {
            Objects.toString(throwable);
            thread.getName();
            Log.isLoggable("FirebaseCrashlytics", 3);
            IoUtils.logStart();
            // The time is read before submission, so the record carries the moment of the call
            // rather than the time the dispatcher runs the task.
            long currentTimeMillis = System.currentTimeMillis();
            Task task = ((Callback) clientHolder.dispatcher.callback).submit(new ExceptionRecordTask(clientHolder, currentTimeMillis, throwable, thread, uncaughtExceptionSettings));
            try {
                TaskUtils.await(task);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Cancels all pending handler work and finds the item's entry. It then posts a removal
     * runnable 200 ms ahead that carries the next entry, or null when the item is last; an unknown
     * item only cancels.
     */
    @Override
    public void scheduleRemoval(MenuItemImpl item, MenuRemovalRequest request) {
        MenuDispatcher menuDispatcher = (MenuDispatcher) this.delegate;
        Handler handler = menuDispatcher.handler;
        // A null token removes every pending callback and message, including removals scheduled
        // for other items.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = menuDispatcher.entries;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (item == ((MenuEntry) arrayList.get(i)).item) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) {
            return;
        }
        int i2 = i + 1;
        // The item is the post token, so cancelCallbacks for the same item can withdraw this
        // runnable; with entries A, B, C and item B, index 1 is found and C is passed along.
        handler.postAtTime(new RemovalRunnable(this, i2 < arrayList.size() ? (MenuEntry) arrayList.get(i2) : null, request, item, 0), item, SystemClock.uptimeMillis() + 200);
    }

    /**
     * A null delegate marks a disposed manager and is reported through Require.fail. A manager
     * that already tracks a different channel is promoted: its tracked objects become
     * subscriptions on that old channel in a new builder, the manager is released, and the builder
     * becomes the delegate. The observer for the new channel is then attached, the channel
     * subscribed and the action run.
     */
    public Object runAndWatch(Channel channel, EffectCallback action) {
        SubscriptionBuilder subscriptionBuilder;
        if (((SubscriptionState) this.delegate) == null) {
            Require.fail("Called runAndWatch on a manager that has been disposed of");
        }
        SubscriptionState subscriptionState = (SubscriptionState) this.delegate;
        if (subscriptionState instanceof SubscriptionManager) {
            SubscriptionManager subscriptionManager = (SubscriptionManager) subscriptionState;
            SendChannel sendChannel = subscriptionManager.channel;
            // No promotion takes place when the manager has no channel yet or already serves this
            // one.
            if (sendChannel == null || sendChannel.equals(channel)) {
                subscriptionBuilder = null;
            } else {
                subscriptionBuilder = new SubscriptionBuilder();
                SendChannel sendChannel2 = subscriptionManager.channel;
                if (sendChannel2 == null) {
                    Require.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
                }
                SparseSet sparseSet = subscriptionManager.set;
                ArrayList arrayList = subscriptionBuilder.items;
                if (sparseSet != null) {
                    long[] jArr = sparseSet.keys;
                    Object[] objArr = sparseSet.values;
                    // Words 0 through length inclusive are scanned, so four key words give length
                    // 2 and words 0, 1 and 2 are read; fewer than two words means nothing is
                    // copied.
                    int length = jArr.length - 2;
                    if (length >= 0) {
                        int i = 0;
                        while (true) {
                            long j = jArr[i];
                            // When the masked word equals the constant, the word is skipped
                            // without reading its bytes.
                            if ((~j << 7 & j & -9187201950435737472L) != -9187201950435737472L) {
                                // Gives 8 slots for each word before the last visited one and 7
                                // for that last word: with length 2, i of 0 or 1 gives 8, and i of
                                // 2 gives 7.
                                int i2 = 8 - (~(i - length) >>> 31);
                                int i3 = 0;
                                while (i3 < i2) {
                                    // A low byte under 128 marks a slot whose value, at index i
                                    // times 8 plus the slot number, is copied; shifting by 8
                                    // brings the next slot's byte down.
                                    if ((j & 255) < 128) {
                                        Object obj = objArr[(i << 3) + i3];
                                        arrayList.add(new ChannelSubscription(sendChannel2, obj));
                                    }
                                    j >>= 8;
                                    i3++;
                                }
                                // A short count occurs only on the last visited word, so the scan
                                // ends there.
                                if (i2 != 8) {
                                    break;
                                }
                            }
                            if (i == length) {
                                break;
                            }
                            i++;
                        }
                    }
                } else {
                    // Without a set, the manager tracks one object in single, which must be
                    // non-null or the check below throws.
                    Object obj2 = subscriptionManager.single;
                    obj2.getClass();
                    arrayList.add(new ChannelSubscription(sendChannel2, obj2));
                }
                // The builder is finished before the old manager is released, and only afterwards
                // replaces the delegate.
                subscriptionBuilder.build();
                subscriptionManager.release();
            }
            if (subscriptionBuilder != null) {
                this.delegate = subscriptionBuilder;
            }
        }
        SubscriptionState subscriptionState2 = (SubscriptionState) this.delegate;
        subscriptionState2.getClass();
        SuspendFunction readObserver = subscriptionState2.observerFor(channel);
        // The observer is attached before subscribing and running, and the copied handle is
        // restored even if the action throws, with the attachment released afterwards.
        ContextHandle attach = ContextRegistry.current().attach(readObserver);
        subscriptionState2.subscribe(channel);
        Object invoke;
        try {
            ContextHandle pop = attach.copy();
            try {
                invoke = action.invoke();
            } finally {
                ContextHandle.restore(pop);
            }
        } finally {
            attach.release();
        }
        // Skipped when the action throws, because the finally blocks rethrow first.
        subscriptionState2.complete();
        return invoke;
    }

    /**
     * Uses the same id filter as onAdPreloaded; exhaustion marks ads unavailable.
     */
    @Override
    public void onAdsExhausted(String preloadId) {
        if (!preloadId.equals("ca-app-pub-0000000000000000/0000000000")) {
            return;
        }
        ((AdLoader) this.delegate).adAvailable.setValue(Boolean.FALSE);
    }

    /**
     * For sub-menu items the presenter is marked unchanged before the event goes to callback e;
     * forwarding is skipped when e is null.
     */
    @Override
    public void onMenuModeChange(MenuItemImpl item, boolean hidden) {
        if (item instanceof SubMenuItemImpl) {
            ((SubMenuItemImpl) item).menu.getPresenter().setChanged(false);
        }
        MenuCallback menuCallback = ((androidx.appcompat.widget.b) this.delegate).e;
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(item, hidden);
        }
    }

    /**
     * Withdraws only callbacks posted with this item as token, such as the removal that
     * scheduleRemoval posted.
     */
    @Override
    public void cancelCallbacks(MenuItemImpl item, MenuItem menuItem) {
        ((MenuDispatcher) this.delegate).handler.removeCallbacksAndMessages(item);
    }

    /**
     * Needs the stream constructor and returns whatever the wrapped reader returns, including its
     * end-of-stream value.
     */
    @Override
    public int read(char[] cbuf, int off, int len) {
        return ((CharStreamReader) this.delegate).read(cbuf, off, len);
    }

    /**
     * Uses the same id filter; a failed preload also marks ads unavailable.
     */
    @Override
    public void onAdFailedToPreload(String str, LoadAdError loadAdError) {
        if (!str.equals("ca-app-pub-0000000000000000/0000000000")) {
            return;
        }
        ((AdLoader) this.delegate).adAvailable.setValue(Boolean.FALSE);
        loadAdError.toString();
    }

    /**
     * Replaces whatever delegate was there; from then on, logEvent sends through this session.
     */
    @Override
    public void setSession(Session session) {
        this.delegate = session;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * Every add method needs the tag-20 list delegate and appends one path command in call order;
     * this one appends the shared PathClose instance.
     */
    public void addDefaultCurve() {
        ((ArrayList) this.delegate).add(PathClose.INSTANCE);
    }

    public void addMoveTo(float x, float y) {
        ((ArrayList) this.delegate).add(new PathMoveTo(x, y));
    }

    /**
     * The command appended is a PathRelativeCurve built from the two values.
     */
    public void addLineTo(float rx, float ry) {
        ((ArrayList) this.delegate).add(new PathRelativeCurve(rx, ry));
    }

    public void addEndX(float rx) {
        ((ArrayList) this.delegate).add(new PathHorizontalEnd(rx));
    }

    public void addStartX(float rx) {
        ((ArrayList) this.delegate).add(new PathHorizontalStart(rx));
    }

    public void addCubicCurve(float x1, float y1, float x2, float y2, float x3, float y3) {
        ((ArrayList) this.delegate).add(new CubicCurveTo(x1, y1, x2, y2, x3, y3));
    }

    public void addStartFloat(float rdy) {
        ((ArrayList) this.delegate).add(new PathVerticalTo(rdy));
    }

    /**
     * Appends a PathHorizontalTo, while addStartFloat appends a PathVerticalTo.
     */
    public void addEndFloat(float dy) {
        ((ArrayList) this.delegate).add(new PathHorizontalTo(dy));
    }

    public void addQuadTo(float cx, float cy) {
        ((ArrayList) this.delegate).add(new QuadTo(cx, cy));
    }

    public void addArcTo(float rx, float ry, float xAxisRotation, float largeArcFlag) {
        ((ArrayList) this.delegate).add(new ArcTo(rx, ry, xAxisRotation, largeArcFlag));
    }

    public void addSmoothCurve(float x1, float y1, float x2, float y2, float x3, float y3) {
        ((ArrayList) this.delegate).add(new SmoothCurveTo(x1, y1, x2, y2, x3, y3));
    }

    public void addRectTo(float x, float y, float width, float height) {
        ((ArrayList) this.delegate).add(new RelativeCurveTo(x, y, width, height));
    }

    /**
     * The third and fourth constructor arguments are fixed at 0 and false, and scaleX and scaleY
     * follow lampPrevious in the call.
     */
    public void addBoundsKeyframe(float x, float y, float scaleX, float scaleY, boolean lampPrevious) {
        ((ArrayList) this.delegate).add(new BoundsKeyframe(x, y, 0.0f, false, lampPrevious, scaleX, scaleY));
    }

    /**
     * Builds a fresh map of merged records from memoryHolder.primary while updating the cache in
     * delegate, so each call sees the dirty state the previous call left. For a cached id, the
     * cached start, unit.toMillis of the cached end and the cached dirty flag replace the record's
     * start, duration and false. Example: dirty id 5 with start 100 and end 300 first merges 100,
     * its own duration and false, and caches 100, 300, true; the next call merges 100,
     * toMillis(300) and true.
     */
    public MergeResult mergeRecords(MemoryHolder memoryHolder, TimeSource unit) {
        LongMap longMap = (LongMap) this.delegate;
        LongMap longMap2 = new LongMap(memoryHolder.primary.size());
        List list = memoryHolder.primary;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            RecordEntry recordEntry = (RecordEntry) list.get(i);
            CachedEntry cachedEntry = (CachedEntry) longMap.get(recordEntry.id);
            long j = recordEntry.start;
            long j2 = recordEntry.duration;
            boolean z = false;
            if (cachedEntry != null) {
                long j3 = cachedEntry.start;
                z = cachedEntry.dirty;
                j = j3;
                j2 = unit.toMillis(cachedEntry.end);
            }
            longMap2.put(recordEntry.id, new MergedRecord(recordEntry.id, recordEntry.start, recordEntry.duration, recordEntry.dirty, recordEntry.mode, j, j2, z, recordEntry.flags, recordEntry.extra1, recordEntry.extra2, recordEntry.extra3, recordEntry.extra4, recordEntry.extra5));
            boolean z2 = recordEntry.dirty;
            // Only dirty records stay cached; a clean record evicts its id, and ids absent from
            // primary are left untouched.
            if (z2) {
                longMap.put(recordEntry.id, new CachedEntry(recordEntry.start, recordEntry.end, z2));
            } else {
                longMap.remove(recordEntry.id);
            }
        }
        return new MergeResult(longMap2, memoryHolder);
    }

    /**
     * Checks support like getInstance, then asks the store in delegate for the named profile,
     * creating it if absent, and wraps the returned handler in a typed proxy.
     */
    public ProfileWrapper getProfile(String profileName) {
        if (!FeatureFlags.PROFILE_STORE.isSupported()) {
            throw FeatureFlags.createUnsupportedException();
        }
        return new ProfileWrapper((ProfileBoundaryInterface) SafeParcelReader.createProxy(ProfileBoundaryInterface.class, ((ProfileStoreBoundaryInterface) this.delegate).getOrCreateProfile(profileName)));
    }

    /**
     * Has no effect beyond throwing when delegate is null or is not an Owner.
     */
    public void requireOwner() {
        ((Owner) this.delegate).getClass();
    }
}
