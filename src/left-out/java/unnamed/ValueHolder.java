/*
 * Acts as one holder class with many roles: the final kind field picks which of its interfaces an
 * instance serves, and the untyped value field holds whatever object that role needs. Constructors
 * set kind and value together. Some wrap a given object: kind 5 a RemoteClient, kind 6 a settings
 * File, kind 7 a CodedOutput, kind 8 a ContentInfo. The int constructor builds a fresh container
 * for its kind, and the float constructor builds an animation curve inside a HookHolder with kind
 * 29. Each method casts value to the type its role expects, so calling it on an instance of
 * another kind can fail at that cast. getRemoteCreator is the one method that replaces value after
 * construction, and the static placeholder serves as its cache for createSignInButton.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zax;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ValueHolder implements MenuPresenterCallback, ConnectionReportCallbacks, ContentInfoImpl, InstanceProvider,
        ChannelSource, EngineFactory, ExtrasFunction, ResultContinuation, MenuModelCallback, VectorizedAnimation,
        OutputWriter {

                /**
                 * Builds the kind 7 output role and stores this instance in codedOutput.wrapper,
                 * so writeMessage can pass that back-pointer to a schema and nested fields keep
                 * writing through this same holder.
                 */
                public ValueHolder(CodedOutput codedOutput) {
                    this.kind = 7;
                    Checks2.checkNotNull("output", codedOutput);
                    this.value = codedOutput;
                    codedOutput.wrapper = this;
                }

                /**
                 * Casts value to an Android Parcel, so it needs an instance whose value really is
                 * a Parcel; writeSize sends its bytes through here.
                 */
                public void writeByte3(byte b2) {
                    ((Parcel) this.value).writeByte(b2);
                }

                public void writeFloat3(float f2) {
                    ((Parcel) this.value).writeFloat(f2);
                }

                // Writes the unit type as 0, 1 or 2, followed by the value unless the type is unspecified.
                public void writeSize(long value) {
                    // Maps the raw unit type to a tag byte: 0 gives 0, 0x100000000 gives 1,
                    // 0x200000000 gives 2, and any other raw type also gives 0; for example, raw
                    // type 0x100000000 writes byte 1 followed by the float from
                    // TextUnits.getValue.
                    char c2 = BitUtils.same(TextUnits.getRawType(value), 0) ? (char)0 : BitUtils.same(TextUnits.getRawType(value), 0x100000000L) ? (char)1 : BitUtils.same(TextUnits.getRawType(value), 0x200000000L) ? (char)2 : 0;
                    writeByte3((byte)c2);
                    if (!BitUtils.same(TextUnits.getRawType(value), 0)) writeFloat3(TextUnits.getValue(value));
                }

                /**
                 * Writes the message in protobuf group form: a start-group tag (wire type 3) for
                 * field i, then the fields through the schema, then an end-group tag (wire type 4)
                 * with the same field number, which a reader needs to find where the group ends.
                 */
                public void writeMessage(int i, Object value, ProtoSchema schema) {
                    CodedOutput codedOutput = (CodedOutput)this.value;
                    ProtoMessage message = (ProtoMessage)value;
                    codedOutput.writeTag(i, 3);
                    schema.writeTo(message, codedOutput.wrapper);
                    codedOutput.writeTag(i, 4);
                }

                /**
                 * Writes the message as a length-delimited field (wire type 2); the size must be
                 * computed with the same schema and written before the body, because a reader uses
                 * it to know how many bytes belong to the nested message.
                 */
                public void writeNestedMessage(int i, Object messageLiteAny, ProtoSchema messageSchema) {
                    ProtoMessage message = (ProtoMessage)messageLiteAny;
                    CodedOutput coded = (CodedOutput)this.value;
                    coded.writeTag(i, 2);
                    coded.writeLength(message.getSerializedSize(messageSchema));
                    messageSchema.writeTo(message, this);
                }

    // Selects which of the implemented roles this instance plays and how value is interpreted.
    public final int kind;
    /**
     * Holds the object for the role chosen by kind; it is not final because getRemoteCreator fills
     * it in lazily.
     */
    public Object value;


    /**
     * Used by kind 1 when the protobuf descriptor factory cannot be obtained by reflection.
     */
    public static final ProtoFactory fallbackFactory = new ProtoFactory(1);
    /**
     * Starts with a null value; getRemoteCreator later stores the loaded sign-in button creator in
     * it, so every createSignInButton call after the first reuses that creator.
     */
    public static final ValueHolder placeholder = new ValueHolder(2, true);
    public static volatile ValueHolder instance;

    /**
     * The useTarget flag is ignored, and value stays null until some method assigns it.
     */
    public ValueHolder(int kind, boolean useTarget) {
        this.kind = kind;
    }


    /**
     * Rejects a null client up front, because onConnectionResult casts and uses it with no null
     * check.
     */
    public ValueHolder(RemoteClient initialValue) {
        this.kind = 5;
        this.value = Objects.requireNonNull(initialValue);
    }


    public ValueHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Points at the settings JSON file directly inside fileStore.filesDir; readJsonSettings reads
     * it back and returns null when it is missing.
     */
    public ValueHolder(FileStore fileStore) {
        this.kind = 6;
        value = new File((File) fileStore.filesDir, "com.crashlytics.settings.json");
    }

    /**
     * Wraps a platform ContentInfo for kind 8, which the clip, source and flags accessors and the
     * kind 8 toString read from.
     */
    public ValueHolder(final ContentInfo content) {
        super();
        this.kind = 8;
        Objects.requireNonNull(content);
        this.value = content;
    }

    /**
     * Picks the curve from the inputs. Example: no interpolator, epsilon 1.0 and duration 1500
     * gives the shared Identity.INSTANCE; epsilon 1.0 with duration 1000, or any other epsilon,
     * gives a new Linear(epsilon, duration); any non-null interpolator gives a Curve.
     */
    public ValueHolder(float epsilon, float duration, Dimension interpolator) {
        this.kind = 29;
        int[] table = Constants.values;
        Object curve;
        if (interpolator == null) {
            if (epsilon == 1.0f) {
                if (duration == 1500.0f) {
                    curve = Identity.INSTANCE;
                } else {
                    curve = new Linear(epsilon, duration);
                }
            } else {
                curve = new Linear(epsilon, duration);
            }
        } else {
            curve = new Curve(epsilon, duration, interpolator);
        }
        // The animation methods (computeSize, evaluateAt, combine and the rest) all delegate to
        // this HookHolder.
        this.value = new HookHolder(16, curve);
    }

    public ValueHolder(int i6) {
        this.kind = i6;
        // Each listed kind gets its own container; any kind not listed, for example 13, falls to
        // the default and gets an empty HashSet.
        switch (i6) {
            case 1: {
                DescriptorInfoFactory factory;
                try {
                    // The protobuf descriptor factory is looked up by name and its static
                    // getInstance is called with a null receiver; any failure, such as the class
                    // being absent at runtime, is caught below.
                    Class<?> clazz = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
                    Method getInstanceMethod = clazz.getDeclaredMethod("getInstance");
                    factory = (DescriptorInfoFactory) getInstanceMethod.invoke(null);
                } catch (Exception ignored) {
                    factory = fallbackFactory;
                }
                ProtoMessageInfo info = new ProtoMessageInfo();
                // The message info holds both factories: ProtoFactory.INSTANCE first, then the
                // reflective one or its fallback.
                info.factories = new DescriptorInfoFactory[]{ProtoFactory.INSTANCE, factory};
                Charset charset = ProtoInternals.UTF_8;
                this.value = info;
                break;
            }
            case 10: {
                this.value = new HashMap<>();
                break;
            }
            case 11: {
                // An async Handler posts messages that synchronization barriers on the main looper
                // do not hold back.
                this.value = Handler.createAsync(Looper.getMainLooper());
                break;
            }
            case 12: {
                this.value = new ConcurrentHashMap<>(16);
                break;
            }
            case 16: {
                // Insertion order is kept, so valuesAsArray returns initializers in the order
                // addInitializer added them.
                this.value = new LinkedHashMap<>();
                break;
            }
            case 18: {
                FieldEntry[] entries = new FieldEntry[16];
                this.value = new FieldInfoArray(entries);
                break;
            }
            case 21: {
                this.value = new IntHolder(21);
                break;
            }
            default: {
                this.value = new HashSet<>();
                break;
            }
        }
    }

    /**
     * Kind 19 wraps the context taken from a ContextHolder. Every other kind treats value as a
     * Provider2 and wraps a freshly fetched SessionInitializer on each call, so the result is not
     * cached.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 19: {
                return new ContextWrapper2(((Context)((ContextHolder)this.value).context));
            }
            default:
                SessionInitializer on = (SessionInitializer) ((Provider2)this.value).get();
                return new Wrapper(on);
        }
    }


    /**
     * Value is a Toolbar. The method returns without notifying anyone when toolbar.a.t is non-null
     * and its j() returns true. Otherwise it calls onPrepare on each listener's delegate,
     * iterating a CopyOnWriteArrayList snapshot, so listeners added during the loop are not called
     * this time.
     */
    @Override
    public void onPanelClosed(MenuModel menu) {
        Toolbar toolbar = (Toolbar)this.value;
        androidx.appcompat.widget.b b0 = toolbar.a.t;
        if(b0 != null && b0.j()) {
            return;
        }
        for(Listener3 listener : (CopyOnWriteArrayList<Listener3>) toolbar.G.b) {
            ((ListenerAdapter) listener).delegate.onPrepare();
        }
    }

    @Override
    public Object getInstanceFromProviders(String transformation) {
        try {
            // Providers are tried in this fixed order, and names not installed on the device are
            // skipped.
            String[] stringArray1 = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
            ArrayList arrayList = new ArrayList();
            for(String finalStringArray: stringArray1) {
                Provider provider = Security.getProvider(finalStringArray);
                if(provider != null) {
                    arrayList.add(provider);
                }
            }

            Exception exception = null;
            // The first provider that succeeds wins. If every provider fails, the first failure
            // becomes the cause; if none is installed, the list is empty and the exception has a
            // null cause.
            for(Object object : arrayList) {
                try {
                    return ((ProviderLookup)this.value).getInstance(transformation, (Provider)object);
                }
                catch(Exception exception2) {
                    // the first failure becomes the cause
                    if(exception == null) {
                        exception = exception2;
                    }
                }
            }

            throw new GeneralSecurityException("No good Provider found.", exception);
        } catch (Throwable throwable) {
            // The catch also captures the GeneralSecurityException thrown just above; rethrow
            // passes it on unchanged and undeclared, not wrapped.
            throw rethrow(throwable);
        }
    }


    /**
     * Value is a View; a null view makes this a no-op, and the keyboard is hidden through that
     * view's window token.
     */
    public void hideKeyboard() {
        View view0 = (View)this.value;
        if(view0 != null) {
            ((InputMethodManager)view0.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view0.getWindowToken(), 0);
        }
    }

    public void focusFirstEditor() {
        View view0 = (View)this.value;
        if(view0 != null) {
            View view1;
            // A view that is a text editor, or in edit mode, is focused directly; otherwise the
            // method uses whatever view currently holds focus in the same root.
            if (!view0.isInEditMode() && !view0.onCheckIsTextEditor()) {
                view1 = view0.getRootView().findFocus();
            } else {
                view0.requestFocus();
                view1 = view0;
            }
            // With nothing focused, it falls back to the root's android.R.id.content view, which
            // may also be absent.
            if (view1 == null) {
                view1 = view0.getRootView().findViewById(android.R.id.content);
            }
            // The ViewPoster is posted only when the chosen view's window has focus, so it runs
            // later on the view's message queue and not inside this call.
            if(view1 != null && view1.hasWindowFocus()) {
                view1.post(new ViewPoster(14, view1));
            }
        }
    }


    /**
     * This accessor and the next two read straight from the wrapped ContentInfo, so they only work
     * on a kind 8 instance.
     */
    @Override
    public ClipData getClipData() {
        return ((ContentInfo)this.value).getClip();
    }

    @Override
    public int getSource() {
        return ((ContentInfo)this.value).getSource();
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo)this.value).getFlags();
    }

    /**
     * Only kind 8 has its own text form, which shows the wrapped ContentInfo; every other kind
     * uses Object.toString.
     */
    @Override
    public String toString() {
        switch(this.kind) {
            default: {
                return super.toString();
            }
            case 8: {
                return "ContentInfoCompat{" + this.value + "}";
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no throws
        // clause, and the erased cast throws the original Throwable unchanged. Returning
        // RuntimeException lets callers write throw rethrow(t) so the compiler sees the path end
        // there.
        throw (T) t;
    }


    /**
     * The shared placeholder supplies the remote creator, loaded on first use. Any failure while
     * loading or creating, including a SignInButtonException, is wrapped in a new
     * SignInButtonException whose message names the size i and the color i1.
     */
    public static View createSignInButton(Context context, int i, int i1) throws SignInButtonException {
        ValueHolder placeholder = ValueHolder.placeholder;
        try {
            zax config = new zax(1, i, i1, null);
            ButtonContext buttonContext = new ButtonContext(context);
            return (View)ButtonContext.unwrap(((SignInButtonCreator)placeholder.getRemoteCreator(context)).newSignInButton(buttonContext, config));
        }
        catch(Exception exception0) {
            throw new SignInButtonException(MessageStrings.concatInts("Could not get button with size ", " and color ", i, i1), exception0);
        }
    }


    /**
     * A null binder gives null. A binder whose local interface already is a SignInButtonCreator is
     * returned directly; otherwise a new SignInButtonCreator is built around the binder with this
     * descriptor.
     */
    public static SignInButtonCreator asSignInButtonCreator(IBinder b) {
        if(b == null) {
            return null;
        }
        IInterface iInterface0 = b.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
        return iInterface0 instanceof SignInButtonCreator ? ((SignInButtonCreator)iInterface0) :
                new SignInButtonCreator(
                        b, "com.google.android.gms.common.internal.ISignInButtonCreator", 0);
    }

    @Override
    public void onConnectionResult(ConnectionResult connectionResult) {
        // When connectionResult.g is 0, the client asks for its remote service with its own
        // scopes. Otherwise the result goes to the connection-failed listener, and with no
        // listener set it is dropped.
        if(connectionResult.g == 0) {
            RemoteClient client = (RemoteClient)this.value;
            client.getRemoteService(null, client.getScopes());
        }
        else if(((RemoteClient)this.value).getConnectionFailedListener() != null) {
            ((RemoteClient)this.value).getConnectionFailedListener().onConnectionFailed(connectionResult);
        }
        return;
    }

    @Override
    public PendingTask disconnect(Object object) {
        Request2 request2 = (Request2)object;
        ComponentHolder holder = (ComponentHolder)this.value;
        if (request2 == null) {
            return TaskResults.forValue(null);
        }
        ClientHolder client = (ClientHolder) holder.client;
        ClientHolder.prepare(client);
        client.dispatcher.dispatch(null, (ClientCallback) client.state.current);
        client.completion.set(null);
        return TaskResults.forValue(null);
    }

    /**
     * Keys are unique: a first call stores the InitializerEntry, while a repeat call for the same
     * key goes to throwArgument with the key's qualified name and leaves the stored entry
     * unchanged.
     */
    public void addInitializer(ClassKey activityNavigatorExtraTypeClassKey0, ActionSuspendFunction activityNavigatorExtraTypeInitializer0) {
        if(!((LinkedHashMap)this.value).containsKey(activityNavigatorExtraTypeClassKey0)) {
            ((LinkedHashMap)this.value).put(activityNavigatorExtraTypeClassKey0, new InitializerEntry(activityNavigatorExtraTypeClassKey0, activityNavigatorExtraTypeInitializer0));
            return;
        }
        ChaCha20Poly1305Handler.throwArgument(MessageStrings.concat("A `initializer` with the same `clazz` has already been added: ", activityNavigatorExtraTypeClassKey0.getQualifiedName(), "."));
    }

    // Copies the entries into the backing map, boxing primitive arrays; stops at the first unsupported type.
    public void putValues(HashMap map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object item = entry.getValue();
            HashMap values = (HashMap) this.value;
            // A null value is stored under its key as null.
            if (item == null) {
                values.put(key, null);
                continue;
            }
            Class type = item.getClass();
            // Boxed primitives, String and their boxed arrays are stored as they are; only other
            // types reach the conversion branches.
            if (type != Boolean.class && type != Byte.class && type != Integer.class && type != Long.class
                    && type != Float.class && type != Double.class && type != String.class
                    && type != Boolean[].class && type != Byte[].class && type != Integer[].class
                    && type != Long[].class && type != Float[].class && type != Double[].class
                    && type != String[].class) {
                // Each primitive array is copied into a new boxed array of the same length; for
                // example, int[]{1, 2} is stored as Integer[]{1, 2}, and an empty array stays
                // empty.
                Class booleanArrayType = boolean[].class;
                int i = 0;
                if (type == booleanArrayType) {
                    boolean[] source = (boolean[]) item;
                    BoxedArrays boxing = BoxedArrays.INSTANCE;
                    Boolean[] boxed = new Boolean[source.length];
                    for (; i < source.length; i++) {
                        boxed[i] = source[i];
                    }
                    values.put(key, boxed);
                    continue;
                }
                if (type == byte[].class) {
                    byte[] source = (byte[]) item;
                    BoxedArrays boxing = BoxedArrays.INSTANCE;
                    Byte[] boxed = new Byte[source.length];
                    for (; i < source.length; i++) {
                        boxed[i] = source[i];
                    }
                    values.put(key, boxed);
                    continue;
                }
                if (type == int[].class) {
                    int[] source = (int[]) item;
                    BoxedArrays boxing = BoxedArrays.INSTANCE;
                    Integer[] boxed = new Integer[source.length];
                    for (; i < source.length; i++) {
                        boxed[i] = source[i];
                    }
                    values.put(key, boxed);
                    continue;
                }
                if (type == long[].class) {
                    long[] source = (long[]) item;
                    BoxedArrays boxing = BoxedArrays.INSTANCE;
                    Long[] boxed = new Long[source.length];
                    for (; i < source.length; i++) {
                        boxed[i] = source[i];
                    }
                    values.put(key, boxed);
                    continue;
                }
                if (type == float[].class) {
                    float[] source = (float[]) item;
                    BoxedArrays boxing = BoxedArrays.INSTANCE;
                    Float[] boxed = new Float[source.length];
                    for (; i < source.length; i++) {
                        boxed[i] = source[i];
                    }
                    values.put(key, boxed);
                    continue;
                }
                if (type == double[].class) {
                    double[] source = (double[]) item;
                    BoxedArrays boxing = BoxedArrays.INSTANCE;
                    Double[] boxed = new Double[source.length];
                    for (; i < source.length; i++) {
                        boxed[i] = source[i];
                    }
                    values.put(key, boxed);
                    continue;
                }
                // Any other type, such as a List, goes to Failures.invalidType and the loop ends.
                // Entries copied before it stay in the backing map, and HashMap iteration order
                // decides which ones those are.
                Failures.invalidType("Key ", key, " has invalid type ", type);
                return;
            }
            values.put(key, item);
        }
    }

    @Override
    public Object invokeWith(CreationArgs extras) {
        return ((ActionSuspendFunction)this.value).invoke(extras);
    }

    @Override
    public void closeSubMenu(MenuModel menu, boolean z) {
        WindowDelegate delegate = (WindowDelegate)this.value;
        // When a submenu closes, the panel is looked up by its root menu, because panels are
        // stored per root menu.
        MenuModel rootMenu = menu.getRootMenu();
        boolean hasSubMenu = rootMenu != menu;
        if(hasSubMenu) {
            menu = rootMenu;
        }

        MenuEntry entry = null;
        MenuEntry[] entries = delegate.panels;
        // A null panels array counts as zero entries, so nothing is closed.
        int entryCount = entries == null ? 0 : entries.length;

        for(int index = 0; index < entryCount; ++index) {
            MenuEntry candidate = entries[index];
            if(candidate != null && candidate.menu == menu) {
                entry = candidate;
                break;
            }
        }
        if(entry != null) {
            // For a submenu, the panel-closed callback gets the root menu and the panel closes
            // with true, whatever z is; a root menu closes its panel with the given z.
            if(hasSubMenu) {
                delegate.callOnPanelClosed(entry.featureId, entry, rootMenu);
                delegate.closePanel(entry, true);
                return;
            }
            delegate.closePanel(entry, z);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem1) {
        // It always returns false, so no menu item selection is handled here.
        return false;
    }

    @Override
    public boolean onMenuOpened(MenuModel menu) {
        WindowDelegate delegate = (WindowDelegate)this.value;
        // Only the root menu is forwarded, and only once the delegate is created and the window
        // has a callback; a destroyed delegate skips the forward. In every case it returns true.
        if(menu == menu.getRootMenu()) {
            if(delegate.created) {
                Window.Callback window$Callback0 = delegate.window.getCallback();
                if(window$Callback0 != null) {
                    if(delegate.destroyed) {
                        return true;
                    }
                    window$Callback0.onMenuOpened(108, menu);
                }
            }
        }
        return true;
    }


    public String toJson(Object x) {
        StringWriter stringWriter0 = new StringWriter();
        try {
            WriterConfig jsonWriterConfig0 = (WriterConfig)this.value;
            // The writer is built from the config's object encoders, value encoders, fallback
            // encoder and null-skipping flag.
            JsonObjectWriter jsonWriter0 = new JsonObjectWriter(stringWriter0, jsonWriterConfig0.objectEncoders, jsonWriterConfig0.valueEncoders, jsonWriterConfig0.fallbackEncoder, jsonWriterConfig0.ignoreNullValues);
            jsonWriter0.add(x);
            jsonWriter0.close();
            jsonWriter0.jsonWriter.flush();
        }
        catch(IOException unused_ex) {
        }
        // An IOException from encoding is swallowed, so the text written up to that point is
        // returned, which may be empty.
        String result = stringWriter0.toString();
        return result;
    }

    /**
     * The four animation methods below pass straight through to the HookHolder built by the kind
     * 29 constructor.
     */
    @Override
    public long computeSize(Dimension dimension, Dimension dimension1, Dimension dimension2) {
        return ((HookHolder)this.value).computeSize(dimension, dimension1, dimension2);
    }
    @Override
    public Dimension evaluateAt(long j, Dimension dimension, Dimension dimension1, Dimension dimension2) {
        return ((HookHolder)this.value).evaluateAt(j, dimension, dimension1, dimension2);
    }
    @Override
    public Dimension combineWithOffset(long j, Dimension dimension, Dimension dimension1, Dimension dimension2) {
        return ((HookHolder)this.value).combineWithOffset(j, dimension, dimension1, dimension2);
    }
    @Override
    public Dimension combine(Dimension dimension, Dimension dimension1, Dimension dimension2) {
        return ((HookHolder)this.value).combine(dimension, dimension1, dimension2);
    }
    @Override
    public boolean isEnabled() {
        HookHolder hooks = (HookHolder)this.value;
        // The getClass call throws a NullPointerException when value is null; otherwise the method
        // returns false.
        hooks.getClass();
        return false;
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo)this.value;
    }

    @Override
    public FileChannel getChannel() throws IOException {
        ParcelFileDescriptor file = (ParcelFileDescriptor) value;
        // getStatSize returns -1 when the descriptor is not a regular file; in that case the
        // descriptor is closed and an IO error is raised.
        long j = file.getStatSize();
        boolean fileNotNull = j != -1L;
        if (fileNotNull) {
            // The channel comes from an AutoCloseInputStream, so closing the stream also closes
            // the descriptor.
            ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(file);
            return autoCloseInputStream.getChannel();
        } else {
            file.close();
            ChaCha20Poly1305Handler.throwIo("Not a file: ".concat(String.valueOf(file)));
        }
        return null;
    }


    public Object getRemoteCreator(Context context) throws SignInButtonException {
        // The creator is loaded only while value is null; after the first success it is cached in
        // value and returned directly.
        if ((SignInButtonCreator) this.value == null) {
            ContextChecks.checkNotNull(context);
            int i = VersionInfo.VERSION_CODE;
            Context context2 = null;
            try {
                // Flag 3 combines CONTEXT_INCLUDE_CODE and CONTEXT_IGNORE_SECURITY, which lets the
                // remote package's class loader load its code. A missing package is swallowed here
                // and reported just below as a missing remote context.
                context2 = context.createPackageContext("com.google.android.gms", 3);
            } catch (PackageManager.NameNotFoundException unused) {
            }
            if (context2 == null) {
                throw new SignInButtonException("Could not get remote context.");
            } else {
                ClassLoader classLoader = context2.getClassLoader();
                try {
                    // The loaded instance is treated as an IBinder, turned into a creator, and
                    // stored in value in the same expression, so the cache is filled only on
                    // success.
                    return (SignInButtonCreator) (this.value = asSignInButtonCreator((IBinder) classLoader.loadClass("com.google.android.gms.common.ui.SignInButtonCreatorImpl").newInstance()));
                } catch (ClassNotFoundException e) {
                    throw new SignInButtonException("Could not load creator class.", e);
                } catch (InstantiationException e2) {
                    throw new SignInButtonException("Could not instantiate creator.", e2);
                } catch (IllegalAccessException e3) {
                    throw new SignInButtonException("Could not access creator.", e3);
                }
            }
        }
        return (SignInButtonCreator) value;
    }


    public EntryArray valuesAsArray() {
        // Entries come out in insertion order and are copied into a new array before being passed
        // to EntryArray.
        Collection values = ((LinkedHashMap)value).values();
        Object[] tmp = values.toArray(new InitializerEntry[0]);
        InitializerEntry[] copyOf = Arrays.copyOf((InitializerEntry[]) tmp, tmp.length);
        return new EntryArray(copyOf);
    }

    public JSONObject readJsonSettings() {
        FileInputStream stream = null;

        Log.isLoggable("FirebaseCrashlytics", 3);

        JSONObject jsonObject;
        try {
            // Value is the file set up by the FileStore constructor.
            File file = (File)this.value;
            // A missing file gives null, and so does any read or JSON parse failure, so callers
            // cannot tell these cases apart.
            if (!file.exists()) {
                Log.isLoggable("FirebaseCrashlytics", 2);
                jsonObject = null;
            } else {
                stream = new FileInputStream(file);
                String str = IoUtils.readFully(stream);
                jsonObject = new JSONObject(str);
            }
        } catch (Exception unused_ex) {
            return null;
        } finally {
            // The stream is closed on every path; it is still null when the file did not exist.
            IoUtils.closeQuietly(stream);
        }
        return jsonObject;
    }

}
