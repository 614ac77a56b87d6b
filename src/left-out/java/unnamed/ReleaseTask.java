/*
 * Packs many unrelated zero-argument actions into one Function0: kind picks the action, and target
 * is the single object that action casts and works on. Kinds 0–3, 17 and 22–24 act through side
 * effects and return Unit; the others return a value read from or built out of target. The largest
 * kind scans a class loader's resources, pairing each directory root with a file system and
 * indexing each jar's ZIP central directory into a ZipFile. Any throwable, checked ones included,
 * leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.os.Bundle;
import android.os.Trace;

import com.priteza.tempovpn.MainActivity;

import io.ktor.http.content.MultipartJvmKt;
import io.ktor.http.content.PartData;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.UUID;

import kotlin.Unit;

import kotlinx.coroutines.DisposableHandle;

import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketWriter;

public final class ReleaseTask implements Function0 {
    /**
     * Values 0 to 28 pick their own case; any other value falls to the default case, which returns
     * the value field of a Holder3.
     */
    public final int kind;
    /**
     * Cast to a different type in each case; a mismatched type throws ClassCastException inside
     * invoke.
     */
    public final Object target;

    public ReleaseTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The surrounding try lets checked exceptions, such as the IOException from getResources
        // or the URISyntaxException from toURI in kind 18, leave this undeclared method through
        // sneakyThrow.
        try {
            Object handlerDescriptor;
            switch (this.kind) {
                case 0:
                    MainActivity mainActivity = (MainActivity) this.target;
                    // Clears the activity's loading flag and does nothing else.
                    mainActivity.loading = false;
                    return Unit.INSTANCE;

                case 1:
                    Object obj = this.target;
                    Function0 function0 = ((DialogHolder) obj).callback;
                    // Runs the holder's callback with no arguments, so any exception it throws
                    // propagates.
                    function0.invoke();
                    return Unit.INSTANCE;

                case 2:
                    SessionState sessionState = (SessionState) this.target;
                    // scheduled is reset first, before both pending lists are drained.
                    sessionState.scheduled = false;
                    HashSet hashSet = new HashSet();
                    MutableObjectList mutableObjectList = sessionState.nodes;
                    if (mutableObjectList != null) {
                        Object[] values = mutableObjectList.content;
                        int length = mutableObjectList.size;
                        // nodes and nodeKeys are parallel lists: the node at index i is
                        // invalidated with the key at the same index, and only when its modifier
                        // node's coordinates flag is set.
                        for (int i = 0; i < length; i++) {
                            Dispatcher node = (Dispatcher) values[i];
                            MutableObjectList objectList = sessionState.nodeKeys;
                            if (objectList == null) {
                                objectList = new MutableObjectList();
                                sessionState.nodeKeys = objectList;
                            }
                            Slot key = (Slot) objectList.get(i);
                            ModifierNodeBase modifierNode = (ModifierNodeBase) node.slotName.node;
                            if (modifierNode.coordinates) {
                                SessionState.invalidate(modifierNode, key);
                            }
                        }
                        // Both lists are cleared after the pass, so each queued entry is handled
                        // once per run.
                        mutableObjectList.clear();
                        MutableObjectList mutableObjectList2 = sessionState.nodeKeys;
                        if (mutableObjectList2 != null) {
                            mutableObjectList2.clear();
                        }
                    }
                    MutableObjectList mutableObjectList3 = sessionState.callbacks;
                    if (mutableObjectList3 != null) {
                        Object[] values = mutableObjectList3.content;
                        int count = mutableObjectList3.size;
                        // The same index pairing applies here, between callbacks and callbackKeys,
                        // again only for nodes whose coordinates flag is set.
                        for (int i = 0; i < count; i++) {
                            ModifierNodeBase callbackNode = (Callback) values[i];
                            MutableObjectList keys = sessionState.callbackKeys;
                            if (keys == null) {
                                keys = new MutableObjectList();
                                sessionState.callbackKeys = keys;
                            }
                            Slot callbackKey = (Slot) keys.get(i);
                            if (callbackNode.coordinates) {
                                SessionState.invalidate(callbackNode, callbackKey);
                            }
                        }
                        mutableObjectList3.clear();
                        MutableObjectList mutableObjectList4 = sessionState.callbackKeys;
                        if (mutableObjectList4 != null) {
                            mutableObjectList4.clear();
                        }
                    }
                    Iterator iterator3 = hashSet.iterator();
                    while (iterator3.hasNext()) {
                        Callback callback = (Callback) iterator3.next();
                        callback.refresh();
                    }
                    return Unit.INSTANCE;

                case 3:
                    Object obj2 = this.target;
                    ((DisposableHandle) obj2).dispose();
                    return Unit.INSTANCE;

                case 4:
                    Object obj3 = this.target;
                    return MultipartJvmKt.a((PartData.FileItem) obj3);

                case 5:
                    String name = (String) this.target;
                    // Wraps the string target in a new Name on every call.
                    return new Name(name);
                case 6:
                    Object obj4 = this.target;
                    return ((NestedScrollCoordinator) obj4).scope;
                case 7:
                    Object obj5 = this.target;
                    return ((NestedScrollNode) obj5).getNestedScrollScope();
                case 8:
                    Object obj6 = this.target;
                    return new Wrapper((Source) obj6);
                case 9:
                    Object obj7 = this.target;
                    // The provider's current value is passed together with 24 and 16 to
                    // Tasks.lerp, and the result is wrapped as a DpValue.
                    float f = Tasks.lerp(24.0f, 16.0f, ((Provider) obj7).invoke());

                    return new DpValue(f);

                case 10:
                    Object obj8 = this.target;
                    Descriptor descriptor = (Descriptor) obj8;
                    // Builds a polymorphic descriptor with no type parameters, using descriptor
                    // itself as the source for its Builder.
                    SerialDescriptor delegateDescriptor2 = Serializers.buildDescriptor("kotlinx.serialization.Polymorphic", Kind.polymorphic, new DescriptorParameter[0], new Builder(7, (Descriptor) obj8));
                    Object jsonFormat = descriptor.contract;
                    // The getClass call acts as a null check: a null contract throws
                    // NullPointerException before the serializer is built.
                    jsonFormat.getClass();

                    return new PolymorphicSerializer(delegateDescriptor2, (CombinedContract) jsonFormat);

                case 11:
                    Object obj9 = this.target;
                    return FontDirectory.load((FontDirectory) obj9);
                // Checks that the file's text after its last dot is exactly "preferences_pb"
                // before returning its absolute path.
                case 12:
                    Object obj10 = this.target;
                    Holder holder = (Holder) obj10;

                    // The holder supplies the file only when asked; a name without a dot leaves
                    // ext empty, so it can never match.
                    File file = (File) holder.invoke();
                    String namePath = file.getName();
                    namePath.getClass();
                    int idx = namePath.lastIndexOf('.');
                    String ext = "";
                    // "a.b.preferences_pb" gives "preferences_pb", which matches.
                    if (idx != -1) {
                        ext = namePath.substring(idx + 1, namePath.length());
                    }

                    if (ext.equals("preferences_pb")) {
                        Object converted = file.getAbsoluteFile();
                        converted.getClass();
                        return converted;
                    } else {
                        Reporter.fail("File extension for file: ", file, " does not match required extension for Preferences file: preferences_pb");
                        return null;
                    }
                case 13:
                    Object obj11 = this.target;
                    EmptyHolder emptyHolder = (EmptyHolder) obj11;
                    emptyHolder.getClass();

                    // Each call produces a new random UUID in its standard 36-character hyphenated
                    // text form; the holder is only checked for null.
                    UUID randomUuid = UUID.randomUUID();
                    randomUuid.getClass();
                    String uuidStr = randomUuid.toString();
                    uuidStr.getClass();

                    return uuidStr;
                case 14:
                    Object obj12 = this.target;
                    return RealWebSocket.b((RealWebSocket) obj12);
                case 15:
                    Object writer = this.target;
                    return RealWebSocket.a((WebSocketWriter) writer);
                case 16:
                    Object wrap = this.target;
                    return RealWebSocket.c((NullableWrapper) wrap);
                case 17:
                    Object obj13 = this.target;
                    PositionUpdater positionUpdater = (PositionUpdater) obj13;

                    // pending is cleared before dispatch runs.
                    positionUpdater.pending = null;
                    // endSection sits in finally, so the trace section closes even when dispatch
                    // throws.
                    Trace.beginSection("OnPositionedDispatch");
                    try {
                        positionUpdater.dispatch();
                        return Unit.INSTANCE;
                    } finally {
                        Trace.endSection();
                    }
                case 18:
                    CloseSuppressor suppressor = (CloseSuppressor) this.target;
                    ClassLoader loader = suppressor.classLoader;
                    FileSystem fd = suppressor.fileSystem;

                    // Resources named "" are the class path roots; only "file" URLs become (file
                    // system, path) pairs, and URLs with any other protocol are dropped.
                    Enumeration resUrls = loader.getResources("");
                    resUrls.getClass();

                    Iterator iterator = Collections.list(resUrls).iterator();
                    ArrayList entries = new ArrayList();
                    while (iterator.hasNext()) {
                        Object url = iterator.next();
                        url.getClass();
                        URL resource = (URL) url;
                        Pair fsRoot = null;
                        String property2 = resource.getProtocol();
                        if (Checks.areEqual(property2, "file")) {
                            PathRef pa = PathFactory.of(new File(resource.toURI()));
                            fsRoot = new Pair(fd, pa);
                        }
                        if (fsRoot != null) {
                            entries.add(fsRoot);
                        }
                    }
                    // Manifest URLs are used to find jars: each one of the form "jar:file:…!…"
                    // leads to the jar that contains it.
                    Enumeration manifestUrls = loader.getResources("META-INF/MANIFEST.MF");
                    manifestUrls.getClass();

                    Iterator manifestIter = Collections.list(manifestUrls).iterator();
                    ArrayList jarRoots = new ArrayList();

                    while (manifestIter.hasNext()) {
                        Object url = manifestIter.next();
                        url.getClass();

                        Pair fsRoot = null;
                        String property2 = ((URL) url).toString();
                        property2.getClass();
                        // The do/while(false) is a block that can be left early: each break leaves
                        // fsRoot null, so that URL is skipped.
                        do {
                            if (!ContextChecks.startsWith(property2, "jar:file:", false)) {
                                break;
                            }
                            int excl = StringUtils.indexOf(property2, "!", 6);
                            if (excl == -1) {
                                break;
                            }
                            // For "jar:file:/app/lib.jar!/META-INF/MANIFEST.MF", taking from index
                            // 4 up to the '!' gives "file:/app/lib.jar", which is turned into a
                            // File through its URI.
                            String property3 = property2.substring("jar:".length(), excl);
                            File fileV = new File(URI.create(property3));
                            PathRef fileV2 = PathFactory.of(fileV);
                            SourceOut source = fd.openReadOnly(fileV2);

                            ZipFile zipFile;
                            try {
                                // skip to the footer
                                long sizeF = source.size();
                                // The ZIP end of central directory record is at least 22 bytes, so
                                // its latest possible start is size − 22, and a shorter file is
                                // rejected.
                                long footPos = sizeF - 22L;
                                if (footPos < 0L) {
                                    throw new IOException("not a zip: size=" + source.size());
                                }
                                // The record may be followed by a comment of up to 0xFFFF bytes,
                                // so the search goes back no further than size − 65536 − 22,
                                // clamped to 0; a 200,000-byte file is searched from 199,978 down
                                // to 134,442.
                                long minPos = Math.max(sizeF - 0x10000L - 22L, 0L);

                                int diskNumber;
                                int centralDirDisk;
                                long centralDir;
                                long centralDirAll;
                                ZipReader reader;
                                // parse the footer
                                while (true) {
                                    BufferSource bufJar = source.sourceAt(footPos);
                                    reader = new ZipReader(bufJar);
                                    try {
                                        if (reader.readInt() == 0x06054b50) {
                                            // The next four unsigned 16-bit fields are this disk's
                                            // number, the disk holding the central directory, the
                                            // entry count on this disk and the total entry count;
                                            // masking with 0xffff maps each signed short into
                                            // 0–65535.
                                            diskNumber = reader.readShort() & 0xffff;
                                            centralDirDisk = reader.readShort() & 0xffff;
                                            centralDir = reader.readShort() & 0xffff;
                                            centralDirAll = reader.readShort() & 0xffff;
                                            break;
                                        }
                                    } catch (Throwable readError) {
                                        reader.close();
                                        throw readError;
                                    }
                                    reader.close();

                                    footPos--;
                                    if (footPos < minPos) {
                                        throw new IOException("not a zip: end of central directory signature not found");
                                    }
                                }

                                ZipEntryInfo info;
                                int commentLength;
                                try {
                                    // Multi-disk archives are rejected: both entry counts must
                                    // agree and both disk numbers must be zero.
                                    if (centralDir != centralDirAll || diskNumber != 0 || centralDirDisk != 0) {
                                        throw new IOException("unsupported zip: spanned");
                                    }
                                    // Skips the 4-byte central directory size; the offset that
                                    // follows is masked into an unsigned 32-bit value.
                                    reader.skip(4L);
                                    long cdOffset = reader.readInt() & 0xffffffffL;
                                    commentLength = reader.readShort() & 0xffff;
                                    info = new ZipEntryInfo(commentLength, centralDir, cdOffset);
                                    reader.readString(commentLength);
                                } catch (Throwable readError) {
                                    reader.close();
                                    throw readError;
                                }
                                reader.close();

                                // Pick up ZIP64 information if present
                                long zip64Pos = footPos - 20L;
                                if (zip64Pos > 0L) {
                                    ZipReader locator = new ZipReader(source.sourceAt(zip64Pos));
                                    try {
                                        if (locator.readInt() == 0x07064b50) {
                                            int diskNum = locator.readInt();
                                            long pos = locator.readLong();
                                            int totalDisks = locator.readInt();
                                            if (totalDisks != 1 || diskNum != 0) {
                                                throw new IOException("unsupported zip: spanned");
                                            }
                                            ZipReader zip64Reader = new ZipReader(source.sourceAt(pos));
                                            try {
                                                int start = zip64Reader.readInt();
                                                if (start != 0x06064b50) {
                                                    throw new IOException("bad zip: expected " + ContextHelper.hex(0x06064b50) + " but was " + ContextHelper.hex(start));
                                                }
                                                // Skips the 8-byte record size and the two 2-byte
                                                // version fields that precede the disk numbers.
                                                zip64Reader.skip(12L);

                                                int diskNumber64 = zip64Reader.readInt();
                                                int centralDirDisk64 = zip64Reader.readInt();
                                                long entryStart = zip64Reader.readLong();
                                                if (entryStart != zip64Reader.readLong() || diskNumber64 != 0 || centralDirDisk64 != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                // Skips the 8-byte central directory size to reach
                                                // the 64-bit central directory offset.
                                                zip64Reader.skip(8L);

                                                long cdOffset2 = zip64Reader.readLong();
                                                info = new ZipEntryInfo(commentLength, entryStart, cdOffset2);
                                            } catch (Throwable e) {
                                                try {
                                                    zip64Reader.close();
                                                } catch (Throwable closeError) {
                                                    ErrorUtils.addSuppressed(e, closeError);
                                                }
                                                throw e;
                                            }
                                            zip64Reader.close();
                                        }
                                    } catch (Throwable e) {
                                        try {
                                            locator.close();
                                        } catch (Throwable closeError) {
                                            ErrorUtils.addSuppressed(e, closeError);
                                        }
                                        throw e;
                                    }
                                    locator.close();
                                }

                                // then read the entries
                                ArrayList entries2 = new ArrayList();
                                reader = new ZipReader(source.sourceAt(info.centralDirectoryOffset));
                                try {
                                    // Reads exactly entryCount headers starting at the central
                                    // directory; an entry whose local header offset is not below
                                    // the central directory start makes the whole jar fail, and
                                    // only paths that Lock.accepts are kept.
                                    for (long index = 0L; index < info.entryCount; index++) {
                                        LocalFileHeader entry = ContextHelper.readEntry(reader);
                                        if (entry.offset >= info.centralDirectoryOffset) {
                                            throw new IOException("bad zip: local file header offset >= central directory offset");
                                        }
                                        PathRef ref = CloseSuppressor.root;
                                        if (Lock.accepts(entry.path)) {
                                            entries2.add(entry);
                                        }
                                    }
                                } catch (Throwable e) {
                                    try {
                                        reader.close();
                                    } catch (Throwable closeError) {
                                        ErrorUtils.addSuppressed(e, closeError);
                                    }
                                    throw e;
                                }
                                reader.close();

                                // The kept entries are indexed into a map, and the ZipFile ties
                                // that map to the jar's path and the file system.
                                LinkedHashMap entryMap = ContextHelper.buildIndex(entries2);
                                zipFile = new ZipFile(fileV2, fd, entryMap);
                            } catch (Throwable e) {
                                if (source != null) {
                                    try {
                                        source.close();
                                    } catch (Throwable closeError) {
                                        ErrorUtils.addSuppressed(e, closeError);
                                    }
                                }
                                throw e;
                            }
                            try {
                                source.close();
                            } catch (Throwable ignored) {
                            }

                            // Each jar's root pairs its ZipFile with CloseSuppressor.root, whereas
                            // directory roots pair the file system with their own path.
                            fsRoot = new Pair(zipFile, CloseSuppressor.root);
                        } while (false);
                        if (fsRoot != null) {
                            jarRoots.add(fsRoot);
                        }
                    }

                    // Directory roots come first and jar roots after them, each group in the order
                    // the class loader returned its URLs.
                    return Lists.plus(entries, jarRoots);
                case 19:
                    Object obj14 = this.target;
                    Transformer derivedState = (Transformer) obj14;
                    Evaluator evaluator = derivedState.evaluator;
                    Object oobj = derivedState.value;
                    Object value;
                    if (oobj != null) {
                        // The evaluator receives both the transformer and its current value; a
                        // null value instead goes to throwIllegalArgument with the message "Value
                        // should be initialized", and null is returned if that call returns.
                        value = evaluator.evaluate(derivedState, oobj);
                    } else {
                        ChaCha20Poly1305Handler.throwIllegalArgument("Value should be initialized");
                        value = null;
                    }

                    return value;
                case 20:
                    Object obj15 = this.target;
                    BundleHolder bundleHolder = (BundleHolder) obj15;
                    Bundler saver = bundleHolder.saver;
                    if (saver != null) {
                        // Copying an empty Pair array creates an empty bundle for the saver to
                        // fill.
                        Bundle bundle = IconResources.createBundle(Arrays.copyOf(new Pair[0], 0));
                        saver.save(bundle);
                        // An empty bundle is reported as null, so callers get a bundle only when
                        // the saver actually wrote something.
                        if (!bundle.isEmpty()) {
                            return bundle;
                        }
                    }
                    return null;
                case 21:
                    Object obj16 = this.target;
                    Object registry = Widget.of((Holder2) obj16);
                    return registry;
                case 22:
                    Object obj17 = this.target;
                    LifecycleOwner lifecycleOwner = (LifecycleComponent) obj17;
                    // Adds a new Observer on every call, so calling this twice registers two
                    // observers.
                    lifecycleOwner.getLifecycle().addObserver(new Observer(0, lifecycleOwner));
                    return Unit.INSTANCE;
                case 23:
                    Object obj18 = this.target;
                    Session session = (Session) obj18;
                    Edges edges = (Edges) Checks.currentValue(session, Defaults.key);
                    session.edges = edges;
                    // Stores the current value for Defaults.key and a snapshot of its four sides;
                    // when there is no value, both fields become null.
                    session.edgeSnapshot = edges != null ? new EdgeSnapshot(edges.left, edges.top, edges.right, edges.bottom) : null;
                    return Unit.INSTANCE;
                case 24:
                    Object obj19 = this.target;
                    PlaybackController tick = (PlaybackController) obj19;
                    Emitter emitter = tick.emitter;
                    if (emitter != null) {
                        // Copies the emitter's current state as a long; without an emitter,
                        // lastValue is reset to 0.
                        long current = ((Number) emitter.state.getValue()).longValue();
                        tick.lastValue = current;
                    } else {
                        tick.lastValue = 0L;
                    }
                    return Unit.INSTANCE;
                case 25:
                    // Returns target unchanged.
                    return this.target;
                case 26:
                    Object obj21 = this.target;
                    SerialDescriptor descriptor2 = (SerialDescriptor) obj21;
                    return Keys.from(descriptor2, descriptor2.elements);
                case 27:
                    Object obj22 = this.target;
                    // Resolves only the first item; an empty list throws
                    // IndexOutOfBoundsException, which is rethrown as is.
                    return ((Item) ((ArrayList) obj22).get(0)).resolve();
                case 28:
                    Object obj23 = this.target;
                    OffsetSource offsetSource = (OffsetSource) obj23;
                    StateHandle offsetState = offsetSource.offsetState;
                    // 9205357640488583168L packs two NaN floats
                    return ((PackedOffset) ((StateCell) offsetState).getValue()).packedValue == 9205357640488583168L
                            || PackedOffset.isInvalid(((PackedOffset) ((StateCell) offsetState).getValue()).packedValue)
                            ? null
                            : offsetSource.mapper.map(((PackedOffset) ((StateCell) offsetState).getValue()).packedValue);
                default:
                    Object obj25 = this.target;
                    handlerDescriptor = ((Holder3) obj25).value;
                    return handlerDescriptor;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed, yet
        // the original throwable object is what propagates; the method never returns normally.
        throw (T) thrown;
    }
}
