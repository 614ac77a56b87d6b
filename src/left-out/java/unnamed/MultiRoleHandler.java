/*
 * Packs many unrelated roles into one class: each method casts the two untyped slots, first and
 * second, to the types it needs. The kind code picks the role. Constructors fill the slots per
 * role. The kind-only constructor builds paired maps or a reference array with a queue; the others
 * take slot values directly, one of them in swapped order. A method works only when the handler
 * was built with the slot contents it expects; a mismatch surfaces as a ClassCastException at call
 * time. After construction, only get() branches on kind.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.common.api.Status;
import com.google.common.util.concurrent.ListenableFuture;
import com.priteza.tempovpn.MainActivity;
import com.priteza.tempovpn.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiRoleHandler implements FutureCall, ByteReader, ValueResolver, ResultFactory, SplashHandler, SettingsFetcher, WhitespaceSkipper, StatusListener {
    /**
     * Primary operand of the current role, such as a byte buffer, a text, a listener map, a
     * database, an activity or a holder table. The flag constructor and the (kind, obj)
     * constructor leave it null, and call() treats null as not yet loaded.
     */
    public Object first;
    public Object second;
    /**
     * Role code, read only by the kind-only constructor and by get().
     */
    public final int kind;

    public MultiRoleHandler(int kind) {
        this.kind = kind;
        // Only kinds 8, 11 and 19 get their own slot pairs. Every other kind falls to the default
        // pair of insertion-ordered maps, so this constructor never leaves a slot null.
        switch (kind) {
            case 8:
                // A 16-slot reference array goes in first, with a ReferenceQueue in second.
                this.first = new FieldInfoArray(new Reference[16]);
                this.second = new ReferenceQueue();
                break;
            case 11:
                // Synchronized weak-key maps; dispatchStatusToListeners locks on these same
                // wrapper objects while copying them, matching the lock the wrappers use
                // internally.
                this.first = Collections.synchronizedMap(new WeakHashMap());
                this.second = Collections.synchronizedMap(new WeakHashMap());
                break;
            case 19:
                // Sorted maps, so dispatchToHandlers visits handlers in ascending key order.
                this.first = new TreeMap();
                this.second = new TreeMap();
                break;
            default:
                this.first = new LinkedHashMap();
                this.second = new LinkedHashMap();
                break;
        }
    }

    @Override
    public void readFully(StreamSource source, int length) throws IOException {
        int[] offset = (int[]) this.second;
        try {
            source.read((byte[]) this.first, offset[0], length);
            offset[0] = offset[0] + length;
        } finally {
            source.close();
        }
    }

    @Override
    public Object resolveValue(OperationResult result) {
        boolean isErrorValue = result.getError() instanceof ErrorValue;
        RequestFactory factory = (RequestFactory) this.second;
        RequestRunner runner = (RequestRunner) this.first;
        if (isErrorValue) {
            return runner.run(factory.create());
        }
        // status code 29514 is handled the same way as an ErrorValue
        if ((result.getError() instanceof ErrorResult) && ((ErrorResult) result.getError()).status.f == 29514) {
            return runner.run(factory.create());
        }
        return result;
    }

    @Override
    public int nextNonWhitespace(int i) {
        CharSequence text = (CharSequence) this.first;
        BoundaryIterator iterator = (BoundaryIterator) this.second;
        do {
            int next = iterator.next(i);
            if (next == -1 || next == text.length()) {
                return -1;
            }
            i = next;
        } while (Character.isWhitespace(text.charAt(i)));
        return i;
    }

    @Override
    public ListenableFuture call() {
        InitTask task = (InitTask) this.second;
        String valueOf = String.valueOf(task.name);
        TaskHandler tracer = task.tracer;
        String concat = "Initialize ".concat(valueOf);
        // getClass() forces a NullPointerException here if the task has no tracer.
        tracer.getClass();
        TraceScope scope = TaskHandler.beginTrace(concat);
        Continuation3 future;
        try {
            // The pending list is taken from the task only on the first call, and only under the
            // task's lock; the task's list is then swapped for an empty one. Later calls of this
            // handler reuse the captured list while the task holds none.
            synchronized (task.lock) {
                if (((List) this.first) == null) {
                    this.first = task.pendingInitializers;
                    task.pendingInitializers = Collections.EMPTY_LIST;
                }
            }
            ArrayList arrayList = new ArrayList(((List) this.first).size());
            TaskContext taskContext = new TaskContext((InitTask) this.second);
            Iterator it = ((List) this.first).iterator();
            while (it.hasNext()) {
                Initializer initializer = (Initializer) it.next();
                try {
                    arrayList.add(initializer.apply(taskContext));
                } catch (Exception e) {
                    arrayList.add(Failures.failed(e));
                }
            }
            ReadyList futures = ReadyList.copyOf(arrayList);
            SettingsCallback callback = new SettingsCallback(2, this);
            future = new Continuation3(futures, true, false);
            future.listener = new Continuation4(future, callback);
            future.init();
            // The scope is attached to the future before it is closed below, so the trace covers
            // the combined work.
            scope.attach(future);
        } catch (Throwable th) {
            // On any failure the scope is still closed before rethrowing, and a close error is
            // added as suppressed so the original cause is kept.
            try {
                scope.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        scope.close();
        return future;
    }

    @Override
    public int previousNonWhitespace(int i) {
        CharSequence text = (CharSequence) this.first;
        BoundaryIterator iterator = (BoundaryIterator) this.second;
        do {
            int previous = iterator.previous(i);
            if (previous == -1 || previous == 0) {
                return -1;
            }
            i = previous;
        } while (Character.isWhitespace(text.charAt(i - 1)));
        return i;
    }

    @Override
    public int skipForwardWhitespace(int i) {
        CharSequence text = (CharSequence) this.first;
        BoundaryIterator iterator = (BoundaryIterator) this.second;
        do {
            int previous = iterator.previous(i);
            if (previous == -1) {
                return -1;
            }
            i = previous;
        } while (Character.isWhitespace(text.charAt(i)));
        return i;
    }

    @Override
    public int skipBackwardWhitespace(int i) {
        CharSequence text = (CharSequence) this.first;
        BoundaryIterator iterator = (BoundaryIterator) this.second;
        do {
            int next = iterator.next(i);
            if (next == -1) {
                return -1;
            }
            i = next;
        } while (Character.isWhitespace(text.charAt(i - 1)));
        return i;
    }

    @Override
    public TaskFuture fetchSettings(Object obj) throws InterruptedException, ExecutionException, JSONException {
        Void ignored = (Void) obj;
        SettingsSource source = (SettingsSource) this.second;
        JSONObject jSONObject = (JSONObject) ((Callback) ((FontCacheEntry) this.first).callback).executor.submit(new SettingsTask(4, this)).get();
        FileWriter fileWriter = null;
        if (jSONObject != null) {
            Curve curve = (Curve) source.parser;
            curve.getClass();
            // settings_version 3 is parsed by a TaggedHandler(8), and any other version by
            // ProviderLookup(3). getInt throws JSONException if the key is absent.
            Request2 settings = (jSONObject.getInt("settings_version") != 3 ? new ProviderLookup(3) : new TaggedHandler(8)).parse((TaggedHandler) curve.handler, jSONObject);
            ValueHolder cache = (ValueHolder) source.cache;
            long expiresAt = settings.expiresAt;
            cache.getClass();
            Log.isLoggable("FirebaseCrashlytics", 2);
            try {
                // The put happens inside the try, so a failure to add expires_at is swallowed just
                // like a failed write. The writer may still be null when it is closed quietly.
                jSONObject.put("expires_at", expiresAt);
                fileWriter = new FileWriter((File) cache.file);
                fileWriter.write(jSONObject.toString());
                fileWriter.flush();
            } catch (Exception unused) {
                // a failed cache write is ignored
            } finally {
                IoUtils.closeQuietly(fileWriter);
            }
            jSONObject.toString();
            Log.isLoggable("FirebaseCrashlytics", 3);
            String instanceId = ((SettingsHolder) source.idHolder).instanceId;
            SharedPreferences.Editor edit = ((Context) source.context).getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            edit.putString("existing_instance_identifier", instanceId);
            edit.apply();
            ((AtomicReference) source.settings).set(settings);
            ((Provider3) ((AtomicReference) source.settingsTask).get()).setValue(settings);
        }
        return TaskResults.completed(null);
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 2:
                TaggedHandler primaryHandler = new TaggedHandler(28);
                TaggedHandler secondaryHandler = new TaggedHandler(24);
                Object obj = ((Provider2) this.first).get();
                Provider2 provider = (Provider2) this.second;
                ProviderResult providerResult = (ProviderResult) obj;
                PriorityLevel priority = PriorityLevel.DEFAULT;
                return new Pipeline(primaryHandler, secondaryHandler, priority, providerResult, provider);
            default:
                Holder2 holder = (Holder2) ((InstanceProvider) this.first).get();
                EmptyHolder emptyHolder = (EmptyHolder) ((InstanceProvider) this.second).get();
                return new HolderPair(holder, emptyHolder);
        }
    }

    public MultiRoleHandler(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Stores the objects crosswise: obj goes to second and obj2 to first. The boolean only selects
     * this overload and is never read.
     */
    public MultiRoleHandler(int kind, Object obj, Object obj2, boolean flag) {
        this.kind = kind;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Leaves both slots null; the flag only separates this overload from the kind-only
     * constructor, which fills them.
     */
    public MultiRoleHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Queries the database in first for the distinct tags of one work spec id and returns them in
     * cursor order. A null id is bound as SQL NULL, which never matches with =, so the result is
     * then empty.
     */
    public ArrayList getTagsForWorkSpecId(String str) {
        WorkDatabase_Impl database = (WorkDatabase_Impl) this.first;
        RoomStatement statement = RoomStatement.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        database.assertNotSuspendingTransaction();
        Cursor query = database.query(statement, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
            // The cursor and statement are released on both the normal and the failing path.
            query.close();
            statement.release();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            statement.release();
            throw th;
        }
    }

    /**
     * Reads splash attributes from the theme of the activity in first. It applies the animated
     * icon only when that attribute resolves, and switches to the post-splash theme only when that
     * attribute resolves as well.
     */
    public void applySplashTheme() {
        TypedValue typedValue = new TypedValue();
        MainActivity activity = (MainActivity) this.first;
        Resources.Theme theme = activity.getTheme();
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true);
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            SplashUtils.setAnimatedIcon(activity, typedValue.resourceId);
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true);
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            int i = typedValue.resourceId;
            // Resource id 0 is not a valid resource, so setTheme is skipped for it.
            if (i != 0) {
                activity.setTheme(i);
            }
        }
    }

    /**
     * Stores the holder in second, replacing the InitialSplashState set by the activity
     * constructor. It then registers a pre-draw listener, built from this handler and the content
     * view, on that view.
     */
    public void holdSplashUntilDrawn(ActivityHolder holder) {
        this.second = holder;
        View findViewById = ((MainActivity) this.first).findViewById(android.R.id.content);
        findViewById.getViewTreeObserver().addOnPreDrawListener(new SplashPreDrawListener(this, findViewById, 0));
    }

    /**
     * Copies both maps under their own locks and notifies outside them, so callbacks never run
     * while a map lock is held. When z is true every entry is selected; otherwise only entries
     * whose Boolean value is true. A selected entry in first calls Assertions.fail() and returns
     * at once, so the entries in second get their ErrorResult only when nothing in first was
     * selected.
     */
    public void dispatchStatusToListeners(boolean z, Status status) {
        HashMap hashMap;
        synchronized ((Map) this.first) {
            hashMap = new HashMap((Map) this.first);
        }
        HashMap hashMap2;
        synchronized ((Map) this.second) {
            hashMap2 = new HashMap((Map) this.second);
        }
        Iterator it = hashMap.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                Iterator it2 = hashMap2.entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry entry = (Map.Entry) it2.next();
                    if (z || ((Boolean) entry.getValue()).booleanValue()) {
                        ((Provider3) entry.getKey()).setError(new ErrorResult(status));
                    }
                }
                return;
            }
            Map.Entry entry2 = (Map.Entry) it.next();
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                entry2.getKey().getClass();
                Assertions.fail();
                return;
            }
        }
    }

    /**
     * Returns the holder at index, creating a metric lazily. The new metric is built before the
     * compare-and-set. If another thread fills the slot first, the loop ends and that thread's
     * holder is returned, so every caller for an index gets the same instance. An index outside
     * the array throws IndexOutOfBoundsException.
     */
    public LoggerHolder getOrCreateLogger(int index, boolean enabled, String name) {
        AtomicReferenceArray holders = (AtomicReferenceArray) this.first;
        LoggerHolder existing = (LoggerHolder) holders.get(index);
        if (existing == null) {
            Metric metric = ((ProviderFactory) this.second).createMetric(name, enabled);
            do {
                if (holders.compareAndSet(index, null, metric)) {
                    return metric;
                }
            } while (holders.get(index) == null);
            LoggerHolder current = (LoggerHolder) holders.get(index);
            current.getClass();
            return current;
        }
        return existing;
    }

    /**
     * Only when the last stream in the list is a StreamWrapper does it take that wrapper as second
     * and the list's first stream as first; otherwise both slots keep their old values.
     */
    public void setUnderlyingStream(ArrayList arrayList) {
        OutputStream outputStream = (OutputStream) ListUtils.last(arrayList);
        if (outputStream instanceof StreamWrapper) {
            this.second = (StreamWrapper) outputStream;
            this.first = (OutputStream) arrayList.get(0);
        }
    }

    /**
     * Same lazy compare-and-set as getOrCreateLogger, but builds a HistogramHolder from the
     * factory's time source. The slots are shared with the logger and gauge methods, so an index
     * already filled by any of them returns that holder whatever its type.
     */
    public LoggerHolder getOrCreateHistogram(int index, String name, long value) {
        AtomicReferenceArray holders = (AtomicReferenceArray) this.first;
        LoggerHolder existing = (LoggerHolder) holders.get(index);
        if (existing == null) {
            TimeSource timeSource = (TimeSource) ((ProviderFactory) this.second).timeSource;
            HistogramHolder histogram = new HistogramHolder(name, timeSource, value);
            do {
                if (holders.compareAndSet(index, null, histogram)) {
                    return histogram;
                }
            } while (holders.get(index) == null);
            LoggerHolder current = (LoggerHolder) holders.get(index);
            current.getClass();
            return current;
        }
        return existing;
    }

    /**
     * Offers one wrapped context to each handler in first, in ascending key order, then to each
     * handler in second. Before each first-map handler the context state is cloned, so a handler's
     * changes stay only when it returns a ValueWrapper coding to a value other than 2 or -1.
     * Handlers in second never cause a restore.
     */
    public void dispatchToHandlers(HookHolder hook, Context2 context2) {
        Wrapper2 wrapper = new Wrapper2(context2);
        TreeMap handlers = (TreeMap) this.first;
        Iterator keySet = handlers.keySet().iterator();
        while (keySet.hasNext()) {
            int intValue = ((Integer) keySet.next()).intValue();
            JsonArrayBuilder snapshot = ((JsonArrayBuilder) context2.state).clone();
            ResultValue resultValue = ((Handler3) handlers.get(Integer.valueOf(intValue))).handle(hook, Collections.singletonList(wrapper));
            int code = resultValue instanceof ValueWrapper ? Coercions.toCode(((ValueWrapper) resultValue).value) : -1;
            // restore the snapshot when the handler gives code 2 or no code
            if (code == 2 || code == -1) {
                context2.state = snapshot;
            }
        }
        TreeMap laterHandlers = (TreeMap) this.second;
        Iterator keySet2 = laterHandlers.keySet().iterator();
        while (keySet2.hasNext()) {
            int intValue2 = ((Integer) keySet2.next()).intValue();
            ResultValue resultValue2 = ((Handler3) laterHandlers.get(Integer.valueOf(intValue2))).handle(hook, Collections.singletonList(wrapper));
            if (resultValue2 instanceof ValueWrapper) {
                Coercions.toCode(((ValueWrapper) resultValue2).value);
            }
        }
    }

    /**
     * Same lazy compare-and-set as getOrCreateLogger, building a GaugeHolder from the factory's
     * time source and the string value.
     */
    public LoggerHolder getOrCreateGauge(int index, String name, String value) {
        AtomicReferenceArray holders = (AtomicReferenceArray) this.first;
        LoggerHolder existing = (LoggerHolder) holders.get(index);
        if (existing == null) {
            TimeSource timeSource = (TimeSource) ((ProviderFactory) this.second).timeSource;
            GaugeHolder gauge = new GaugeHolder(name, timeSource, value);
            do {
                if (holders.compareAndSet(index, null, gauge)) {
                    return gauge;
                }
            } while (holders.get(index) == null);
            LoggerHolder current = (LoggerHolder) holders.get(index);
            current.getClass();
            return current;
        }
        return existing;
    }

    /**
     * Builds the holder table for the getOrCreate methods: size slots, all null at first, with the
     * factory that creates new entries in second.
     */
    public MultiRoleHandler(ProviderFactory factory, int size) {
        this.kind = 16;
        this.second = factory;
        this.first = new AtomicReferenceArray(size);
    }

    /**
     * Serves getTagsForWorkSpecId, with a callback holder built from the same database in second.
     */
    public MultiRoleHandler(WorkDatabase_Impl database) {
        this.kind = 10;
        this.first = database;
        this.second = new DatabaseCallbackHolder(database, 6);
    }

    /**
     * Sets only second and leaves first null, which call() treats as a list it has not loaded yet.
     */
    public MultiRoleHandler(int kind, Object obj) {
        this.kind = kind;
        this.second = obj;
    }

    /**
     * Pairs the activity in first with an InitialSplashState in second until holdSplashUntilDrawn
     * replaces it.
     */
    public MultiRoleHandler(MainActivity activity) {
        this.kind = 5;
        this.first = activity;
        this.second = new InitialSplashState(3);
    }
}
