/*
 * Bundles many unrelated roles into one class. The `kind` field selects the role, and the untyped
 * slots `first` and `second` hold that role's state. Each constructor fills the slots for one
 * role, and each interface method or helper casts them back to the types it expects. Calling a
 * method on an instance built for a different role therefore fails at its first cast. The roles
 * include an AES-CMAC function, a write-to-temp-then-rename file writer, WorkManager preference
 * access and schema upgrades, a command-dispatch table for an interpreter, ViewPager inset
 * handling, measurement trigger callbacks, and the app list behind per-app access control.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.os.Bundle
import android.os.RemoteException
import android.util.SparseIntArray
import android.view.View
import android.view.WindowInsetsAnimation
import android.view.autofill.AutofillManager

import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzoh
import com.google.common.util.concurrent.ListenableFuture
import com.priteza.tempovpn.R
import com.priteza.tempovpn.service.model.AccessControlMode
import com.priteza.tempovpn.service.store.ServiceStore

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.TreeMap

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class TypedHolder : ValueMapper, RemoteCall, Transformer, MacFunction, StreamOpener, ScopeBinder, Named,
  QueryArguments, ValueProvider, InsetsListener, CompletionListener, ResultCallback, Operation, AsyncCall {

  /**
   * Role selector. Only the constructors and toString branch on it; no other method checks it
   * before casting the slots.
   */
  @JvmField
  val kind: Int

  /**
   * Primary slot. Its runtime type depends on the constructor: for example a Rect for kind 10, a
   * SecretKeySpec for kind 2, and the command-name map for kind 15.
   */
  @JvmField
  var first: Any? = null

  /**
   * Secondary slot. It is usually fixed at construction, but getAutofillManager writes its lazily
   * fetched manager back into it.
   */
  @JvmField
  var second: Any? = null

  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      // Kind 14 puts an empty SparseIntArray in first and the shared availability instance in
      // second.
      14 -> {
        val availability = ApiAvailability.instance
        val sparseIntArray = SparseIntArray()
        first = sparseIntArray
        second = availability
      }

      15 -> {
        // The map must be in first before any register call below, because register writes each
        // group into first.
        val map = HashMap<String, Any?>()
        first = map
        // Evaluator 6 is never registered under a name. evaluate falls back to it for any call
        // name missing from the map.
        val td = CommandEvaluator(6)
        second = td

        // Each group is stored under the code string of every command it lists. If a code appeared
        // in two groups, the group registered later would replace the earlier one, because
        // register simply overwrites the map entry.
        val addLogicalOperatorsMap = CommandEvaluator(0)
        addLogicalOperatorsMap.commands.add(Command.BITWISE_AND)
        addLogicalOperatorsMap.commands.add(Command.BITWISE_LEFT_SHIFT)
        addLogicalOperatorsMap.commands.add(Command.BITWISE_NOT)
        addLogicalOperatorsMap.commands.add(Command.BITWISE_OR)
        addLogicalOperatorsMap.commands.add(Command.BITWISE_RIGHT_SHIFT)
        addLogicalOperatorsMap.commands.add(Command.BITWISE_UNSIGNED_RIGHT_SHIFT)
        addLogicalOperatorsMap.commands.add(Command.BITWISE_XOR)
        this.register(addLogicalOperatorsMap)
        val addRelationalOperatorsMap = CommandEvaluator(1)
        addRelationalOperatorsMap.commands.add(Command.EQUALS)
        addRelationalOperatorsMap.commands.add(Command.GREATER_THAN)
        addRelationalOperatorsMap.commands.add(Command.GREATER_THAN_EQUALS)
        addRelationalOperatorsMap.commands.add(Command.IDENTITY_EQUALS)
        addRelationalOperatorsMap.commands.add(Command.IDENTITY_NOT_EQUALS)
        addRelationalOperatorsMap.commands.add(Command.LESS_THAN)
        addRelationalOperatorsMap.commands.add(Command.LESS_THAN_EQUALS)
        addRelationalOperatorsMap.commands.add(Command.NOT_EQUALS)
        this.register(addRelationalOperatorsMap)
        val addControlOperatorMap = CommandEvaluator(2)
        addControlOperatorMap.commands.add(Command.APPLY)
        addControlOperatorMap.commands.add(Command.BLOCK)
        addControlOperatorMap.commands.add(Command.BREAK)
        addControlOperatorMap.commands.add(Command.CASE)
        addControlOperatorMap.commands.add(Command.DEFAULT)
        addControlOperatorMap.commands.add(Command.CONTINUE)
        addControlOperatorMap.commands.add(Command.DEFINE_FUNCTION)
        addControlOperatorMap.commands.add(Command.FN)
        addControlOperatorMap.commands.add(Command.IF)
        addControlOperatorMap.commands.add(Command.QUOTE)
        addControlOperatorMap.commands.add(Command.RETURN)
        addControlOperatorMap.commands.add(Command.SWITCH)
        addControlOperatorMap.commands.add(Command.TERNARY)
        this.register(addControlOperatorMap)
        val addBooleanOperatorsMap = CommandEvaluator(3)
        addBooleanOperatorsMap.commands.add(Command.AND)
        addBooleanOperatorsMap.commands.add(Command.NOT)
        addBooleanOperatorsMap.commands.add(Command.OR)
        this.register(addBooleanOperatorsMap)
        val addLoopOperatorMap = CommandEvaluator(4)
        addLoopOperatorMap.commands.add(Command.FOR_IN)
        addLoopOperatorMap.commands.add(Command.FOR_IN_CONST)
        addLoopOperatorMap.commands.add(Command.FOR_IN_LET)
        addLoopOperatorMap.commands.add(Command.FOR_LET)
        addLoopOperatorMap.commands.add(Command.FOR_OF)
        addLoopOperatorMap.commands.add(Command.FOR_OF_CONST)
        addLoopOperatorMap.commands.add(Command.FOR_OF_LET)
        addLoopOperatorMap.commands.add(Command.WHILE)
        this.register(addLoopOperatorMap)
        val addMathOperatorsMap = CommandEvaluator(5)
        addMathOperatorsMap.commands.add(Command.ADD)
        addMathOperatorsMap.commands.add(Command.DIVIDE)
        addMathOperatorsMap.commands.add(Command.MODULUS)
        addMathOperatorsMap.commands.add(Command.MULTIPLY)
        addMathOperatorsMap.commands.add(Command.NEGATE)
        addMathOperatorsMap.commands.add(Command.POST_DECREMENT)
        addMathOperatorsMap.commands.add(Command.POST_INCREMENT)
        addMathOperatorsMap.commands.add(Command.PRE_DECREMENT)
        addMathOperatorsMap.commands.add(Command.PRE_INCREMENT)
        addMathOperatorsMap.commands.add(Command.SUBTRACT)
        this.register(addMathOperatorsMap)
        val addPrecedentOperatorsMap = CommandEvaluator(7)
        addPrecedentOperatorsMap.commands.add(Command.ASSIGN)
        addPrecedentOperatorsMap.commands.add(Command.CONST)
        addPrecedentOperatorsMap.commands.add(Command.CREATE_ARRAY)
        addPrecedentOperatorsMap.commands.add(Command.CREATE_OBJECT)
        addPrecedentOperatorsMap.commands.add(Command.EXPRESSION_LIST)
        addPrecedentOperatorsMap.commands.add(Command.GET)
        addPrecedentOperatorsMap.commands.add(Command.GET_INDEX)
        addPrecedentOperatorsMap.commands.add(Command.GET_PROPERTY)
        addPrecedentOperatorsMap.commands.add(Command.NULL)
        addPrecedentOperatorsMap.commands.add(Command.SET_PROPERTY)
        addPrecedentOperatorsMap.commands.add(Command.TYPEOF)
        addPrecedentOperatorsMap.commands.add(Command.UNDEFINED)
        addPrecedentOperatorsMap.commands.add(Command.VAR)
        this.register(addPrecedentOperatorsMap)
      }

      else -> {
        // Every kind other than 14 and 15 gets the same pair of tables, sized 17 and 16.
        first = IndexTable(17)
        second = LookupTable(16)
      }
    }
  }

  constructor(
    kind: Int,
    first: Any?,
    second: Any?,
  ) {
    // Stores both values as given, with no type or null checks; the casts in the methods do the
    // checking later.
    this.kind = kind
    this.first = first
    this.second = second
  }

  /** Same as the three-argument constructor, but with the two values in swapped slots. */
  constructor(
    kind: Int,
    second: Any?,
    first: Any?,
    @Suppress("UNUSED_PARAMETER") swapped: Boolean,
  ) {
    // The Boolean only makes this overload's signature distinct from the three-argument
    // constructor; its value is never read.
    this.kind = kind
    this.second = second
    this.first = first
  }

  /**
   * second stays null. bindTo treats a null second as "no arguments", and getAutofillManager
   * treats it as "manager not fetched yet".
   */
  constructor(kind: Int, first: Any?) {
    this.kind = kind
    this.first = first
  }

  constructor(context: Context) {
    // Kind 8 keeps the Resources and the package name that owns a known string resource. getString
    // then looks up other strings by name inside that same package.
    kind = 8
    ArgumentChecks.checkNotNull(context)
    val resources: Resources = context.resources
    this.first = resources
    this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
  }

  constructor(sdk: AppMeasurementSdk, sink: EventSink) {
    // Kind 17 keeps the event sink in second and an empty HashSet in first. It also registers a
    // listener that wraps this holder with the measurement SDK.
    kind = 17
    this.second = sink
    sdk.registerOnMeasurementEventListener(MeasurementEventListener(0, this))
    this.first = HashSet<Any?>()
  }

  constructor(registrar: Registrar, registration: Registration) {
    kind = 21
    // A null registrar fails here at once; registration is stored without a check and may be null.
    Objects.requireNonNull(registrar)
    this.second = registrar
    this.first = registration
  }

  constructor(application: Application) {
    // Kind 3 serves per-app access control. loadApps reads the Application, and setPackageSelected
    // writes through the ServiceStore built from it.
    kind = 3
    this.first = application
    this.second = ServiceStore(application)
  }

  constructor(database: WorkDatabase_Impl, kind: Int) {
    this.kind = kind
    // Kind 12 gets an inserter built with mode 3, and every other kind gets mode 1.
    // insertPreference uses whichever inserter is in second.
    when (kind) {
      12 -> {
        this.first = database
        this.second = EntityInserter(database, 3)
      }

      else -> {
        this.first = database
        this.second = EntityInserter(database, 1)
      }
    }
  }

  constructor(
    key: ByteArray,
    provider: Provider,
  ) {
    kind = 2
    // When the compatibility check fails, construction ends with an exception, so no holder of
    // kind 2 exists in that mode. The key length is not checked here; Mac.init in compute rejects
    // an unusable key.
    if (!CommonUtils.isFipsCompatible(1)) {
      SecurityErrors.fail("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available")
      throw NullPointerException()
    }
    first = SecretKeySpec(key, "AES")
    second = provider
  }

  constructor(bounds: WindowInsetsAnimation.Bounds) {
    // Converts both platform bounds up front, so toString can print them without touching the
    // platform object again.
    kind = 11
    this.first = InsetsValue.fromPlatform(bounds.lowerBound)
    this.second = InsetsValue.fromPlatform(bounds.upperBound)
  }

  constructor(pager: ViewPager) {
    // The Rect is a scratch buffer reused by every onApplyWindowInsets call, so calls on one
    // holder must not overlap.
    kind = 10
    this.second = pager
    this.first = Rect()
  }

  override fun toString(): String {
    return when (kind) {
      11 -> "Bounds{lower=$first upper=$second}"
      23 -> {
        // Kind 23 describes itself by the wrapped call in second. Every other kind except 11 uses
        // the default Object text.
        val callable = second as AsyncCall
        "propagating=[$callable]"
      }
      else -> super.toString()
    }
  }

  override fun apply(value: Any?): Any? {
    // Delegates to the function in second and returns its result unchanged.
    return (second as UnaryFunction).invoke(value)
  }

  override fun accept(client: Any?, completion: Any?) {
    // Builds one remote call. The binder callback completes the task source when the reply
    // arrives. Then come the package name from first, a literal 0, the name array from second, and
    // a null byte array, sent with transaction code 1. The write order is the call's layout, so
    // adding or reordering writes changes what the remote end reads.
    val taskSource = completion as TaskSource
    val apiClient = client as RemoteApiClient
    val callback = TaskResultCallback(taskSource)
    val service = apiClient.service as RemoteServiceProxy
    val names = second as Array<String>?
    val packageName = first as String?
    val parcel = service.obtainParcel()
    ParcelWriter.writeBinder(parcel, callback)
    parcel.writeString(packageName)
    parcel.writeInt(0)
    parcel.writeStringArray(names)
    parcel.writeByteArray(null)
    service.transact(parcel, 1)
  }

  override fun transform(context: CallContext, value: Any?): Any? {
    // Delegates to the two-argument function in first, passing the call context through.
    return (first as BinaryFunction).invoke(context, value)
  }

  @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
  override fun compute(data: ByteArray, outputLength: Int): ByteArray {
    // An AES-CMAC tag is 16 bytes, so at most 16 can be returned. With outputLength 10, the first
    // 10 bytes of the tag are returned. With 16, the tag array itself is returned without copying.
    // A value of 0 gives an empty array, and a negative value reaches Arrays.copyOf, which throws
    // NegativeArraySizeException.
    if (outputLength <= 16) {
      // A new Mac is created and keyed on every call, so no Mac state is shared between calls.
      val mac = Mac.getInstance("AESCMAC", second as Provider)
      mac.init(first as SecretKeySpec)
      val doFinal: ByteArray = mac.doFinal(data)
      return if (outputLength == doFinal.size) {
        doFinal
      } else Arrays.copyOf(doFinal, outputLength)
    }
    throw InvalidAlgorithmParameterException("outputLength must not be larger than 16")
  }

  override fun call(): ListenableFuture<*> {
    val span = first as TraceSpan
    val state = Tracing.currentState()
    // Makes the span current for the duration of the call and keeps the previous state so it can
    // be restored.
    val previous = Tracing.swap(state, span)
    val callable = second as AsyncCall
    val future = try {
      callable.call()
    } catch (e: Throwable) {
      // On failure the throwable is annotated and rethrown, and the finally block restores the
      // previous trace state first. The success path restores it at the next step, so the span
      // never stays current after call returns.
      try {
        TraceErrors.annotate(e)
        throw e
      } finally {
        Tracing.swap(state, previous)
      }
    }
    Tracing.swap(state, previous)
    return future
  }

  /** Writes to a temporary sibling file first and renames it onto the target afterwards. */
  @Throws(IOException::class)
  override fun open(context: OpenContext): Any? {
    val target = context.uri
    val pid = android.os.Process.myPid()
    val threadId = Thread.currentThread().id
    val now = System.currentTimeMillis()
    val sequence = TempFiles.counter.getAndIncrement()
    // The capacity is only a sizing hint. Here 15 covers the 14-character ".mobstore_tmp-" prefix
    // plus the dash after the pid, and the two 1s cover the other dashes. For example, target path
    // /d/f with pid 12, thread 3, time 1000 and sequence 0 gives /d/f.mobstore_tmp-12-3-1000-0.
    // Together, the pid, thread, clock and counter keep concurrent writers from sharing a
    // temporary name.
    val suffix = StringBuilder(
        pid.toString().length + 15 + threadId.toString().length + 1 + now.toString().length + 1 +
            sequence.toString().length)
        .append(".mobstore_tmp-")
        .append(pid)
        .append("-")
        .append(threadId)
        .append("-")
        .append(now)
        .append("-")
        .append(sequence)
        .toString()
    val tempUri = target.buildUpon().path(target.path.toString() + suffix).build()
    val backend = context.backend
    // Only the first element of the wrapped stream list is written to. When sync holders are
    // present, they are attached to the whole list before any bytes are written.
    val streams = context.wrapOutput(backend.openForWrite(tempUri))
    val syncs = second as Array<MergedHolder>?
    if (syncs != null) {
      syncs[0].attach(streams)
    }
    try {
      val stream = streams[0] as OutputStream?
      try {
        (first as StreamWriter).writeTo(stream)
        // second is read again after writing. When sync holders exist, the outer stream is flushed
        // and the underlying descriptor is synced before close, so the bytes reach storage before
        // the rename. A holder without a syncable stream aborts the write with an exception.
        val syncs1 = second as Array<MergedHolder>?
        if (syncs1 != null) {
          val sync = syncs1[0]
          if (sync.secondary as SyncableStream? == null) {
            throw StorageOperationException("Cannot sync underlying stream")
          }
          (sync.primary as OutputStream).flush()
          (sync.secondary as SyncableStream).fileStream.fd.sync()
        }
      } catch (e: Throwable) {
        // Closes the stream on a failed write. A failure in close is attached to the original
        // error as suppressed, so the first cause is the one reported.
        if (stream != null) {
          try {
            stream.close()
          } catch (e1: Throwable) {
            e.addSuppressed(e1)
          }
        }
        throw e
      }
      // Closing after a successful write is inside the outer try, so a failing close also deletes
      // the temporary file.
      stream!!.close()
    } catch (e: Exception) {
      try {
        // Cleanup tolerates a temporary file that was never created. IOExceptions are rethrown as
        // they are, and any other Exception is wrapped in an IOException.
        backend.deleteFile(tempUri)
      } catch (ignored: FileNotFoundException) {
      }
      if (e is IOException) {
        throw e
      }
      throw IOException(e)
    }
    // The target is touched only after the temporary file has been fully written and closed.
    backend.rename(tempUri, target)
    return null
  }

  override fun bind(value: Value): Scope {
    // Binds the value in a new child scope under the variable name held in second; the parent
    // scope in first is left unchanged.
    val scope = (first as Scope).createChild()
    scope.setVariable(second as String?, value)
    return scope
  }

  override fun name(): String? {
    return first as String?
  }

  override fun bindTo(statement: SqlStatement) {
    // No argument array means nothing is bound.
    if (second == null) {
      return
    }
    val bindArgs = second as Array<Any?>
    val length = bindArgs.size
    var i = 0
    while (i < length) {
      val arg = bindArgs[i]
      // The index is incremented before binding, so positions are 1-based. For example, ["a", 5,
      // null] binds the string at 1, the long 5 at 2 and null at 3.
      ++i
      if (arg == null) {
        statement.bindNull(i)
      } else if (arg is ByteArray) {
        statement.bindBlob(arg, i)
      } else if (arg is Float) {
        statement.bindDouble(arg.toDouble(), i)
      } else if (arg is Double) {
        statement.bindDouble(arg, i)
      } else if (arg is Long) {
        statement.bindLong(i, arg)
      } else if (arg is Int) {
        statement.bindLong(i, arg.toLong())
      } else if (arg is Short) {
        statement.bindLong(i, arg.toLong())
      } else if (arg is Byte) {
        statement.bindLong(i, arg.toLong())
      } else if (arg is String) {
        statement.bindString(i, arg)
      } else if (arg is Boolean) {
        statement.bindLong(i, if (arg) 1L else 0L)
      } else {
        throw IllegalArgumentException(
            "Cannot bind $arg at index $i" + " Supported types: null, byte[], float," + " double, long, int, short, byte," + " string")
      }
    }
  }

  override fun get(): Any {
    // Both providers are asked at call time, so each get builds a new ComposedService from
    // whatever instances they return then.
    val component = (first as InstanceProvider).get() as ServiceComponent
    val component1 = (second as InstanceProvider).get() as ServiceComponent
    return ComposedService(component, component1)
  }

  override fun onApplyWindowInsets(view: View, insets: WindowInsetsState): WindowInsetsState {
    val pager = second as ViewPager
    // The pager's own default handling runs first. If that consumes the insets, the children are
    // never dispatched to.
    val applied = ViewInsets.onApplyWindowInsets(view, insets)
    if (applied.impl.isConsumed()) {
      return applied
    }
    // The rect starts from the full insets, and each child receives the same unreduced insets. For
    // example, with left 24 and children reporting 24 and 0, the left inset passed on becomes 0.
    val rect = first as Rect
    rect.left = applied.leftInset()
    rect.top = applied.topInset()
    rect.right = applied.rightInset()
    rect.bottom = applied.bottomInset()
    val childCount = pager.childCount
    for (i in 0 until childCount) {
      // Each child may consume part of the insets; keep the smallest value per side.
      val childInsets = ViewInsets.dispatchApplyWindowInsets(pager.getChildAt(i), applied)
      rect.left = Math.min(childInsets.leftInset(), rect.left)
      rect.top = Math.min(childInsets.topInset(), rect.top)
      rect.right = Math.min(childInsets.rightInset(), rect.right)
      rect.bottom = Math.min(childInsets.bottomInset(), rect.bottom)
    }
    return applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom)
  }

  fun getLongValue(key: String): Long? {
    val database = first as WorkDatabase_Impl
    // Acquires a statement with one argument slot, which is filled at position 1 with the key.
    val query = BoundQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
    query.bindString(1, key)
    database.assertNotSuspendingTransaction()
    var result: Long? = null
    val cursor = database.query(query, null)
    try {
      // Returns null both when no row matches and when the stored value is SQL NULL. The cursor is
      // closed before the statement is released back.
      if (cursor.moveToFirst() && !cursor.isNull(0)) {
        result = cursor.getLong(0)
      }
      return result
    } finally {
      cursor.close()
      query.release()
    }
  }

  fun getAutofillManager(): AutofillManager? {
    val cached = second as AutofillManager?
    if (cached == null) {
      val systemService = (first as Context).getSystemService(AutofillManager::class.java)
      if (systemService != null) {
        second = systemService
        return systemService
      }
      StateErrors.fail("Could not locate AutofillManager from context")
      return null
    }
    return cached
  }

  fun getString(name: String?): String? {
    val packageName = second as String?
    val resources = first as Resources
    val identifier = resources.getIdentifier(name, "string", packageName)
    // An identifier of 0 means no string of that name exists in the package, and null is returned.
    if (identifier == 0) {
      return null
    }
    return resources.getString(identifier)
  }

  fun insertPreference(preference: PreferenceEntry) {
    val database = first as WorkDatabase_Impl
    // The transaction is marked successful only after the insert returns. If the insert throws,
    // endTransaction in the finally block rolls the insert back.
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      (second as EntityInserter).insert(preference)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }

  fun interceptEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long) {
    // A RemoteException from the interceptor is caught and, when a runtime is available, logged on
    // the error channel; it is never rethrown to the caller.
    try {
      (first as EventInterceptorProxy).interceptEvent(origin, name, params, timestamp)
    } catch (e: RemoteException) {
      val runtime = (second as AppMeasurementDynamiteService).a
      if (runtime != null) {
        val log = runtime.log
        MeasurementRuntime.requireInitialized(log)
        log.errorChannel.log("Event interceptor threw exception", e)
      }
    }
  }

  suspend fun loadApps(): List<AppEntry> {
    val application = first as Application
    val packageManager = application.packageManager
    val packageName = application.packageName
    // The installed-package query runs on the IO dispatcher, and this app's own package is left
    // out of the list.
    val apps = withContext(Dispatchers.IO) {
      packageManager.getInstalledApplications(0).filter { it.packageName != packageName }
    }
    // The selected set is the first value emitted by the settings flow, read once per call rather
    // than observed.
    val selected = MappedFlow(4, AccessControlSettings.dataStore().data).first() as Set<*>
    return apps
        .map { info ->
          AppEntry(
              Objects.requireNonNull(info.packageName),
              packageManager.getApplicationLabel(info).toString(),
              selected.contains(info.packageName),
              (info.flags and 1) != 0)
        }
        .sortedWith(AppEntryComparator(9))
  }

  override fun onComplete(task: TaskResult) {
    ((second as MergedHolder)
        .secondary as MutableMap<Any?, Any?>)
        .remove(first as TaskSource)
  }

  override fun onFailure(t: Throwable) {
    val frontend = second as MeasurementFrontend
    frontend.checkOnWorkerThread()
    val runtime = frontend.runtime as MeasurementRuntime
    // The trigger goes back into the pending list, and the in-progress flag is cleared so it can
    // be registered again.
    frontend.registeringTrigger = false
    frontend.pendingTriggers().add(first as zzoh)
    val limit = MeasurementFlags.triggerBackoffLimit.get(null) as Int
    // The backoff doubles after each scheduled retry until it passes the limit. With a limit of 8,
    // failures schedule retries after 1, 2, 4 and 8 seconds. The next failure finds 16 > 8, resets
    // the backoff to 1 and schedules nothing.
    if (frontend.triggerBackoff > limit) {
      frontend.triggerBackoff = 1
      val log = runtime.log
      MeasurementRuntime.requireInitialized(log)
      log.errorChannel.log(
          "registerTriggerAsync failed. May try later. App ID, throwable",
          MeasurementLog.param(runtime.appIdentity().getAppId()),
          MeasurementLog.param(t.toString()))
      return
    }
    val log = runtime.log
    MeasurementRuntime.requireInitialized(log)
    log.errorChannel.log(
        "registerTriggerAsync failed. App ID, delay in seconds, throwable",
        MeasurementLog.param(runtime.appIdentity().getAppId()),
        MeasurementLog.param(frontend.triggerBackoff.toString()),
        MeasurementLog.param(t.toString()))
    val intervalSeconds = frontend.triggerBackoff
    // The retry task is created once and then reused for every later retry on this frontend.
    if (frontend.retryTask == null) {
      frontend.retryTask = DelayedTask(frontend, runtime, 1)
    }
    frontend.retryTask.schedule(intervalSeconds * 1000L)
    val current = frontend.triggerBackoff
    frontend.triggerBackoff = current + current // doubles the retry delay
  }

  override fun onSuccess(result: Any?) {
    val frontend = second as MeasurementFrontend
    frontend.checkOnWorkerThread()
    val runtime = frontend.runtime as MeasurementRuntime
    val prefs = runtime.prefs
    MeasurementRuntime.requireReady(prefs)
    // Records this trigger in the persisted sparse array. The whole array is then rewritten, not
    // just the new entry.
    val sparseArray = prefs.triggerTimestamps()
    val trigger = first as zzoh
    sparseArray.put(trigger.h, trigger.g)
    val prefs1 = runtime.prefs
    MeasurementRuntime.requireReady(prefs1)
    // Copies the sparse array into two parallel arrays, where index i holds the i-th key and its
    // value. Each value must be a Long, or the cast fails.
    val iArr = IntArray(sparseArray.size())
    val jArr = LongArray(sparseArray.size())
    var i = 0
    while (i < sparseArray.size()) {
      iArr[i] = sparseArray.keyAt(i)
      jArr[i] = sparseArray.valueAt(i) as Long
      i++
    }
    val bundle = Bundle()
    bundle.putIntArray("uriSources", iArr)
    bundle.putLongArray("uriTimestamps", jArr)
    prefs1.triggerUris.put(bundle)
    // Success clears the in-progress flag, resets the backoff to 1 and moves on to the next
    // pending trigger.
    frontend.registeringTrigger = false
    frontend.triggerBackoff = 1
    val log = runtime.log
    MeasurementRuntime.requireInitialized(log)
    log.infoChannel.log("Successfully registered trigger URI", trigger.f)
    frontend.registerNextTrigger()
  }

  fun notifyViewVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
    // Throws if the manager could not be obtained, because getAutofillManager returns null in that
    // case.
    getAutofillManager()!!.notifyViewVisibilityChanged(view, virtualId, isVisible)
  }

  fun onUpgrade(db: SqlDatabase, oldVersion: Int, newVersion: Int) {
    val configuration = first as DbConfiguration?
    if (configuration != null) {
      val registry = configuration.migrationContainer
      val path: List<*>?
      if (oldVersion != newVersion) {
        val upgrade = newVersion > oldVersion
        val steps = ArrayList<Any?>()
        var complete = true
        var current = oldVersion
        while (if (upgrade) current < newVersion else current > newVersion) {
          val targets = (registry.migrations as HashMap<Int, TreeMap<Int, Any?>>)[current]
          var found = false
          if (targets != null) {
            // Upgrades take the furthest reachable step, downgrades the nearest.
            val keys = if (upgrade) targets.descendingKeySet() else targets.keys
            for (target in keys) {
              if (if (upgrade) target <= newVersion && target > current else target >= newVersion && target < current) {
                steps.add(targets[target])
                found = true
                current = target
                break
              }
            }
          }
          if (!found) {
            complete = false
            break
          }
        }
        path = if (complete) steps else null
      } else {
        path = Collections.EMPTY_LIST
      }
      if (path != null) {
        val triggers = ArrayList<String>()
        // Trigger names are collected and the cursor is closed before any trigger is dropped. Only
        // triggers with the FTS content-sync prefix are removed before the migrations run.
        val cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")
        try {
          while (cursor.moveToNext()) {
            triggers.add(cursor.getString(0))
          }
        } finally {
          cursor.close()
        }
        for (trigger in triggers) {
          if (trigger.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS $trigger")
          }
        }
        for (migration in path) {
          (migration as DbMigration).migrate(db)
        }
        // After the migrations, the schema is validated. Only a valid schema gets the identity row
        // written; an invalid one ends in the failure handler.
        val check = WorkSchemaHelper.validateSchema(db)
        if (check.isValid) {
          updateIdentity(db)
          return
        }
        Failures.failWith("Migration didn't properly handle: ", check.message)
        return
      }
    }
    // Reached when there is no configuration or no complete migration path. Destructive recreation
    // is allowed for a downgrade with downgrade destruction enabled, or whenever migrations are
    // not required.
    val configuration1 = first as DbConfiguration?
    if (configuration1 != null &&
        (oldVersion > newVersion && configuration1.allowDowngradeDestruction || !configuration1.requireMigration)) {
      // Drops every table of the schema and recreates them empty, so all stored rows are lost.
      db.execSQL("DROP TABLE IF EXISTS `Dependency`")
      db.execSQL("DROP TABLE IF EXISTS `WorkSpec`")
      db.execSQL("DROP TABLE IF EXISTS `WorkTag`")
      db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`")
      db.execSQL("DROP TABLE IF EXISTS `WorkName`")
      db.execSQL("DROP TABLE IF EXISTS `WorkProgress`")
      db.execSQL("DROP TABLE IF EXISTS `Preference`")
      WorkSchemaHelper.createTables(db)
      return
    }
    // With no path and no destructive fallback allowed, the upgrade ends in the failure handler
    // with both versions in the message.
    StateErrors.fail(CommonUtils.concat("A migration from ", oldVersion, " to ", newVersion,
        " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods."))
  }

  suspend fun setPackageSelected(packageName: String, selected: Boolean): Any? {
    val store = second as ServiceStore
    // Updates the persisted selection and the service store's package set to match. Either way,
    // the mode is set to DenySelected, and the result of saving the settings is returned.
    AccessControlSettings.updateSelection(packageName, selected)
    store.accessControlPackages = if (selected) {
      store.accessControlPackages + packageName
    } else {
      store.accessControlPackages - packageName
    }
    store.accessControlMode = AccessControlMode.DenySelected
    return AccessControlSettings.save()
  }

  suspend fun setPackagesSelected(packages: List<*>, selected: Boolean) {
    // Packages are processed one at a time, and each save completes before the next package
    // starts. Every element must be a String, or the cast fails.
    for (packageName in packages) {
      setPackageSelected(packageName as String, selected)
    }
  }

  fun updateIdentity(database: DatabaseHandle) {
    val db = database as SqlDatabase
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE with a fixed id keeps a single identity row and overwrites it on each
    // call.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
  }

  fun register(evaluator: CommandEvaluator) {
    val commands = evaluator.commands
    val size = commands.size
    var i = 0
    // Each command's code string maps to this evaluator, replacing any evaluator already stored
    // under that code.
    while (i < size) {
      val command = commands[i] as Command
      i++
      (first as HashMap<String, Any?>)[command.code.toString()] = evaluator
    }
  }

  fun evaluate(scope: Scope, value: Value): Value {
    InterpreterChecks.checkNotNull(scope)
    if (value is FunctionCall) {
      val arguments = value.arguments
      val name = value.name
      val evaluators = first as HashMap<*, *>
      // A call whose name is the code string of, say, Command.ADD goes to the math group,
      // evaluator 5. Any unregistered name goes to evaluator 6 in second. Values that are not
      // function calls are returned unchanged.
      val evaluator = if (evaluators.containsKey(name)) evaluators[name] as CommandEvaluator else second as CommandEvaluator
      return evaluator.evaluate(name, scope, arguments)
    }
    return value
  }

  companion object {

    @JvmStatic
    fun deleteDatabaseFile(dir: String) {
      // In-memory databases (":memory:", in any letter case) and blank paths have no file and are
      // skipped. Any error while deleting is ignored.
      if (!dir.equals(":memory:", ignoreCase = true)) {
        if (dir.trim { it <= ' ' }.isNotEmpty()) {
          val databaseFile = File(dir)

          try {
            SQLiteDatabase.deleteDatabase(databaseFile)
          } catch (ignored: Exception) {
            // We can't do much in this case.
          }
        }
      }
    }
  }
}
