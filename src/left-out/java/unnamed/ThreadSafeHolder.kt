/*
 * Packs many unrelated helpers into one class whose untyped state field is chosen by the
 * constructor and by kind. Each method casts state to the single type it needs, so a method works
 * only on an instance built for it and otherwise fails with ClassCastException. The Int
 * constructor builds state for several kinds, while the other constructors take a protobuf output,
 * arc keyframes, an EditText or any supplied value. The methods cover quoted and escaped text and
 * number writing into a segment buffer, canvas and magnifier helpers that use floats packed into
 * longs, a DataStore state flow, thread-local maps, window insets for an action mode bar, ad
 * callbacks and a preference counter. The companion parses a dotted version string, resolves HTTP
 * flags and reads lazy item content outside snapshot observation.
 */
package unnamed

import android.graphics.Rect
import android.graphics.Region
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Magnifier
import androidx.appcompat.widget.ActionBarContextView
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase
import com.google.android.libraries.ads.mobile.sdk.common.Ad
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.util.Collections
import java.util.StringTokenizer

open class ThreadSafeHolder : NativeAdLoaderCallback, JsonStringWriter, PopupPositioner, ThreadContextMap,
    AnalyticsEventListener, ResultCallback, ValueProvider, InsetsListener, ValueHolder {
    /**
     * Records which kind of state this instance holds; get() wraps state only when this is 16.
     */
    @JvmField
    val kind: Int

    @JvmField
    var state: Any? = null

    /**
     * Any kind not listed falls to the protobuf info factory branch; kind 15 leaves state null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                val version = SchemaRegistry.VERSION
                val sources = arrayOf<SchemaSource>(SchemaSources.DEFAULT, INDEXED_SOURCE)
                val composite = CompositeSchemaSource(5, sources)
                state = composite
            }

            3 -> state = NodeProviderWrapper(this)
            7 -> {
                ThreadLocal<Any?>()
                state = MapThreadLocal()
            }

            12 -> state = MutableStateFlow<StoreState>(UninitializedState.INSTANCE)
            15 -> {
            }

            17 -> {
                state = ArrayList<Any?>()
                HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }

            // Access order true makes iteration run from the least to the most recently accessed
            // entry.
            22 -> state =
                LinkedHashMap<Any?, Any?>(
                    0,
                    0.75f,
                    true
                )

            // SupervisorJob keeps one failing child coroutine from cancelling the scope or its
            // other children; work runs on the IO dispatcher.
            23 -> state = CoroutineScope(
                Dispatchers.IO +
                        SupervisorJob()
            )

            28 -> state = androidx.compose.runtime.d.j(false)
            29 -> {
                state = Region()
            }

            else -> {
                val registry = EmptyRegistry.INSTANCE
                var factory: InfoFactory
                // The descriptor-based factory is looked up by reflection, so its absence is not
                // fatal: any exception, including a missing class, falls back to FALLBACK_FACTORY,
                // which sits after the generated factory in the composite.
                try {
                    factory = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as InfoFactory
                } catch (e: Exception) {
                    factory = FALLBACK_FACTORY
                }
                val factories = arrayOf<InfoFactory>(GeneratedInfoFactory.SHARED, factory)
                val composite = CompositeInfoFactory()
                composite.factories = factories
                val utf8: Charset = ProtoChecks.UTF_8
                state = composite
            }
        }
    }

    /**
     * Pointing the output's writer back at this holder lets writeMessage hand this holder to the
     * schema as the writer.
     */
    constructor(output: CodedOutput) {
        kind = 9
        ProtoChecks.checkNotNull("output", output)
        state = output
        output.writer = this
    }

    /**
     * Builds one row of ArcSegment per keyframe interval. Interval i runs from times[i] to
     * times[i+1] and from points[i] to points[i+1], so points needs times.size entries and modes
     * needs at least times.size - 1. Each point array holds x,y pairs with one segment per pair,
     * so a point of 4 values gives segments on indices (0,1) and (2,3).
     */
    constructor(modes: IntArray, times: FloatArray, points: Array<FloatArray>) {
        kind = 6
        val count = times.size - 1
        val arcs = arrayOfNulls<Array<ArcSegment?>>(count)
        var lastMode = 1
        var mode = 1
        var index = 0
        while (index < count) {
            // 3 flips between the two directions, 0, 4 and 5 keep their own mode
            when (modes[index]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }

                2 -> {
                    lastMode = 2
                    mode = lastMode
                }

                3 -> {
                    // lastMode starts at 1, so modes 3, 3, 3 give 2, 1, 2; modes 1 and 2 also
                    // reset the value that the next 3 flips from.
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }

                4 -> mode = 4
                5 -> mode = 5
            }
            val start = points[index]
            val next = index + 1
            val end = points[next]
            val startTime = times[index]
            val endTime = times[next]
            val half = start.size / 2
            val segmentCount = start.size % 2 + half
            val segments = arrayOfNulls<ArcSegment>(segmentCount)
            for (segment in 0 until segmentCount) {
                val xIndex = segment * 2
                val yIndex = xIndex + 1
                segments[segment] = ArcSegment(
                    mode, startTime, endTime,
                    start[xIndex], start[yIndex], end[xIndex], end[yIndex]
                )
            }
            arcs[index] = segments
            index = next
        }
        state = arcs
    }

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        state = value
    }

    constructor(editText: EditText) {
        kind = 14
        state = EditTextHelper(editText)
    }

    fun setRegion(bounds: IntBounds) {
        (state as Region).set(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    fun translate(dx: Float, dy: Float) {
        (state as DrawContext).getCanvas().translate(dx, dy)
    }

    /**
     * A compare-and-set loop that installs newState unless the current value should win: a
     * DataState whose version is at least newState's, or a FinalState. ReadFailedState and the
     * uninitialized value are always replaced. Each continue jumps to the while test with next
     * equal to current, so the no-op CAS ends the loop when nothing changed concurrently and
     * retries otherwise. For example, current version 3 against new version 3 keeps current, while
     * new version 4 replaces it.
     */
    fun tryUpdate(newState: StoreState) {
        val flow = state as MutableStateFlow<StoreState>
        var current: StoreState
        var next: StoreState
        do {
            val value = flow.value
            current = value
            next = value
            if (next !is ReadFailedState && !Checks.areEqual(next, UninitializedState.INSTANCE)) {
                if (next !is DataState) {
                    if (next is FinalState) {
                        continue
                    }
                    if (next is UnexpectedState) {
                        Errors.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        return
                    }
                    WhenErrors.noBranchMatched()
                    return
                }
                if (newState.version <= next.version) {
                    continue
                }
            }
            next = newState
        } while (!flow.compareAndSet(current, next))
    }

    /**
     * Each position is two floats packed into a long, x in the high 32 bits and y in the low 32
     * bits, read back with Float.fromBits.
     */
    fun showMagnifier(
        sourceCenter: Long, offset: Long) {
        (state as Magnifier).show(
            Float.fromBits((sourceCenter shr 32).toInt()),
            Float.fromBits((sourceCenter and 4294967295L).toInt())
        )
    }

    /**
     * Writes the message as a protobuf group: a start-group tag (wire type 3), then the fields
     * through the schema, then an end-group tag (wire type 4) with the same field number.
     */
    @Throws(OutputException::class)
    fun writeMessage(
        fieldNumber: Int, value: Any?, schema: MessageSchema) {
        val output = state as CodedOutput
        val message = value as MessageBase?
        output.writeTag(fieldNumber, 3)
        schema.writeTo(message, output.writer)
        output.writeTag(fieldNumber, 4)
    }

    override fun appendChar(
        c: Char) {
        Utf8Writer.writeChar(state as SegmentBuffer, c.code)
    }

    /**
     * The offset and both sizes pack x in the high 32 bits and y in the low 32 bits. x is clamped
     * using the layout direction, y is always clamped as left-to-right, and the two results are
     * repacked the same way.
     */
    override fun calculatePosition(
        anchorBounds: IntBounds,
        windowSize: Long,
        layoutDirection: LayoutDir,
        popupSize: Long
    ): Long {
        val offset = ((state as ValueProducer).invoke() as PackedOffset).packed
        val x = PopupMath.clampPosition(
            anchorBounds.left + (offset shr 32).toInt(),
            (popupSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == LayoutDir.Ltr
        )
        return PopupMath.clampPosition(
            anchorBounds.top + (offset and 4294967295L).toInt(),
            (popupSize and 4294967295L).toInt(),
            (windowSize and 4294967295L).toInt(),
            true
        ).toLong() and 4294967295L or (x.toLong() shl 32)
    }

    /**
     * Wraps the text in double quotes (character code 34) and copies each unescaped run in one
     * call. When a character has a table entry, the run before it is flushed, the replacement is
     * written and start moves past it. For example, for length 5 with an escape at position 2, it
     * writes 0..2, then the escape, then 3..5.
     */
    override fun writeEscapedString(
        text: String) {
        val buffer = state as SegmentBuffer
        Utf8Writer.writeChar(buffer, 34)
        val length = text.length
        var start = 0
        for (position in 0 until length) {
            val ch = text[position]
            val escapes = EscapeTable.ESCAPES
            if (ch.code < escapes.size && escapes[ch.code] != null) {
                Utf8Writer.writeSubstring(buffer, text, start, position)
                val escaped = escapes[ch.code]
                Utf8Writer.writeSubstring(buffer, escaped, 0, escaped.length)
                start = position + 1
            }
        }
        Utf8Writer.writeSubstring(buffer, text, start, text.length)
        Utf8Writer.writeChar(buffer, 34)
    }

    override fun writeRaw(
        text: String) {
        Utf8Writer.writeSubstring(state as SegmentBuffer, text, 0, text.length)
    }

    /**
     * Affects only the calling thread's map, and the thread-local entry is removed too, so
     * getThreadMap then returns null on that thread.
     */
    override fun clear() {
        val local: ThreadLocal<*> = state as MapThreadLocal
        val map = local.get() as MutableMap<*, *>?
        if (map != null) {
            map.clear()
            local.remove()
        }
    }

    fun onEvent(virtualViewId: Int, info: NodeInfoWrapper?, extraDataKey: String?, arguments: Bundle?) {}

    override fun logClxEvent(bundle: Bundle) {
        val bridge = (state as AnalyticsBridge) as AnalyticsBridgeImpl
        // Nothing is logged when the clx origin or the _ae event is blocked.
        if (!EventFilters.BLOCKED_ORIGINS.contains("clx") && !EventFilters.BLOCKED_EVENTS.contains("_ae")) {
            val reservedParams = EventFilters.RESERVED_PARAMS
            val size = reservedParams.size
            var index = 0
            var containsKey: Boolean
            // the event is logged only when none of the reserved parameters is present
            do {
                if (index >= size) {
                    bundle.putLong("_r", 1L)
                    bridge.measurement.logEvent("clx", "_ae", bundle)
                    return
                }
                containsKey = bundle.containsKey(reservedParams[index] as String)
                index++
            } while (!containsKey)
        }
    }

    override fun setResult(code: Int, data: Any?) {
        if (code == 6 || code == 7 || code == 8) {
            val error = data as Throwable?
        }
        (state as ProfileInstallReceiver).resultCode =
            code
    }

    /**
     * Kind 16 returns a new ServiceWrapper around the held instance on each call; every other kind
     * returns state itself.
     */
    override fun get(): Any? {
        when (kind) {
            16 -> {
                val instance = (state as InstanceHolder).instance as ServiceInstance
                return ServiceWrapper(instance)
            }

            else -> return state
        }
    }

    fun findFragment(virtualViewId: Int): NodeInfoWrapper? {
        return null
    }

    /**
     * Adjusts the action mode bar's margins and padding for window insets and may consume the top
     * inset before passing the insets on to the view's default handling.
     */
    override fun applyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        val originalTop = insets.insetTop()
        val delegate = state as AppCompatDelegateCore
        var newTop = insets.insetTop()
        val actionModeView: View? = delegate.actionModeView
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
            val shown = delegate.actionModeView.isShown
            var changed = 0
            // Only a visible bar gets new margins and padding; the two rectangles are allocated
            // once and then reused on the delegate.
            if (shown) {
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = Rect()
                    delegate.tempRect2 = Rect()
                }
                val rect = delegate.tempRect1
                val fitRect = delegate.tempRect2
                rect.set(insets.insetLeft(), insets.insetTop(), insets.insetRight(), insets.insetBottom())
                val systemInsets = insets.impl.getInsets(2)
                val subDecor = delegate.subDecor
                val sdk = Build.VERSION.SDK_INT
                changed = 1
                if (sdk >= 29) {
                    ViewInsetsApi29.computeSystemWindowInsets(rect, fitRect, subDecor)
                } else {
                    // The fetched flag is set before the lookup, so a missing method is searched
                    // for only once; later calls then find a null method and leave fitRect
                    // untouched.
                    if (!ViewReflection.fitWindowsMethodFetched) {
                        ViewReflection.fitWindowsMethodFetched = true
                        try {
                            ViewReflection.fitWindowsMethod = View::class.java
                                .getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            if (!ViewReflection.fitWindowsMethod.isAccessible) {
                                ViewReflection.fitWindowsMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                        }
                    }
                    val method: Method? = ViewReflection.fitWindowsMethod
                    if (method != null) {
                        try {
                            method.invoke(subDecor, rect, fitRect)
                        } catch (e: Exception) {
                        }
                    }
                }
                val left = fitRect.left
                val top = fitRect.top
                val right = fitRect.right
                val bottom = fitRect.bottom
                // Each margin is how far a system inset exceeds the part the sub-decor fits,
                // floored at zero: a system top of 24 against a fitted top of 24 gives 0, and a
                // left of 10 against 0 gives 10.
                val margins = InsetValues.of(
                    Math.max(0, systemInsets.left - left), Math.max(0, systemInsets.top - top),
                    Math.max(0, systemInsets.right - right), Math.max(0, systemInsets.bottom - bottom)
                )
                val rightMargin = margins.right
                val leftMargin = layoutParams.leftMargin
                val newLeftMargin = margins.left
                // changed is cleared when both horizontal margins already match, so layoutParams
                // is reassigned only on a real change.
                if (leftMargin == newLeftMargin && layoutParams.rightMargin == rightMargin) {
                    changed = 0
                } else {
                    layoutParams.leftMargin = newLeftMargin
                    layoutParams.rightMargin = rightMargin
                }
                val contextView: ActionBarContextView = delegate.actionModeView
                val paddingLeft = rect.left - newLeftMargin
                val paddingTop = rect.top
                val paddingRight = rect.right - rightMargin
                contextView.u = paddingLeft
                contextView.v = paddingTop
                contextView.w = paddingRight
                contextView.k()
                // Outside overlay mode, the bar consumes a positive top inset, so the view
                // receives a top inset of 0.
                if (!delegate.overlayActionMode && rect.top > 0) {
                    newTop = 0
                }
            }
            if (changed != 0) {
                delegate.actionModeView.layoutParams = layoutParams
            }
        }
        // A new insets object is built only when the top changed; otherwise the incoming one is
        // passed on unchanged.
        return ViewInsetsCompat.onApplyWindowInsets(
            view,
            if (originalTop != newTop) insets.replaceInsets(insets.insetLeft(), newTop, insets.insetRight(), insets.insetBottom()) else insets
        )
    }

    fun writeByte2(value: Byte) {
        (state as Parcel).writeByte(value)
    }

    fun writeFloat2(
        value: Float) {
        (state as Parcel).writeFloat(value)
    }

    /**
     * Writes a type byte first: 1 or 2 for the two recognised type values and 0 otherwise. The
     * float value follows whenever the type bits are not zero.
     */
    fun writeSparseLong(
        textUnit: Long) {
        val type = TextUnitBits.typeOf(textUnit)
        val unspecified = TextUnitTypes.isSame(type, 0L)
        var code = 0
        if (!unspecified) {
            if (TextUnitTypes.isSame(type, 4294967296L)) {
                code = 1
            } else if (TextUnitTypes.isSame(type, 8589934592L)) {
                code = 2
            }
        }
        writeByte2(code.toByte())
        if (!TextUnitTypes.isSame(TextUnitBits.typeOf(textUnit), 0L)) {
            writeFloat2(TextUnitBits.valueOf(textUnit))
        }
    }

    /**
     * Stores a copy so later changes to the caller's map do not reach this thread's context;
     * HashMap's copy constructor throws on a null map.
     */
    override fun setThreadMap(
        map: Map<Any?, Any?>?) {
        val copy = HashMap<Any?, Any?>(map)
        (state as MapThreadLocal).set(copy)
    }

    /**
     * Returns a copy, or null when the calling thread has no map.
     */
    override fun getThreadMap(): Map<Any?, Any?>? {
        val map = (state as MapThreadLocal).get() as Map<*, *>?
        if (map != null) {
            return HashMap<Any?, Any?>(map)
        }
        return null
    }

    fun getCallback(focus: Int): NodeInfoWrapper? {
        return null
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        (state as NativeAdManager).isLoading = false
        adError.toString()
    }

    /**
     * The previous ad is destroyed before it is replaced, and the new one is then published
     * through adState.
     */
    override fun onNativeAdLoaded(
        nativeAd: NativeAd) {
        val manager = state as NativeAdManager
        manager.isLoading = false
        val previous: Ad? = manager.currentAd
        if (previous != null) {
            previous.destroy()
        }
        manager.currentAd = nativeAd
        manager.adState.value = nativeAd
    }

    fun getState(): StoreState {
        return (state as MutableStateFlow<*>).value as StoreState
    }

    /**
     * The emptiness check runs before locking; the copy is taken while holding the list's own
     * monitor, so callers get a snapshot they can iterate freely.
     */
    fun snapshotList(): List<*> {
        if ((state as ArrayList<*>).isEmpty()) {
            return Collections.EMPTY_LIST
        }
        synchronized(state as ArrayList<*>) {
            return ArrayList<Any?>(state as ArrayList<*>)
        }
    }

    /**
     * Packs the width into the high 32 bits and the height into the low 32 bits: width 300 and
     * height 200 give (300 shl 32) or 200.
     */
    fun getSize(): Long {
        val magnifier =
            (state as Magnifier)
        return magnifier.width.toLong() shl 32 or
                (magnifier.height.toLong() and 4294967295L)
    }

    /**
     * Shrinks the drawing size by the padding and moves the origin to the padded corner. A 100 by
     * 50 size with left 10, top 2, right 5 and bottom 3 becomes 85 by 45, and the canvas is
     * translated by (10, 2). A negative width or height goes to ArgumentChecks.fail.
     */
    fun setSizeWithPadding(
        left: Float, top: Float, right: Float, bottom: Float) {
        val context = state as DrawContext
        val canvas = context.getCanvas()
        val width = Float.fromBits((context.getSize() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((context.getSize() and 4294967295L).toInt()) - (bottom + top)
        val widthBits = width.toRawBits().toLong()
        val size = height.toRawBits().toLong() and 4294967295L or (widthBits shl 32)
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f)
            || !(Float.fromBits((size and 4294967295L).toInt()) >= 0.0f)
        ) {
            ArgumentChecks.fail("Width and height must be greater than or equal to zero")
        }
        context.setSize(size)
        canvas.translate(left, top)
    }

    /**
     * Reads and bumps a stored counter inside one transaction and returns the value from before
     * the bump. A missing key counts as 0, and Int.MAX_VALUE wraps to 0. For example, a stored 5
     * returns 5 and saves 6.
     */
    fun incrementPreference(
        key: String): Int {
        val database =
            (state as WorkDatabase)
        database.beginTransaction()
        var current = 0
        try {
            val stored = (database.preferenceDao() as PreferenceDaoImpl).getLongValue(key)
            val reset = 0
            current = if (stored != null) stored.toInt() else 0
            val next = if (current != Int.MAX_VALUE) current + 1 else reset
            val dao = database.preferenceDao()
            val entry = PreferenceEntry(next, key)
            (dao as PreferenceDaoImpl).insertPreference(entry)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        return current
    }

    fun onCommand(
        virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Writes the value as decimal ASCII straight into one writable segment. The digit count comes
     * from comparisons, and one extra byte is reserved for a minus sign. Digits are filled from
     * the last position back down to index negative, then 45 ('-') goes at the front. For -123 the
     * length is 4, positions 3, 2 and 1 get 3, 2 and 1, and position 0 gets the sign.
     */
    override fun writeLong(
        value: Long) {
        val buffer = state as SegmentBuffer
        val digits = DigitTable.DIGITS
        var remaining = value
        if (remaining == 0L) {
            // 48 is the ASCII code of the digit 0.
            buffer.writeByte(48.toByte())
            return
        }
        var negative = 0
        var length: Int
        if (remaining < 0L) {
            remaining = -remaining
            // only Long.MIN_VALUE stays negative after negation
            if (remaining < 0L) {
                Utf8Writer.writeSubstring(buffer, "-9223372036854775808", 0, 20)
                return
            }
            negative = 1
        }
        // number of decimal digits
        length = when {
            remaining < 10L -> 1
            remaining < 100L -> 2
            remaining < 1000L -> 3
            remaining < 10000L -> 4
            remaining < 100000L -> 5
            remaining < 1000000L -> 6
            remaining < 10000000L -> 7
            remaining < 100000000L -> 8
            remaining < 1000000000L -> 9
            remaining < 10000000000L -> 10
            remaining < 100000000000L -> 11
            remaining < 1000000000000L -> 12
            remaining < 10000000000000L -> 13
            remaining < 100000000000000L -> 14
            remaining < 1000000000000000L -> 15
            remaining < 10000000000000000L -> 16
            remaining < 100000000000000000L -> 17
            remaining < 1000000000000000000L -> 18
            else -> 19
        }
        if (negative != 0) {
            length++
        }
        val segment = buffer.writableSegment(length)
        val data = segment.data
        var position = length - 1
        if (negative <= position) {
            while (true) {
                val digit = (remaining % 10L).toInt().toByte()
                val character = DigitTable.DIGITS[digit.toInt()]
                data[segment.limit + position] = character
                remaining /= 10L
                if (position == negative) {
                    break
                }
                position--
            }
        }
        if (negative != 0) {
            data[segment.limit] = 45
        }
        segment.limit += length
        buffer.size += length.toLong()
    }

    /**
     * Rotating between a translate to the pivot and a translate back turns the drawing about the
     * pivot rather than the origin; the pivot is packed with x high and y low.
     */
    fun rotateAround(degrees: Float, pivot: Long) {
        val canvas = (state as DrawContext).getCanvas()
        val xBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(xBits)
        val yBits = (pivot and 4294967295L).toInt()
        canvas.translate(pivotX, Float.fromBits(yBits))
        canvas.rotate(degrees)
        canvas.translate(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    /**
     * Uses the same translate, transform and translate-back pattern, scaling about the pivot.
     */
    fun scaleAround(
        scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (state as DrawContext).getCanvas()
        val xBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(xBits)
        val yBits = (pivot and 4294967295L).toInt()
        canvas.translate(pivotX, Float.fromBits(yBits))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    companion object {
        @JvmField
        val FALLBACK_FACTORY = GeneratedInfoFactory(1)

        @JvmField
        val INDEXED_SOURCE = IndexedSchemaSource(10)

        /**
         * Splits on dots into integers, so 1.2.3 gives [1, 2, 3]. StringTokenizer skips empty
         * tokens, so 1..2 gives [1, 2]. An empty string or a non-numeric part surfaces as an
         * IllegalArgumentException that carries the version and the cause.
         */
        @JvmStatic
        fun parseVersion(version: String): IntArray {
            try {
                if (version.isEmpty()) {
                    throw IllegalArgumentException(
                        "Version string is empty"
                    )
                }
                val tokenizer =
                    StringTokenizer(version, ".")
                val parts =
                    IntArray(tokenizer.countTokens())
                for (i in parts.indices) {
                    parts[i] = tokenizer.nextToken().toInt()
                }
                return parts
            } catch (e: RuntimeException) {
                throw IllegalArgumentException(
                    "Unable to parse HTTP flags version string: `$version`",
                    e
                )
            }
        }

        /**
         * Validates the version, then checks every flag. A flag whose value collection is empty
         * passes, while any flag with a value ends in an IllegalArgumentException naming its key.
         * The returned holder has kind 27 and wraps the resolved map.
         */
        @JvmStatic
        fun resolveFlags(config: HttpFlagsConfig, version: String, strictMode: Boolean): ThreadSafeHolder {
            Tracing.beginSection("Cronet ResolvedFlags#resolve")
            val holder: ThreadSafeHolder
            try {
                parseVersion(version)
                val resolved = HashMap<Any?, Any?>()
                for (entry in Collections.unmodifiableMap(config.flags).entries) {
                    try {
                        val iterator = (entry.value as HttpFlag).values.iterator()
                        if (iterator.hasNext()) {
                            if (iterator.next() != null) {
                                throw ClassCastException()
                            }
                            if (!strictMode) {
                                throw NullPointerException()
                            }
                            throw NullPointerException()
                        }
                    } catch (e: RuntimeException) {
                        throw IllegalArgumentException("Unable to resolve HTTP flag `" + (entry.key as String) + "`", e)
                    }
                }
                holder = ThreadSafeHolder(
                    27,
                    resolved
                )
            } catch (e: Throwable) {
                // If anything throws, the trace section is still ended, and a failure while ending
                // it is added as suppressed to the original error.
                try {
                    Trace.endSection()
                } catch (e1: Throwable) {
                    e.addSuppressed(e1)
                }
                throw e
            }
            Trace.endSection()
            return holder
        }

        /**
         * Reads the content state with the current snapshot made non-observable, so this read
         * registers no dependency, and restores the snapshot in finally. It then returns cached
         * content for the index, created on demand from the snapshot's key map.
         */
        @JvmStatic
        fun resolveAt(holder: ThreadSafeHolder, index: Int): ItemContent {
            val itemsState = holder.state as LazyItemsState
            val snapshot = Snapshots.currentSnapshot()
            val observer = if (snapshot != null) snapshot.readObserver() else null
            val previous = Snapshots.makeCurrentNonObservable(snapshot)
            val value: ItemsSnapshot
            try {
                value = (itemsState.contentState as ObservableState).value as ItemsSnapshot
            } finally {
                Snapshots.restoreNonObservable(snapshot, previous, observer)
            }
            return itemsState.contentCache.getOrCreate(
                index, value.keyIndexMap, itemsState.owner,
                ItemContentProvider(index, value)
            )
        }
    }
}
