/*
 * Packs many small, unrelated roles into one class, and each method casts the two slots to the
 * types its own role expects. The roles are a cross-process lock file, JSON storage of an
 * installation record, per-class serializer caches, UTF-8 decoding into chars, depth-ordered
 * dispatch of position callbacks over a node tree, pausable subcomposition control, action mode
 * forwarding, rewarded ad callbacks and a name=value toString builder. State kept between calls
 * lives in the slots: a held-back low surrogate, a lazily resolved file and a reused dispatch
 * array.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.SoftReference;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

import kotlinx.coroutines.CoroutineScopeKt;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentHolder implements ValueProvider, AdLoadCallback, PausablePrecomposition, EntryPruner, FutureCallable,
      CharSource, EquivalenceCheck, ResultContinuation, ProgressListener, ComponentContract, CandidateSource, ByteTransformer {
   /**
    * One shared instance, placed in secondary by every kind 1 holder built from a FileStore.
    */
   public static final IntHolder DEFAULT_LIMITS = new IntHolder(7);
   // Selects the behaviour of this instance; what primary and secondary hold depends on it.
   public final int kind;
   /**
    * A method written for another kind fails at its cast, or with NullPointerException where the
    * constructor left the slot null.
    */
   public Object primary;
   public Object secondary;

   /**
    * Fills the slots from kind alone: 12 gets private copies of the identity curve values, 22 two
    * item buffers, 24 a pending-node list for sortAndDispatch, and every other kind two
    * BooleanCell values set to true.
    */
   public ComponentHolder(int kind) {
      this.kind = kind;
      switch (kind) {
         case 12: {
            // Arrays.copyOf with length 10 gives this holder its own four long arrays, so later
            // writes to them never change the shared IDENTITY holder.
            ComponentHolder identity = CurveConstants.IDENTITY;
            ValueTriple source = (ValueTriple) identity.primary;
            ValueTriple copy = new ValueTriple();
            copy.first = Arrays.copyOf((long[]) source.first, 10);
            copy.second = Arrays.copyOf((long[]) source.second, 10);
            copy.third = Arrays.copyOf((long[]) source.third, 10);
            this.primary = copy;
            this.secondary = Arrays.copyOf((long[]) identity.secondary, 10);
            return;
         }
         case 22:
            this.primary = new ItemBuffer();
            this.secondary = new ItemBuffer();
            return;
         case 24: {
            // The pending list starts with a 16-slot backing array; sortAndDispatch sorts and
            // drains it.
            Dispatcher[] nodes = new Dispatcher[16];
            this.primary = new FieldInfoArray(nodes);
            return;
         }
         default:
            this.primary = new BooleanCell(true);
            this.secondary = new BooleanCell(true);
            return;
      }
   }

   // Takes the cross-process lock file; returns null when it cannot be locked.
   public static ComponentHolder acquireFidLock(Context context) {
      FileChannel channel = null;
      FileLock lock = null;
      try {
         // The lock file lives in the app's private files directory, and channel.lock() blocks
         // until no other process holds a lock on it.
         File file = new File(context.getFilesDir(), "generatefid.lock");
         channel = new RandomAccessFile(file, "rw").getChannel();
         lock = channel.lock();
         // Kind 10 keeps the channel in primary and the lock in secondary, which is the layout
         // releaseFidLock expects.
         return new ComponentHolder(10, channel, lock, false);
      } catch (IOException | Error | OverlappingFileLockException e) {
         // Releases whatever was obtained before the failure; errors during this cleanup are
         // dropped, so the caller only sees null.
         if (lock != null) {
            try {
               lock.release();
            } catch (IOException releaseError) {
            }
         }
         if (channel != null) {
            try {
               channel.close();
            } catch (IOException closeError) {
            }
         }
         return null;
      }
   }

   public static ComponentHolder create(KeyedSource source) {
      // Kind 0 pairs the source with the KeyIndex entry found for its key.
      return new ComponentHolder(0, source, KeyIndex.lookup(source.key()));
   }

   /**
    * Delivers position callbacks for one node and, recursively, its children, and skips a node
    * with attachDepth 0 together with its subtree. The node's own chain is walked only when the
    * node is idle, has no pending measure or layout, is not deactivated and is placed. Its
    * children are visited whenever the node is attached, whatever the node's own state.
    */
   public static void dispatchRecursive(Dispatcher node) {
      if (node.attachDepth > 0) {
         NodeLayoutState state = node.layoutDelegate.layoutState;
         NodeLayoutState idle = NodeLayoutState.Idle;
         int i = 0;
         if (state == idle && !node.isMeasurePending() && !node.isLayoutPending() && !node.isDeactivated && node.isPlaced()) {
            ChainNode head = (ChainNode) node.nodeChain.head;
            // Bit 0x100 of aggregateKinds is checked first, so a chain with no node of this kind
            // is not walked at all.
            if ((head.aggregateKinds & 0x100) != 0) {
               for (; head != null; head = head.child) {
                  // Each chain node carrying bit 0x100 starts a depth-first walk; current is the
                  // node to visit next and stack holds branches waiting their turn.
                  if ((head.kinds & 0x100) != 0) {
                     ChainNode current = head;
                     FieldInfoArray stack = null;
                     while (current != null) {
                        if (current instanceof PositionAwareNode) {
                           PositionAwareNode aware = (PositionAwareNode) current;
                           // 256 is the same 0x100 bit, so the coordinator fetched is the one for
                           // this callback kind.
                           aware.onPositioned(NodeChainUtils.requireCoordinator(aware, 256));
                        } else if ((current.kinds & 0x100) != 0 && current instanceof DelegatingChainNode) {
                           // A delegating node is expanded into those of its delegates that carry
                           // the bit. With two matching delegates A and B, A first becomes
                           // current; on B the stack is created, A is pushed, current is cleared
                           // and B is pushed, which leaves both for popNext.
                           ChainNode delegate = ((DelegatingChainNode) current).delegate;
                           int matches = 0;
                           for (; delegate != null; delegate = delegate.child) {
                              if ((delegate.kinds & 0x100) != 0) {
                                 if (++matches == 1) {
                                    current = delegate;
                                 } else {
                                    if (stack == null) {
                                       stack = new FieldInfoArray(new ChainNode[16]);
                                    }
                                    if (current != null) {
                                       stack.add(current);
                                       current = null;
                                    }
                                    stack.add(delegate);
                                 }
                              }
                           }
                           // a single matching delegate is visited directly
                           if (matches == 1) {
                              continue;
                           }
                        }
                        // This is reached after a callback, or when a delegating node had zero or
                        // several matches; popNext supplies the next waiting node, and the walk
                        // ends once it yields null.
                        current = NodeChainUtils.popNext(stack);
                     }
                  }
                  // Stops the outer scan once aggregateKinds of the current head lacks the bit,
                  // instead of running to the end of the chain.
                  if ((head.aggregateKinds & 0x100) == 0) {
                     break;
                  }
               }
            }
         }
         // The flag is cleared even when the chain was not walked because the node was busy, so
         // sortAndDispatch skips this node until the flag is set again.
         node.needsDispatch = false;
         FieldInfoArray children = node.children();
         Object[] items = children.items;
         int size = children.size;
         // Every child is recursed into, whatever its own needsDispatch flag says.
         for (; i < size; i++) {
            dispatchRecursive((Dispatcher) items[i]);
         }
      }
   }

   /**
    * Keeps at most seven elements per key, in the set's link order: each element's key is counted
    * in secondary, and once a key's count reaches 7 every later element with that key is removed.
    * For example, eight elements sharing key k raise the count from 1 through 7, and the eighth,
    * seeing 7, is removed.
    */
   @Override
   public void removeStaleEntries(RetainedEntries entries) {
      ObjectCounter counts = (ObjectCounter) this.secondary;
      counts.prepare();
      LinkedScatterSet set = (LinkedScatterSet) entries.set;
      Object[] elements = set.elements;
      long[] links = set.links;
      int next;
      // The link chain ends at index Integer.MAX_VALUE. next is read before the current element
      // may be removed, so a removal does not break the walk.
      for (int index = set.head; index != Integer.MAX_VALUE; index = next) {
         // Bits 31 to 61 of a link hold the next index, masked to 31 bits; a field of 0x7fffffff
         // gives Integer.MAX_VALUE and ends the loop.
         next = (int) (links[index] >> 31 & 0x7fffffffL);
         Object element = elements[index];
         Object key = ((KeyExtractor) this.primary).keyOf(element);
         int slot = counts.indexOf(key);
         int count;
         // A key not yet in the counter counts as zero.
         if (slot >= 0) {
            count = counts.values[slot];
         } else {
            count = 0;
         }
         if (count == 7) {
            entries.remove(element);
         } else {
            count++;
            counts.put(count, key);
         }
      }
   }

   /**
    * Applies the current node's state, passing false, when a node is mapped for the slot. It then
    * returns what SubcompositionState.finish gives for the slot key in secondary.
    */
   @Override
   public ApplyResult apply() {
      SubcompositionState state = (SubcompositionState) this.primary;
      NodeState node = this.currentNode();
      if (node != null) {
         state.applyState(node, false);
      }

      return state.finish(this.secondary);
   }

   /**
    * Resumes the node's pausable composition only while it is incomplete. With no node, no
    * composition or a completed one, it returns true at once.
    */
   @Override
   public boolean resume(PauseCallback callback) {
      NodeState node = this.currentNode();
      ActionSuspendFunction observer = null;
      PausableComposition composition;
      if (node != null) {
         composition = node.composition;
      } else {
         composition = null;
      }

      if (composition != null && !composition.isComplete()) {
         // Resume runs between enterNonObservable and restoreNonObservable; the read observer is
         // captured first so that the restore can reinstate it.
         StateSnapshot snapshot = Snapshots.current();
         if (snapshot != null) {
            observer = snapshot.readObserver();
         }

         StateSnapshot previous = Snapshots.enterNonObservable(snapshot);

         boolean result;
         try {
            result = composition.resume(callback);
         } catch (Throwable error) {
            try {
               node.getClass();
               throw error;
            } finally {
               // The finally block restores the snapshot state before the error propagates, on the
               // failing path as on the normal one.
               Snapshots.restoreNonObservable(snapshot, previous, observer);
            }
         }

         Snapshots.restoreNonObservable(snapshot, previous, observer);
         return result;
      }
      return true;
   }

   @Override
   public byte[] transformBytes(byte[] input, int length) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
      // The choice depends on the array's real size, not on length: a 64-byte input goes to the
      // small-input transform in primary and a 65-byte one to the CMAC computation in secondary.
      // length is passed unchanged to either.
      if (input.length <= 64) {
         return ((SmallInputTransform) this.primary).transformBytes(input, length);
      }
      return ((TypedHolder) this.secondary).computeCmac(input, length);
   }

   @Override
   public ListenableFuture call() {
      // compareAndSet from NOT_RUN to STARTED lets only the first caller run the delegate in
      // secondary; every later call gets a cancelled future instead.
      AtomicReference runState = (RunState) this.primary;
      int mode = RunState.MODE;
      if (!runState.compareAndSet(RunStatus.NOT_RUN, RunStatus.STARTED)) {
         CancelledFuture cancelled = CancelledFuture.INSTANCE;
         // Falls back to a new instance when the shared one is null.
         if (cancelled != null) {
            return cancelled;
         }
         return new CancelledFuture();
      }
      return ((FutureCallable) this.secondary).call();
   }

   /**
    * Cancels the slot in secondary only when its node has a composition; otherwise nothing
    * happens.
    */
   @Override
   public void cancel() {
      NodeState node = this.currentNode();
      if ((node != null ? node.composition : null) != null) {
         SubcompositionState.cancelSlot((SubcompositionState) this.primary, this.secondary);
      }
   }

   /**
    * Decodes UTF-8 from the source in secondary into buffer[offset..offset+count) and returns the
    * number of chars written, or -1 when none were written. A supplementary character that does
    * not fit is split: its high surrogate is written now and its low surrogate is kept in primary
    * for the next call.
    */
   @Override
   public int readChars(char[] buffer, int offset, int count) {
      ByteSource source = (ByteSource) this.secondary;
      Character pending = (Character) this.primary;
      int read;
      // A low surrogate held back by the previous call is written first, so a pair split across
      // calls stays in order.
      if (pending != null) {
         buffer[offset] = pending;
         this.primary = null;
         read = 1;
      } else {
         read = 0;
      }
      while (read < count && !source.exhausted()) {
         int codePoint;
         // A SourceBuffer is decoded directly. Other sources first have the whole sequence
         // required, sized from the lead byte.
         if (source instanceof SourceBuffer) {
            codePoint = Utf8Decoder.readCodePoint((SourceBuffer) source);
         } else {
            // make sure the whole UTF-8 sequence is buffered before decoding it
            source.require(1L);
            byte lead = source.buffer().getByte(0L);
            // UTF-8 lead patterns: 110xxxxx starts a 2-byte sequence, 1110xxxx a 3-byte one and
            // 11110xxx a 4-byte one. Any other lead needs only the byte already required.
            if ((lead & 0xe0) == 192) {
               source.require(2L);
            } else if ((lead & 0xf0) == 224) {
               source.require(3L);
            } else if ((lead & 0xf8) == 240) {
               source.require(4L);
            }
            codePoint = Utf8Decoder.readCodePoint(source.buffer());
         }
         // Code points up to 0xFFFF fit in one char.
         if (codePoint <= 65535) {
            buffer[offset + read] = (char) codePoint;
            read++;
            continue;
         }
         // split a supplementary code point into a surrogate pair
         char low = (char) ((codePoint & 0x3ff) + 56320);
         // 56320 is 0xDC00, and 55232 is 0xD7C0, which equals 0xD800 minus (0x10000 >> 10).
         // Example: U+1F600 gives a high surrogate of 0x7D + 0xD7C0 = 0xD83D and a low surrogate
         // of 0x200 + 0xDC00 = 0xDE00.
         buffer[offset + read] = (char) ((codePoint >>> 10) + 55232);
         int next = read + 1;
         // Both halves are written only when there is room for the second one.
         if (next < count) {
            buffer[next + offset] = low;
            read += 2;
            continue;
         }
         // no room left for the low surrogate; keep it for the next call
         this.primary = low;
         // next equals count here, so the loop ends with the high surrogate counted.
         read = next;
      }
      // -1 is returned only when no char was written, as at end of input with nothing held back.
      if (read > 0) {
         return read;
      }
      return -1;
   }

   /**
    * Two objects are equivalent when the extractor in primary gives them equal keys, compared with
    * Checks.areEqual.
    */
   @Override
   public boolean areEquivalent(Object a, Object b) {
      KeyExtractor extractor = (KeyExtractor) this.primary;
      return Checks.areEqual(extractor.keyOf(a), extractor.keyOf(b));
   }

   /**
    * Returns the composition's isComplete result, and reports true when there is no node or no
    * composition.
    */
   @Override
   public boolean isCancelled() {
      NodeState node = this.currentNode();
      if (node != null) {
         PausableComposition composition = node.composition;
         if (composition != null) {
            return composition.isComplete();
         }
      }

      return true;
   }

   /**
    * With false, it deletes the session files the filter matches and every file in the report,
    * priority report and native report directories. It then completes unsentReports with null and
    * returns an already completed task. With true, it completes the data collection source and
    * chains a continuation onto the task in primary, run on the background worker's executor.
    */
   @Override
   public AsyncOutcome onDataCollectionChanged(Object value) {
      Boolean enabled = (Boolean) value;
      ClientHolder client = (ClientHolder) this.secondary;
      if (!enabled) {
         Log.isLoggable("FirebaseCrashlytics", 2);
         FileStore fileStore = client.fileStore;
         SessionFileFilter filter = ClientHolder.FILE_FILTER;
         for (File file : (List<File>) FileStore.toList(((File) fileStore.sessionDir).listFiles(filter))) {
            file.delete();
         }
         FileStore reportStore = ((ReportPersistence) client.reports.persistence).fileStore;
         ReportPersistence.deleteFiles(FileStore.toList(((File) reportStore.reportDir).listFiles()));
         ReportPersistence.deleteFiles(FileStore.toList(((File) reportStore.priorityReportDir).listFiles()));
         ReportPersistence.deleteFiles(FileStore.toList(((File) reportStore.nativeReportDir).listFiles()));
         client.unsentReports.setResult(null);
         return TaskResults.forResult(null);
      }
      Log.isLoggable("FirebaseCrashlytics", 3);
      boolean booleanValue = enabled;
      CollectionSettings settings = client.dataCollection;
      if (booleanValue) {
         ((ResultSource) settings.dataCollectionSource).setResult(null);
         return ((TaskHandle) this.primary).onSuccessTask((WorkerExecutor) client.backgroundWorker.executor, new ValueHolder(9, this));
      }
      settings.getClass();
      ChaCha20Poly1305Handler.throwIllegalState("An invalid data collection token was used.");
      return null;
   }

   /**
    * Kind 16 builds a value through WindowInsetsHelper.createWithScope, using a coroutine scope on
    * the provided dispatch context. Every other kind binds the held context to the value taken
    * from secondary.
    */
   @Override
   public Object get() {
      switch (this.kind) {
         case 16: {
            Context context = (Context) ((ContextHolder) this.primary).context;
            DispatchContext dispatchContext = (DispatchContext) ((Provider2) this.secondary).get();
            // The getClass calls fail fast with NullPointerException when the context or the
            // dispatch context is null.
            context.getClass();
            dispatchContext.getClass();
            return WindowInsetsHelper.createWithScope(DefaultSerializer.INSTANCE, new ValueHolder(23, new IndexedAction(28)), CoroutineScopeKt.CoroutineScope(dispatchContext), new ContextAction(context, 7));
         }
         default: {
            Context context = (Context) ((ThreadSafeHolder) this.primary).context;
            Object value = ((TaggedWrapper) this.secondary).get();
            return new ContextBinding(context, (ValueTriple) value);
         }
      }
   }

   /**
    * The position is never passed to primary, which is always asked with null. With no selection
    * (selected below zero), that list is returned unchanged. Otherwise, the entries collected from
    * the table for the position and the selected entry are combined with it through
    * CollectionUtils.plus.
    */
   @Override
   public List listCandidates(Integer position) {
      List candidates = ((CandidateSource) this.primary).listCandidates(null);
      CandidateTable table = (CandidateTable) this.secondary;
      int selected = table.selected;
      if (selected < 0) {
         return candidates;
      }
      return CollectionUtils.plus((Collection) CandidateQueries.collect(table, position, selected, table.entryAt(table.data, selected)), (Iterable) candidates);
   }

   @Override
   public boolean isAvailable() {
      return ((CandidateSource) this.primary).isAvailable();
   }

   /**
    * Progress updates are ignored.
    */
   @Override
   public void onProgress(int position, float fraction) {
   }

   /**
    * Appends one name=value entry for the kind 23 toString. The value goes through String.valueOf,
    * so null becomes "null". Example: add("size", 3) stores size=3, and the builder is sized
    * exactly 4 + 1 + 1.
    */
   public void add(String name, Object value) {
      int length = name.length();
      String text = String.valueOf(value);
      int textLength = text.length();
      String entry = StringJoins.concat(new StringBuilder(length + 1 + textLength), name, "=", text);
      ((ArrayList) this.primary).add(entry);
   }

   /**
    * Dispatches every pending node in depth order. The list in primary is sorted with
    * DepthComparator, copied into a reusable array kept in secondary, cleared, and then walked
    * from its last element back to its first.
    */
   public void sortAndDispatch() {
      FieldInfoArray pending = (FieldInfoArray) this.primary;
      DepthComparator comparator = DepthComparator.INSTANCE;
      Object[] items = pending.items;
      int size = pending.size;
      int i = 0;
      Arrays.sort(items, 0, size, comparator);
      int count = pending.size;
      Dispatcher[] cache = (Dispatcher[]) this.secondary;
      // The array is reused across calls and reallocated only when it is too small, with at least
      // 16 slots; for 20 pending nodes it grows to 20.
      if (cache == null || cache.length < count) {
         cache = new Dispatcher[Math.max(16, count)];
      }
      // secondary stays null while dispatch runs, so a nested call made during dispatch allocates
      // its own array instead of overwriting this one.
      this.secondary = null;
      for (; i < count; i++) {
         ((Object[]) cache)[i] = pending.items[i];
      }
      // Clearing the list before dispatch lets nodes queued by the callbacks collect in it for a
      // later pass.
      pending.clear();
      count--;
      for (; -1 < count; count--) {
         Dispatcher node = cache[count];
         node.getClass();
         // A node already handled by an ancestor's recursion has needsDispatch cleared and is
         // skipped here.
         if (node.needsDispatch) {
            dispatchRecursive(node);
         }
         // Each slot is nulled after use, so the reused array holds no nodes between calls.
         cache[count] = null;
      }
      this.secondary = cache;
   }

   /**
    * Marks the loader as not loading, with no ad and a false loaded state, then runs the failure
    * callback held in secondary.
    */
   @Override
   public void onAdFailedToLoad(LoadAdError error) {
      error.getClass();
      error.toString();
      AdLoader loader = (AdLoader) this.primary;
      loader.rewardedAd = null;
      loader.isLoading = false;
      loader.loadedState.setValue(Boolean.FALSE);
      ((TaskDispatcher2) this.secondary).invoke();
   }

   /**
    * Stores the loaded ad in the loader held in primary, ends loading and sets the loaded state to
    * true.
    */
   @Override
   public void onAdLoaded(Object loaded) {
      RewardedAd ad = (RewardedAd) loaded;
      ad.getClass();
      AdLoader loader = (AdLoader) this.primary;
      loader.rewardedAd = ad;
      loader.isLoading = false;
      loader.loadedState.setValue(Boolean.TRUE);
   }

   /**
    * Returns the serializer that the factory in primary makes for the contract's Java class,
    * computed once per class. Each result is wrapped in CachedValue, so a null serializer is
    * cached like any other.
    */
   public ClassSerializer lookupCached(CombinedContract contract) {
      switch (this.kind) {
         case 6: {
            // For kind 6, each class has a SoftSlot whose soft reference may be cleared by the
            // garbage collector, after which the value is rebuilt. The second read inside
            // synchronized (slot) keeps two threads from both building it.
            Object slotValue = ((PerClassCache) this.secondary).get(FontLoaderHelper.javaClassOf(contract));
            slotValue.getClass();
            SoftSlot slot = (SoftSlot) slotValue;
            Object hold = slot.ref.get();
            if (hold == null) {
               synchronized (slot) {
                  hold = slot.ref.get();
                  if (hold == null) {
                     hold = new CachedValue((ClassSerializer) ((ActionSuspendFunction) this.primary).invoke(contract));
                     slot.ref = new SoftReference<>(hold);
                  }
               }
            }

            return ((CachedValue) hold).value;
         }
         default: {
            // Other kinds use a ConcurrentHashMap, which cannot hold null values, so the wrapper
            // is needed here as well. Two threads may both compute a value; putIfAbsent keeps the
            // first one stored, and both callers return it.
            ConcurrentHashMap cache = (ConcurrentHashMap) this.secondary;
            Class type = FontLoaderHelper.javaClassOf(contract);
            Object cached = cache.get(type);
            if (cached == null) {
               cached = new CachedValue((ClassSerializer) ((ActionSuspendFunction) this.primary).invoke(contract));
               Object existing = cache.putIfAbsent(type, cached);
               if (existing != null) {
                  cached = existing;
               }
            }

            return ((CachedValue) cached).value;
         }
      }
   }

   /**
    * Resolves the no-backup path lazily, with a double-checked lock on this, and caches it in
    * primary. On first use, a same-named file left in the regular files directory is moved over.
    */
   public File persistenceFile() {
      if ((File) this.primary == null) {
         synchronized (this) {
            if ((File) this.primary == null) {
               // With persistence key K, the file is named PersistedInstallation.K.json.
               String name = "PersistedInstallation." + ((AppInfo) this.secondary).getPersistenceKey() + ".json";
               AppInfo app = (AppInfo) this.secondary;
               app.checkNotDeleted();
               File noBackupFilesDir = app.applicationContext.getNoBackupFilesDir();
               File file = new File(noBackupFilesDir, name);
               this.primary = file;
               // An existing no-backup file wins, and the old location is not checked.
               if (file.exists()) {
                  return (File) this.primary;
               }
               // move a file left in the backed-up directory
               AppInfo legacyApp = (AppInfo) this.secondary;
               legacyApp.checkNotDeleted();
               File filesDir = legacyApp.applicationContext.getFilesDir();
               File legacyFile = new File(filesDir, name);
               // When the move fails, this call returns the old file. primary already holds the
               // no-backup path, though, so later calls return that one.
               if (legacyFile.exists() && !legacyFile.renameTo((File) this.primary)) {
                  new IOException("Unable to move the file from back up to non back up directory");
                  return legacyFile;
               }
            }
         }
      }
      return (File) this.primary;
   }

   /**
    * Maps the slot key in secondary to its node, then to that node's state, and returns null when
    * no node is mapped.
    */
   public NodeState currentNode() {
      SubcompositionState state = (SubcompositionState) this.primary;
      Dispatcher node = (Dispatcher) state.slotNodes.get(this.secondary);
      if (node != null) {
         return (NodeState) state.nodeStates.get(node);
      }
      return null;
   }

   /**
    * Serializes the entry to JSON, storing registrationStatus as its ordinal, and writes it to a
    * temp file in the files directory. The temp file is then renamed onto persistenceFile, so the
    * target is replaced by one rename rather than rewritten in place. JSON and I/O errors,
    * including a failed rename, are caught and not passed on.
    */
   public void writePersistedInstallation(InstallationEntry entry) {
      try {
         JSONObject json = new JSONObject();
         json.put("Fid", entry.fid);
         json.put("Status", EnumCodes.ordinalOf(entry.registrationStatus));
         json.put("AuthToken", entry.authToken);
         json.put("RefreshToken", entry.refreshToken);
         json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
         json.put("ExpiresInSecs", entry.expiresInSecs);
         json.put("FisError", entry.fisError);
         AppInfo app = (AppInfo) this.secondary;
         app.checkNotDeleted();
         File tempFile = File.createTempFile("PersistedInstallation", "tmp", app.applicationContext.getFilesDir());
         FileOutputStream out = new FileOutputStream(tempFile);
         out.write(json.toString().getBytes("UTF-8"));
         out.close();
         if (!tempFile.renameTo(this.persistenceFile())) {
            throw new IOException("unable to rename the tmpfile to PersistedInstallation");
         }
      } catch (JSONException | IOException e) {
      }

   }

   /**
    * ContentCaptureSession needs API 29, so on older systems the result is null. The id is built
    * from the autofill id of the host view in secondary and the given virtual id.
    */
   public AutofillId newAutofillId(long virtualId) {
      if (Build.VERSION.SDK_INT >= 29) {
         return CaptureSessions.newAutofillId((ContentCaptureSession) this.primary, ((View) this.secondary).getAutofillId(), virtualId);
      }
      return null;
   }

   /**
    * Kind 15 returns the delegate's text, and kind 23 builds OwnerName{entry, entry}. With owner
    * class Foo and entries x=1 and y=2 the result is Foo{x=1, y=2}, and with no entries it is
    * Foo{}. Other kinds use Object.toString.
    */
   @Override
   public String toString() {
      switch (this.kind) {
         case 15:
            return ((FutureCallable) this.secondary).toString();
         case 23: {
            StringBuilder sb = new StringBuilder(100);
            sb.append(this.secondary.getClass().getSimpleName());
            sb.append('{');
            ArrayList entries = (ArrayList) this.primary;
            int size = entries.size();
            for (int i = 0; i < size; ++i) {
               sb.append((String) entries.get(i));
               if (i < size - 1) {
                  sb.append(", ");
               }
            }

            return sb.append('}').toString();
         }
         default:
            return super.toString();
      }
   }

   /**
    * Tears down an action mode in this order: it forwards the end to the wrapped callback, cancels
    * a pending popup show and fades the mode view out. It then clears actionMode, requests insets
    * again and refreshes the delegate's state.
    */
   public void onDestroyActionMode(ActionModeBase mode) {
      ActionModeCallbackAdapter adapter = (ActionModeCallbackAdapter) this.primary;
      ((ActionMode.Callback) adapter.callback).onDestroyActionMode(adapter.wrap(mode));
      WindowDelegate delegate = (WindowDelegate) this.secondary;
      if (delegate.actionModePopup != null) {
         delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
      }
      if (delegate.actionModeView != null) {
         // A running fade is cancelled before a new one starts, and the new one is stored so that
         // the next call can cancel it in turn; the AnimationEndListener handles completion.
         ViewAnimation running = delegate.fadeAnimation;
         if (running != null) {
            running.cancel();
         }
         ViewAnimation fade = ViewHelpers.animate(delegate.actionModeView);
         fade.alpha(0.0F);
         delegate.fadeAnimation = fade;
         fade.setListener(new AnimationEndListener(2, this));
      }
      delegate.actionMode = null;
      View subDecor = delegate.subDecor;
      WeakHashMap viewTags = ViewHelpers.viewTags;
      subDecor.requestApplyInsets();
      delegate.refreshState();
   }

   /**
    * Requests insets, then asks the wrapped callback with the wrapped mode and a wrapper menu.
    * Wrappers are cached per framework menu in the adapter's map, so repeated prepares reuse the
    * same wrapper. The menu must be a MenuModel for the cast to succeed.
    */
   public boolean onPrepareActionMode(ActionModeBase mode, Menu menu) {
      View subDecor = ((WindowDelegate) this.secondary).subDecor;
      WeakHashMap viewTags = ViewHelpers.viewTags;
      subDecor.requestApplyInsets();
      ActionModeCallbackAdapter adapter = (ActionModeCallbackAdapter) this.primary;
      ActionMode.Callback callback = (ActionMode.Callback) adapter.callback;
      WrappedActionMode wrappedMode = adapter.wrap(mode);
      MenuMap menus = (MenuMap) adapter.menus;
      Menu wrappedMenu = (Menu) menus.get(menu);
      if (wrappedMenu == null) {
         wrappedMenu = new WrappedMenu((Context) adapter.context, (MenuModel) menu);
         menus.put(menu, wrappedMenu);
      }
      return callback.onPrepareActionMode(wrappedMode, wrappedMenu);
   }

   /**
    * Reads the whole persisted file in 16 KB chunks and parses it. A missing, unreadable or
    * malformed file is treated as an empty object, so the fid, tokens and error become null, the
    * times 0 and the status index 0.
    */
   public InstallationEntry readPersistedInstallation() {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[16384];
      JSONObject json;
      try {
         try (FileInputStream in = new FileInputStream(this.persistenceFile())) {
            while (true) {
               int read = in.read(buffer, 0, 16384);
               if (read < 0) {
                  json = new JSONObject(out.toString());
                  break;
               }
               out.write(buffer, 0, read);
            }
         }
      } catch (IOException | JSONException e) {
         json = new JSONObject();
      }

      String fid = json.optString("Fid", null);
      int statusIndex = json.optInt("Status", 0);
      String authToken = json.optString("AuthToken", null);
      String refreshToken = json.optString("RefreshToken", null);
      long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
      long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
      String fisError = json.optString("FisError", null);
      int defaults = InstallationEntry.DEFAULTS;
      // bit 0: expiresInSecs set, bit 1: tokenCreationEpochInSecs set
      byte setFlags = (byte) ((byte) (0 | 2) | 1);
      // The stored index selects one of the five status values.
      int status = EnumCodes.statusValues(5)[statusIndex];
      // With a nonzero status, the entry is built from the fields read above; a zero status falls
      // through to NullChecks.throwNull.
      if (status != 0) {
         byte flags = (byte) ((byte) (setFlags | 2) | 1);
         if (flags == 3 && status != 0) {
            return new InstallationEntry(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
         }
         StringBuilder missing = new StringBuilder();
         if (status == 0) {
            missing.append(" registrationStatus");
         }
         if ((flags & 1) == 0) {
            missing.append(" expiresInSecs");
         }
         if ((flags & 2) == 0) {
            missing.append(" tokenCreationEpochInSecs");
         }
         ChaCha20Poly1305Handler.throwIllegalState(EnumCodes.join("Missing required properties:", missing));
         return null;
      }
      NullChecks.throwNull("Null registrationStatus");
      return null;
   }

   /**
    * Undoes acquireFidLock: it releases the lock in secondary, then closes the channel in primary,
    * and swallows any IOException.
    */
   public void releaseFidLock() {
      try {
         ((FileLock) this.secondary).release();
         ((FileChannel) this.primary).close();
      } catch (IOException e) {
      }

   }

   /**
    * Stores both slots as given, for any kind.
    */
   public ComponentHolder(int kind, Object primary, Object secondary, boolean flag) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Sets only kind, so both slots start null.
    */
   public ComponentHolder(int kind, boolean flag) {
      this.kind = kind;
   }

   /**
    * Kind 23 name=value builder: the owner in secondary supplies the class name for toString, and
    * primary is the list that add fills.
    */
   public ComponentHolder(Object owner) {
      this.kind = 23;
      this.secondary = owner;
      this.primary = new ArrayList<>();
   }

   /**
    * Takes secondary before primary, unlike the four-argument constructor.
    */
   public ComponentHolder(int kind, Object secondary, Object primary) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   /**
    * Kind 1 holds the file store in primary and the shared DEFAULT_LIMITS in secondary.
    */
   public ComponentHolder(FileStore fileStore) {
      this.kind = 1;
      this.primary = fileStore;
      this.secondary = DEFAULT_LIMITS;
   }

   /**
    * Kind 7 gets a ConcurrentHashMap cache and any other kind a PerClassCache, matching the
    * branches of lookupCached.
    */
   public ComponentHolder(int kind, ActionSuspendFunction factory) {
      this.kind = kind;
      switch (kind) {
         case 7:
            this.primary = factory;
            this.secondary = new ConcurrentHashMap<>();
            return;
         default:
            this.primary = factory;
            this.secondary = new PerClassCache();
            return;
      }
   }

   /**
    * Kind 17 reader for readChars. primary starts null, which means no held-back surrogate, and
    * getClass rejects a null source.
    */
   public ComponentHolder(ByteSource source) {
      this.kind = 17;
      source.getClass();
      this.secondary = source;
   }

   /**
    * Kind 26: primary stays null until persistenceFile resolves the path.
    */
   public ComponentHolder(AppInfo app) {
      this.kind = 26;
      this.secondary = app;
   }

   /**
    * Kind 19: primary extracts keys for areEquivalent and removeStaleEntries, and secondary is a
    * fresh counter for this holder alone.
    */
   public ComponentHolder(KeyExtractor extractor) {
      this.kind = 19;
      this.primary = extractor;
      ObjectCounter empty = CounterDefaults.EMPTY;
      this.secondary = new ObjectCounter();
   }

   /**
    * Kind 14 attaches a text watcher to the field and installs an editable factory shared by all
    * such holders.
    */
   public ComponentHolder(EditText editText) {
      this.kind = 14;
      this.primary = editText;
      TextChangeWatcher watcher = new TextChangeWatcher(editText);
      this.secondary = watcher;
      editText.addTextChangedListener(watcher);
      // The factory is created once, behind a double-checked lock. The DynamicLayout$ChangeWatcher
      // class is looked up without initializing it, and a failed lookup leaves watcherClass unset.
      if (WatcherEditableFactory.instance == null) {
         Object lock = WatcherEditableFactory.LOCK;
         synchronized (lock) {
            if (WatcherEditableFactory.instance == null) {
               WatcherEditableFactory factory = new WatcherEditableFactory();
               try {
                  WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                        WatcherEditableFactory.class.getClassLoader());
               } catch (Throwable e) {
               }
               WatcherEditableFactory.instance = factory;
            }
         }
      }
      editText.setEditableFactory(WatcherEditableFactory.instance);
   }

   /**
    * Kind 3 holds the target in secondary and an adapter over it in primary.
    */
   public ComponentHolder(AdapterTarget target) {
      this.kind = 3;
      this.secondary = target;
      this.primary = new TargetAdapter(target);
   }

   /**
    * Kind 2 ad callback: the loader goes in primary and the failure callback in secondary.
    */
   public ComponentHolder(AdLoader loader, String adUnit, TaskDispatcher2 onFailure) {
      this.kind = 2;
      this.primary = loader;
      this.secondary = onFailure;
   }

   /**
    * Kind 5 holds the same text view in both slots.
    */
   public ComponentHolder(AppCompatTextView textView) {
      this.kind = 5;
      this.secondary = textView;
      this.primary = textView;
   }
}
