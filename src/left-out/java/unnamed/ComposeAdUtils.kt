/*
 * Provides shared static helpers for a Compose UI that shows native and banner ads, plus abstract
 * hooks for building typefaces. The helpers fall into a few groups. Accessibility helpers derive
 * state text and "unlabelled" checks from semantics nodes. Snapshot-list helpers run optimistic
 * compare-and-set writes, guarded by stateListLock. Parcel writers emit length-prefixed fields,
 * pairing beginVariableSizeField with finishVariableSizeField. Composable functions build ad
 * containers, loading dots and an indicator card. populateNativeAdView styles and fills an
 * inflated native ad view. Icon builders construct a vector once and cache it in a companion
 * field, so later calls reuse the same instance.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.common.Image
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.priteza.tempovpn.R
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

/**
 * Subclasses supply the typeface factories below; every other member lives in the companion object
 * and is called statically.
 */
abstract class ComposeAdUtils {

    init {
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * Builds a Typeface from one family entry; implementations may return null when no typeface
     * can be produced.
     */
    abstract fun createFromFamilyEntry(context: Context, request: FontFamilyEntry, resources: Resources, value: Int): Typeface?

    open fun createFromFontInfoWithFallback(context: Context, entries: List<*>, style: Int): Typeface? {
        // The base version always throws IllegalStateException, so callers must reach an override;
        // the message limits that use to API 29 and above.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    abstract fun createFromFontInfo(context: Context, entries: Array<FontInfo>, style: Int): Typeface?

    abstract fun createFromResourceFile(context: Context, resources: Resources, id: Int, name: String): Typeface?

    companion object {
        // @Volatile makes a write from one thread visible to readers on other threads without a
        // lock; cachedFontTwo below behaves the same way.
        @Volatile
        @JvmField
        var cachedFontOne: FontCacheEntry? = null

        @Volatile
        @JvmField
        var cachedFontTwo: FontCacheEntry? = null

        // Filled lazily by arrowForwardIconVector and returned as-is on later calls.
        @JvmField
        var arrowForwardIcon: VectorIcon? = null

        // Filled lazily by speedIconVector and returned as-is on later calls.
        @JvmField
        var speedIcon: VectorIcon? = null

        @JvmField
        val defaultPlaceholderSpecA: StoredComposableLambda =
            StoredComposableLambda(false, -1571120048, FirstPlaceholderContent())

        @JvmField
        val defaultPlaceholderSpecB: StoredComposableLambda =
            StoredComposableLambda(false, -1455401925, SecondPlaceholderContent(0))

        // A density of 1 and a font scale of 1, so one unit equals one pixel.
        @JvmField
        val unitSize: ScaleDensity = ScaleDensity(1.0f, 1.0f)

        @JvmField
        val emptyStackTrace: Array<StackTraceElement> = emptyArray()

        // Held by mutateStateList and tryWriteRecord so that a record's modification counter and
        // item list are read and replaced together.
        @JvmField
        val stateListLock: Any = Any()

        @JvmField
        val lruCache: BoundedCache = BoundedCache(25)

        @JvmField
        val initLock: Any = Any()

        // Builds the spoken state text for a semantics node. An explicit state description wins.
        // Otherwise the toggle, selected and progress properties are checked in that order, and
        // each fills the result only if it is still null. Editable nodes are then handled on their
        // own. Returns null when nothing applies.
        @JvmStatic
        fun getStateDescriptionText(
            node: A11yNode,
            resources: Resources
        ): String? {
            val config = node.config
            val parent = node.config
            // Starts from the node's explicit state description; every later branch checks result
            // == null so that it never overrides this.
            var result: Any? = config.properties.getOrNull(A11yProperties.stateDescription)
            val properties = parent.properties
            val explicitToggle = properties.getOrNull(A11yProperties.toggleableState) as ToggleValue?
            val range = properties.getOrNull(A11yProperties.role) as RoleValue?
            if (explicitToggle != null) {
                // Ordinal 0 gives the "on" text and ordinal 1 the "off" text, but only when the
                // role code is 2. Ordinal 2 gives the indeterminate text whatever the role. Any
                // other ordinal aborts through the no-branch failure.
                when (explicitToggle.ordinal) {
                    0 -> {
                        if (range != null && range.code == 2 && result == null) {
                            result = resources.getString(R.string.state_on)
                        }
                    }
                    1 -> {
                        if (range != null && range.code == 2 && result == null) {
                            result = resources.getString(R.string.state_off)
                        }
                    }
                    // The indeterminate text ignores the role, unlike the on and off branches
                    // above.
                    2 -> {
                        if (result == null) {
                            result = resources.getString(R.string.indeterminate)
                        }
                    }
                    else -> {
                        WhenFailures.noBranchMatched()
                        return null
                    }
                }
            }
            // Selection text is skipped when the role code is 4, and also when an earlier step
            // already set a result.
            val selected = properties.getOrNull(A11yProperties.selected) as Boolean?
            if (selected != null) {
                val isSelected: Boolean = selected
                if ((range == null || range.code != 4) && result == null) {
                    if (isSelected) {
                        result = resources.getString(R.string.selected)
                    } else {
                        result = resources.getString(R.string.not_selected)
                    }
                }
            }
            val progressType = properties.getOrNull(A11yProperties.progressRangeInfo) as ProgressInfo?
            if (progressType != null) {
                // The indeterminate progress value is compared by identity against its shared
                // instance. Any other progress value is reported as a percentage.
                if (progressType !== ProgressInfo.indeterminate) {
                    if (result == null) {
                        val valueRange = progressType.range
                        // The percentage comes from the position of current within the range. For
                        // example, a range of 0..10 with current 2.5 gives width 10, fraction
                        // 0.25, and the argument 25. A zero-width range is reported as 0 rather
                        // than dividing by zero, and the fraction is clamped to 0..1.
                        val width = valueRange.endInclusive - valueRange.start
                        val fraction = if (width == 0f) 0f else ((progressType.current - valueRange.start) / width).coerceIn(0f, 1f)
                        result = resources.getString(R.string.template_percent, (fraction * 100).roundToInt())
                    }
                } else if (result == null) {
                    result = resources.getString(R.string.in_progress)
                }
            }
            // For editable text fields the answer is decided only by whether the field is empty.
            // Any text chosen above is replaced, either by the empty-state string or by null.
            if (properties.contains(A11yProperties.editableText)) {
                var emptyState: String? = null
                // The node is rebuilt in unmerged form so that only the field's own content
                // description, text and editable text are inspected, not those merged in from
                // children.
                val descendant = A11yNode(
                    node.semanticsModifier,
                    true,
                    node.layoutNode, parent
                ).unmergedConfig().properties
                val contentDescription = descendant.getOrNull(A11yProperties.contentDescription) as Collection<*>?
                if (contentDescription == null || contentDescription.isEmpty()) {
                    val textList = descendant.getOrNull(A11yProperties.text) as Collection<*>?
                    if (textList == null || textList.isEmpty()) {
                        val editableText = descendant.getOrNull(A11yProperties.editableText) as CharSequence?
                        if (editableText == null || editableText.length == 0) {
                            emptyState = resources.getString(R.string.state_empty)
                        }
                    }
                }
                result = emptyState
            }
            return result as String?
        }

        // Returns the node's editable text when it is present; otherwise returns the first entry
        // of its text list. Returns null if neither exists.
        @JvmStatic
        fun getFirstTextValue(node: A11yNode): StyledText? {
            val editable = node.config.properties.getOrNull(A11yProperties.editableText) as StyledText?
            var first: StyledText? = null
            val textList = node.config.properties.getOrNull(A11yProperties.text) as List<*>?
            if (textList != null) {
                first = ListUtils.firstOrNull(textList) as StyledText?
            }
            if (editable == null) {
                return first
            }
            return editable
        }

        // Returns the view's real parent when it is attached. If there is none, returns the
        // ViewParent stored under the disjoint-parent tag. Any other tag value yields null.
        @JvmStatic
        fun getDisjointViewParent(view: View): ViewParent? {
            val parent = view.parent
            if (parent != null) return parent
            val fallback = view.getTag(R.id.view_tree_disjoint_parent)
            return if (fallback is ViewParent) fallback else null
        }

        // Gets the list's state record that may be written in the current snapshot, starting from
        // the list's first record.
        @JvmStatic
        fun writableStateRecord(list: SnapshotStateList<*>): StateListRecord {
            val firstRecord = list.a
            return SnapshotOps.writableRecord(firstRecord, list) as StateListRecord
        }

        // Builds the 24×24 "Filled.Speed" vector icon on first use and caches it in speedIcon. The
        // check and the store use no lock, so concurrent first calls may each build an icon, and
        // the last store wins.
        @JvmStatic
        fun speedIconVector(): VectorIcon {
            val cached = speedIcon
            if (cached != null) {
                return cached
            }
            val builder = VectorIconBuilder("Filled.Speed", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = VectorDefaults.defaultFillType
            val fill = SolidFill(ColorValues.black)
            val path = PathCommands(20)
            val nodes = path.nodes as ArrayList<Any?>
            path.moveTo(20.38f, 8.57f)
            path.lineToRelative(-1.23f, 1.85f)
            path.arcToRelative(8.0f, 8.0f, -0.22f, 7.58f, true)
            path.lineTo(5.07f, 18.0f)
            // Arc segments are appended straight to the builder's node list, between the builder's
            // own commands. Because nodes is the same list, their order within the path is kept.
            nodes.add(ArcSegment(8.0f, 8.0f, 0.0f, false, true, 15.58f, 6.85f))
            path.lineToRelative(1.85f, -1.23f)
            nodes.add(ArcSegment(10.0f, 10.0f, 0.0f, false, false, 3.35f, 19.0f))
            path.arcToRelative(2.0f, 2.0f, 1.72f, 1.0f, false)
            path.horizontalLineToRelative(13.85f)
            path.arcToRelative(2.0f, 2.0f, 1.74f, -1.0f, false)
            path.arcToRelative(10.0f, 10.0f, -0.27f, -10.44f, false)
            path.close()
            path.moveTo(10.59f, 15.41f)
            path.arcToRelative(2.0f, 2.0f, 2.83f, 0.0f, false)
            path.lineToRelative(5.66f, -8.49f)
            path.lineToRelative(-8.49f, 5.66f)
            path.arcToRelative(2.0f, 2.0f, 0.0f, 2.83f, false)
            path.close()
            // The whole node list is added as a single filled path, which holds both outlines
            // closed above.
            VectorIconBuilder.addPath(builder, nodes, fill)
            val icon = builder.build()
            speedIcon = icon
            return icon
        }

        // Reads the structural-change counter from the record visible in the current snapshot.
        // tryWriteRecord increments it only for structural writes.
        @JvmStatic
        fun structuralChangeCount(list: SnapshotStateList<*>): Int {
            val firstRecord = list.a
            return (SnapshotOps.currentRecord(firstRecord) as StateListRecord).structuralChange
        }

        // Sums the hash codes of the elements, with null counting as 0. The result therefore does
        // not depend on iteration order. For example, {a, null} hashes to a.hashCode().
        @JvmStatic
        fun setHashCode(set: Set<*>): Int {
            var hash = 0
            for (element in set) {
                hash = (hash + (if (element != null) element.hashCode() else 0)).inv().inv()
            }
            return hash
        }

        @JvmStatic
        fun invariantArgument(type: ReflectType): TypeArgument {
            return TypeArgument(ArgumentVariance.INVARIANT, type)
        }

        // Returns true for a visible node that merges its descendants. It also returns true for a
        // non-merging node that has at least one label source (content description, text, state
        // text or checkability) and for which hasNoPendingChildren is true. Hidden nodes return
        // false.
        @JvmStatic
        fun hasNoLabel(node: A11yNode, resources: Resources): Boolean {
            if (!NodeVisibility.isHidden(node)) {
                val config = node.config
                if (!config.isMergingDescendants) {
                    val label = config.properties.getOrNull(A11yProperties.contentDescription) as List<*>?
                    if ((if (label != null) ListUtils.firstOrNull(label) as String? else null) == null &&
                        getFirstTextValue(node) == null &&
                        getStateDescriptionText(node, resources) == null &&
                        !isCheckable(node) || !hasNoPendingChildren(node)
                    ) {
                        return false
                    }
                }
                // Reached either when the node merges its descendants, or when the combined check
                // above did not return false.
                return true
            }
            return false
        }

        // Returns false for fake nodes and when any child from childrenOf(4, node) is not
        // skippable. Otherwise it walks up the layout tree and returns true only if no ancestor's
        // semantics merge descendants.
        @JvmStatic
        fun hasNoPendingChildren(node: A11yNode): Boolean {
            if (!node.isFake()) {
                val children = A11yNode.childrenOf(4, node)
                val size = children.size
                for (index in 0 until size) {
                    if (!NodeChecks.isSkippable(children.get(index) as A11yNode)) {
                        return false
                    }
                }
                // Look for an ancestor that merges its descendants.
                var ancestor = node.layoutNode.parentNode()
                // The walk stops at the first ancestor whose config merges descendants. When the
                // walk instead runs off the root, ancestor ends as null.
                while (ancestor != null) {
                    val ancestorConfig = ancestor.semanticsConfig()
                    if (ancestorConfig != null && ancestorConfig.isMergingDescendants) {
                        break
                    }
                    ancestor = ancestor.parentNode()
                }
                return ancestor == null
            }
            return false
        }

        // Applies block to a mutable builder of the list's current items. The new items are
        // committed only if no other write bumped the modification counter in the meantime;
        // otherwise the whole attempt repeats. Returns the block's Boolean result. When the block
        // leaves the items equal to the old ones, nothing is written.
        @JvmStatic
        fun mutateStateList(list: SnapshotStateList<*>, block: UnaryFunction): Boolean {
            while (true) {
                val modification: Int
                val items: ImmutableItems
                // Counter and items are read together under stateListLock, so the pair matches
                // what tryWriteRecord compares against.
                synchronized(stateListLock) {
                    val current = SnapshotOps.currentRecord(list.a) as StateListRecord
                    modification = current.modification
                    items = current.items
                }
                // The block runs outside any lock. It may therefore run several times if writes
                // conflict, and it should be free of side effects that must not repeat.
                val builder = items.builder()
                val result = block.invoke(builder)
                val updated = builder.build()
                // An unchanged result skips the write, the counter bump and the write notification
                // entirely.
                if (!ComposeSupport.areEqual(updated, items)) {
                    val firstRecord = list.a
                    val snapshot: SnapshotHandle
                    val written: Boolean
                    // The writable record is obtained and written under the global snapshot lock.
                    // tryWriteRecord succeeds only if the counter still equals the value read
                    // above.
                    synchronized(SnapshotOps.lock) {
                        snapshot = SnapshotOps.currentSnapshot()
                        written = tryWriteRecord(
                            SnapshotOps.writableRecordIn(firstRecord, list, snapshot) as StateListRecord,
                            modification,
                            updated,
                            true
                        )
                    }
                    // Observers are notified even when the compare failed; in that case the loop
                    // then tries again.
                    SnapshotOps.notifyWrite(snapshot, list)
                    if (!written) {
                        continue
                    }
                }
                // Reached after a successful write, or when nothing changed.
                return result as Boolean
            }
        }

        // Puts the handler in the first slot of a key-handler element and leaves the pre-event
        // slot null.
        @JvmStatic
        fun keyEventModifier(onEvent: UnaryFunction): UiModifier {
            return KeyHandlerElement(onEvent, null)
        }

        // Chains a key-handler element after the given modifier, with the handler in the pre-event
        // slot only.
        @JvmStatic
        fun withPreKeyEventHandler(modifier: UiModifier, onPreEvent: UnaryFunction): UiModifier {
            return modifier.then(KeyHandlerElement(null, onPreEvent))
        }

        // Remembers a composition context object inside a group with key 206, so later calls at
        // the same position reuse it. The composition locals visible at this point are pushed into
        // it on every call, including recompositions.
        @JvmStatic
        fun rememberParentContext(composer: UiComposer): androidx.compose.runtime.a {
            composer.startGroupWithKey(206, ComposerKeys.referenceKey)
            // While inserting new content, the writer's current group is marked before the slot is
            // read.
            if (composer.inserting) {
                SlotWriterSupport.markGroup(composer.writer)
            }
            val slot = composer.nextSlot()
            var holder: RememberedHolder?
            if (slot is RememberedHolder) {
                holder = slot
            } else {
                holder = null
            }
            // The first composition, or a slot that holds some other value, creates a new context.
            // The context captures the composer's key hash, its parameter and source info flags,
            // and the composition's observer holder. It is stored wrapped for remembering.
            if (holder == null) {
                holder = RememberWrapper(
                    ContextHolder(
                        androidx.compose.runtime.a(
                            composer,
                            composer.compoundKeyHash,
                            composer.collectingParameterInfo,
                            composer.collectingSourceInfo,
                            composer.composition.observerHolder
                        )
                    ),
                    -1
                )
                composer.updateValue(holder)
            }
            val stored = holder.holder
            val context = (stored as ContextHolder).context
            // Updated on every pass, not only on creation, so the remembered context always sees
            // the latest locals.
            val locals = composer.currentLocalMap()
            (context.f as MutableValueState).value = locals
            composer.end(false)
            return context
        }

        // Always throws MissingFieldsError. The error names every field whose bit is set in
        // goldenMask but clear in seenMask.
        @JvmStatic
        fun throwMissingFields(descriptor: SerialTypeInfo, seenMask: Int, goldenMask: Int) {
            val missing = ArrayList<Any?>()
            // Missing bits are goldenMask AND NOT seenMask. For example, golden 0b1011 and seen
            // 0b0001 give 0b1010, which reports the element names at indices 1 and 3. The unsigned
            // shift makes exactly 32 passes cover every bit.
            var remaining = seenMask.inv() and goldenMask
            for (bit in 0 until 32) {
                if ((remaining and 1) != 0) {
                    missing.add(descriptor.elementName(bit))
                }
                remaining = remaining ushr 1
            }
            val serialName = descriptor.serialName()
            // A single missing field gets the singular wording; zero or several use the plural
            // form, which prints the list itself.
            val message = if (missing.size == 1) {
                StringConcat.join(
                    StringBuilder("Field '"), missing.get(0) as String, "' is required for type with serial name '",
                    serialName, "', but it was missing"
                )
            } else {
                "Fields " + missing + " are required for type with serial name '" + serialName + "', but they were missing"
            }
            throw MissingFieldsError(message, null, missing, serialName)
        }

        // Moves a packed text range so it stays correct after the characters in deleted are
        // removed, and returns it packed again. Both arguments are packed start/end pairs read
        // through TextRanges.
        @JvmStatic
        fun adjustRangeAfterDelete(target: Long, deleted: Long): Long {
            var start = TextRanges.start(target)
            var end = TextRanges.end(target)
            val deletedStart = TextRanges.start(deleted)
            val targetEnd = TextRanges.end(target)
            // The ranges overlap when each one starts before the other ends. Ranges that only
            // touch, such as [5,10) and [10,12), count as non-overlapping.
            if ((deletedStart < targetEnd) and (TextRanges.start(target) < TextRanges.end(deleted))) {
                // When the deletion covers the whole target, the target collapses to an empty
                // range at the deletion start. For example, target [10,20) with deletion [5,25)
                // becomes [5,5).
                if ((TextRanges.start(deleted) <= TextRanges.start(target)) and
                    (TextRanges.end(target) <= TextRanges.end(deleted))
                ) {
                    start = TextRanges.start(deleted)
                    end = start
                } else if ((TextRanges.start(target) <= TextRanges.start(deleted)) and
                    (TextRanges.end(deleted) <= TextRanges.end(target))
                ) {
                    // When the deletion lies inside the target, only the end moves back by its
                    // length. For example, target [10,20) with deletion [12,15) becomes [10,17).
                    val deletedLength = TextRanges.length(deleted)
                    end -= deletedLength
                } else {
                    // In a partial overlap, a deletion that starts after the target start cuts off
                    // the tail. For example, target [10,20) with deletion [15,25) becomes [10,15).
                    val overlapStart = TextRanges.start(deleted)
                    if (start >= TextRanges.end(deleted) || overlapStart > start) {
                        end = TextRanges.start(deleted)
                    } else {
                        // Otherwise the deletion cuts off the head. For example, target [10,20)
                        // with deletion [8,12) (length 4) becomes [8,16).
                        start = TextRanges.start(deleted)
                        val deletedLength = TextRanges.length(deleted)
                        end -= deletedLength
                    }
                }
            } else if (end > TextRanges.start(deleted)) {
                // A deletion entirely before the target shifts both ends back by its length. For
                // example, target [10,20) with deletion [2,5) becomes [7,17). A deletion entirely
                // after the target leaves it unchanged.
                start -= TextRanges.length(deleted)
                val deletedLength = TextRanges.length(deleted)
                end -= deletedLength
            }
            return RangePacking.pack(start, end)
        }

        // When the caller's coroutine context has no AnimationPolicy element, the block is run on
        // the next frame of the context's frame clock. Otherwise the result of the policy's
        // onInfiniteOperation is returned.
        @JvmStatic
        fun runInDispatcher(block: UnaryFunction, continuation: SuspendContinuation): Any? {
            val parentJob = continuation.context.get(NodeSetters.animationPolicyKey) as AnimationPolicy?
            if (parentJob == null) {
                return MaterialDefaults.frameClock(continuation.context).withFrameNanos(block, continuation)
            }
            FrameCallbackBlock(block, null, 3)
            return parentJob.onInfiniteOperation()
        }

        // A null bundle writes nothing, not even the field header, so the field is simply absent
        // from the parcel.
        @JvmStatic
        fun writeBundleToParcel(
            parcel: Parcel,
            header: Int,
            value: Bundle?
        ) {
            if (value == null) return
            // Every variable-size writer below follows the same pattern: a header with a
            // placeholder length, then the payload, then finishVariableSizeField to back-fill the
            // length.
            val startPos = beginVariableSizeField(parcel, header)
            parcel.writeBundle(value)
            finishVariableSizeField(parcel, startPos)
        }

        @JvmStatic
        fun writeByteArrayToParcel(
            parcel: Parcel,
            header: Int,
            value: ByteArray?
        ) {
            if (value == null) return
            val startPos = beginVariableSizeField(parcel, header)
            parcel.writeByteArray(value)
            finishVariableSizeField(parcel, startPos)
        }

        @JvmStatic
        fun writeByteArrayArrayToParcel(
            parcel: Parcel,
            header: Int,
            array: Array<ByteArray?>?
        ) {
            if (array == null) return
            val startPos = beginVariableSizeField(parcel, header)
            // The element count comes first, followed by one writeByteArray call per element,
            // including null elements.
            parcel.writeInt(array.size)
            for (bytes in array) {
                parcel.writeByteArray(bytes)
            }
            finishVariableSizeField(parcel, startPos)
        }

        @JvmStatic
        fun writeBinderToParcel(
            parcel: Parcel,
            header: Int,
            binder: IBinder?
        ) {
            if (binder == null) return
            val startPos = beginVariableSizeField(parcel, header)
            parcel.writeStrongBinder(binder)
            finishVariableSizeField(parcel, startPos)
        }

        @JvmStatic
        fun writeIntArrayToParcel(
            parcel: Parcel,
            header: Int,
            array: IntArray?
        ) {
            if (array == null) return
            val startPos = beginVariableSizeField(parcel, header)
            parcel.writeIntArray(array)
            finishVariableSizeField(parcel, startPos)
        }

        // A fixed-size field: the 8-byte length is packed into the header, so no placeholder and
        // no back-fill are needed.
        @JvmStatic
        fun writeLongToParcel(parcel: Parcel, header: Int, value: Long?) {
            if (value == null) return
            writeTagAndSize(parcel, header, 8)
            parcel.writeLong(value)
        }

        @JvmStatic
        fun writeParcelableToParcel(
            parcel: Parcel,
            header: Int,
            value: Parcelable?,
            parentFlags: Int
        ) {
            // The parcelable writes itself with the caller's flags, between the header and the
            // back-filled length.
            if (value == null) return
            val startPos = beginVariableSizeField(parcel, header)
            value.writeToParcel(parcel, parentFlags)
            finishVariableSizeField(parcel, startPos)
        }

        @JvmStatic
        fun writeStringToParcel(
            parcel: Parcel,
            header: Int,
            value: String?
        ) {
            if (value == null) return
            val startPos = beginVariableSizeField(parcel, header)
            parcel.writeString(value)
            finishVariableSizeField(parcel, startPos)
        }

        // The parameter order differs from the other writers here, with the list first and the
        // parcel second.
        @JvmStatic
        fun writeStringListToParcel(
            value: List<String>?,
            parcel: Parcel,
            header: Int
        ) {
            if (value == null) return
            val startPos = beginVariableSizeField(parcel, header)
            parcel.writeStringList(value)
            finishVariableSizeField(parcel, startPos)
        }

        // Composable that shows a native ad inside a full-width box padded by 2dp. It derives the
        // ad's colors from the current palette and hosts the view through an AndroidView at least
        // 92dp tall. The factory and update lambdas are remembered and rebuilt only when the ad or
        // the colors change.
        @JvmStatic
        fun NativeAdContent(
            nativeAd: NativeAd,
            composer: UiComposer,
            changedFlags: Int
        ) {
            composer.startRestartGroup(1496997197)
            // Sets 4 when nativeAd changed and 2 when it did not, then ORs in the caller's flags.
            // The low bits tell shouldExecute whether the body may be skipped.
            val flags = (if (composer.changed(nativeAd)) 4 else 2) or changedFlags
            if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                val palette = composer.consume(PaletteLocals.localPalette) as ColorPalette
                val paletteChanged = composer.changed(palette)
                var cachedColors = composer.rememberedValue()
                val empty = ComposerEmpty.value
                // AdColors is remembered and recomputed only when the palette instance changes, or
                // on first composition when the slot is still empty.
                if (paletteChanged || cachedColors === empty) {
                    val surfaceVariant = palette.surfaceVariant
                    val primary = palette.primary
                    val background = ColorMath.toArgb(surfaceVariant)
                    val headline = ColorMath.toArgb(palette.onSurface)
                    val secondaryText = ColorMath.toArgb(palette.onSurfaceVariant)
                    val accent = ColorMath.toArgb(palette.primaryContainer)
                    val primaryArgb = ColorMath.toArgb(primary)
                    val rating = ColorMath.toArgb(palette.tertiary)
                    // The button color and the primary color come from the same palette entry.
                    val button = ColorMath.toArgb(primary)
                    val buttonText = ColorMath.toArgb(palette.onPrimary)
                    cachedColors = AdColors(background, headline, secondaryText, accent, primaryArgb, rating, button, buttonText)
                    composer.updateRememberedValue(cachedColors)
                }
                val adColors = cachedColors as AdColors
                val fillWidth = SizeModifiers.fillMaxWidth
                val padded = Paddings.padding(fillWidth, 2.0f)
                val measurePolicy = BoxNodes.measurePolicy(NodeSetters.alignmentStart, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, padded)
                composer.startReusableNode()
                // A layout node is created only while inserting; during recomposition the existing
                // node is reused, and its policy, locals, key hash and modifier are updated.
                if (composer.inserting) {
                    composer.createNode(UiLayoutNode.factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(NodeSetters.setMeasurePolicy, composer, measurePolicy)
                NodeUpdater.set(NodeSetters.setLocals, composer, locals)
                NodeUpdater.set(NodeSetters.setKeyHash, composer, keyHash)
                NodeUpdater.reconcileKeyHash(composer)
                NodeUpdater.set(NodeSetters.setModifier, composer, materialized)
                // The group is keyed by adColors, so a new color set gives the hosted view a fresh
                // identity.
                composer.startKeyedGroup(1229245146, 0, adColors, null)
                // NaN as the maximum leaves the height unbounded above, with a 92dp minimum.
                val sized = SizeModifiers.heightIn(fillWidth, 92.0f, Float.NaN)
                val adBits = flags and 0xe
                // adBits == 4 means the caller reported nativeAd as changed. Either that or new
                // colors forces a new factory lambda.
                val factoryChanged = (adBits == 4) or composer.changed(adColors)
                var factory = composer.rememberedValue()
                if (factoryChanged || factory === empty) {
                    factory = NativeAdViewLambda(nativeAd, adColors, 0)
                    composer.updateRememberedValue(factory)
                }
                val viewFactory = factory as UnaryFunction
                val adChanged = adBits == 4
                val updateChanged = composer.changed(adColors) or adChanged
                var update = composer.rememberedValue()
                if (updateChanged || update === empty) {
                    update = NativeAdViewLambda(nativeAd, adColors, 1)
                    composer.updateRememberedValue(update)
                }
                // The factory and update lambdas are passed to the AndroidView host along with the
                // sized modifier; 48 and 0 are its changed and default flags.
                ComposeSupport.androidView(viewFactory, sized, update as UnaryFunction, composer, 48, 0)
                // The first end closes the keyed group and the second closes the box node.
                composer.end(false)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            // The restart scope re-invokes this composable with the same ad and flags when it is
            // invalidated.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RestartLambda(nativeAd, changedFlags, 2)
            }
        }

        // Writes a count, then for each element either a 0 for null or the element's byte size
        // followed by its bytes. The size is unknown until the element has been written, so its
        // slot is filled in afterwards.
        @JvmStatic
        fun writeParcelableArrayToParcel(
            parcel: Parcel,
            header: Int,
            list: Array<Parcelable?>?,
            parentFlags: Int
        ) {
            if (list == null) return
            val start = beginVariableSizeField(parcel, header)
            parcel.writeInt(list.size)
            for (i in 0 until list.size) {
                val item = list[i]
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    // The 1 is only a placeholder. After the element is written, the writer seeks
                    // back, overwrites it with the measured size, then jumps to dataPos + size to
                    // continue. For example, an element of 24 bytes leaves 24 in that slot.
                    val lengthPos = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataPos = parcel.dataPosition()
                    item.writeToParcel(parcel, parentFlags)
                    val size = parcel.dataPosition() - dataPos
                    parcel.setDataPosition(lengthPos)
                    parcel.writeInt(size)
                    parcel.setDataPosition(dataPos + size)
                }
            }
            finishVariableSizeField(parcel, start)
        }

        // Composable that centres an existing AdView in a full-width box through an AndroidView.
        // The factory lambda is remembered and replaced only when a different AdView instance is
        // passed.
        @JvmStatic
        fun AdViewContainer(
            adView: AdView,
            composer: UiComposer,
            changedFlags: Int
        ) {
            composer.startRestartGroup(1925474906)
            // Change detection compares by instance, so an equal but different AdView still counts
            // as changed.
            val flags = (if (composer.changedInstance(adView)) 4 else 2) or changedFlags
            if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                val fillWidth = SizeModifiers.fillMaxWidth
                val aligned = LayoutAlign.align(fillWidth, LayoutAlign.contentAlignment)
                val measurePolicy = BoxNodes.measurePolicy(NodeSetters.alignmentCenter, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, aligned)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(UiLayoutNode.factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(NodeSetters.setMeasurePolicy, composer, measurePolicy)
                NodeUpdater.set(NodeSetters.setLocals, composer, locals)
                NodeUpdater.set(NodeSetters.setKeyHash, composer, keyHash)
                NodeUpdater.reconcileKeyHash(composer)
                NodeUpdater.set(NodeSetters.setModifier, composer, materialized)
                val viewChanged = composer.changedInstance(adView)
                var factory = composer.rememberedValue()
                if (viewChanged || factory === ComposerEmpty.value) {
                    factory = ViewLambda(4, adView)
                    composer.updateRememberedValue(factory)
                }
                // No update lambda is passed, so after creation the hosted view is not
                // reconfigured on recomposition.
                ComposeSupport.androidView(factory as UnaryFunction, fillWidth, null, composer, 48, 4)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val end = composer.endRestartGroup()
            if (end != null) {
                end.updateBlock = AdViewRestart(adView, changedFlags)
            }
        }

        // Same element framing as writeParcelableArrayToParcel. Elements are cast to Parcelable
        // and always written with flags 0.
        @JvmStatic
        fun writeParcelableListToParcel(
            list: List<*>?,
            parcel: Parcel,
            header: Int
        ) {
            if (list == null) return
            val start = beginVariableSizeField(parcel, header)
            val size = list.size
            parcel.writeInt(size)
            for (i in 0 until size) {
                val item = list[i] as Parcelable?
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    val lengthPos = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataPos = parcel.dataPosition()
                    item.writeToParcel(parcel, 0)
                    val childSize = parcel.dataPosition() - dataPos
                    parcel.setDataPosition(lengthPos)
                    parcel.writeInt(childSize)
                    parcel.setDataPosition(dataPos + childSize)
                }
            }
            finishVariableSizeField(parcel, start)
        }

        // Wraps a new Canvas that draws into the bitmap backing the given image.
        @JvmStatic
        fun createCanvasWrapper(image: ImageBitmapRef): CanvasWrapper {
            val emptyCanvas: Canvas = CanvasDefaults.emptyCanvas
            val wrapper = CanvasWrapper()
            wrapper.canvas = Canvas(ComposeSupport.toBitmap(image))
            return wrapper
        }

        // Packs the field id into the low 16 bits and the size into the high 16 bits. For example,
        // header 3 with size 8 gives 0x00080003. Sizes must stay below 0xffff, which
        // beginVariableSizeField uses as its marker.
        @JvmStatic
        fun writeTagAndSize(parcel: Parcel, header: Int, size: Int) {
            parcel.writeInt(header or (size shl 16))
        }

        // Composable card whose colors follow the palette's light or dark background. Its contents
        // come from a remembered lambda that receives two accent colors, the click action and the
        // dark flag.
        @JvmStatic
        fun GradientIndicator(
            onClick: Action,
            composer: UiComposer,
            changedFlags: Int
        ) {
            composer.startRestartGroup(-1749236852)
            // onClick is never compared, so whether the body may be skipped depends only on the
            // flags the caller passes.
            if (composer.shouldExecute(
                    changedFlags and 1,
                    (changedFlags and 3) != 2
                )
            ) {
                val isDark: Boolean
                // A background luminance below 0.5 selects the dark color set.
                if (ColorMath.luminance((composer.consume(PaletteLocals.localPalette) as ColorPalette).background) < 0.5f) {
                    isDark = true
                } else {
                    isDark = false
                }
                val containerColor = ColorMath.fromLong(if (isDark) 4280492360L else 4293453823L)
                val accentColor = ColorMath.fromLong(if (isDark) 4291282431L else 4281024452L)
                val secondAccentColor = ColorMath.fromLong(if (isDark) 4283129084L else 4282077155L)
                // Draws a full-width card with 20dp rounded corners and 2dp elevation, using the
                // chosen container color.
                ComposeSupport.card(
                    SizeModifiers.fillMaxWidth,
                    CornerShapes.rounded(20.0f),
                    MaterialDefaults.containerColors(containerColor, composer, 24576),
                    MaterialDefaults.elevation(62, 2.0f),
                    null,
                    LayoutAlign.rememberLambda(
                        -696614438,
                        IndicatorContent(accentColor, secondAccentColor, onClick, isDark),
                        composer
                    ),
                    composer, 196614,
                    16
                )
            } else {
                composer.skipToGroupEnd()
            }
            val end = composer.endRestartGroup()
            if (end != null) {
                // The restart lambda receives the caller's flags and the same onClick.
                end.updateBlock = IndexedRestart(
                    changedFlags,
                    6,
                    onClick
                )
            }
        }

        /** Writes a field header with a placeholder size and returns where the payload starts. */
        @JvmStatic
        fun beginVariableSizeField(parcel: Parcel, header: Int): Int {
            // A high half of 0xffff marks that the real length follows in the next int, instead of
            // being packed into the header.
            parcel.writeInt(header or 0xffff0000.toInt())
            // Placeholder length, overwritten by finishVariableSizeField once the payload size is
            // known.
            parcel.writeInt(0)
            // The returned position is just past the placeholder; finishVariableSizeField relies
            // on this to find the slot at start - 4.
            return parcel.dataPosition()
        }

        // Composable that loads a native ad through a remembered launched effect and shows
        // NativeAdContent once the ad is present. adSize supplies a flow that is collected into
        // state, and isInteractive is passed to the loader.
        @JvmStatic
        fun NativeAdSlot(
            adUnitId: String,
            adSize: AdSlot,
            isInteractive: Boolean,
            composer: UiComposer,
            changedFlags: Int
        ) {
            composer.startRestartGroup(-106359619)
            // The first parameter's bits are forced to 6. The adSize and isInteractive bits are
            // filled in only when the caller left them unset.
            var flags = changedFlags or 6
            if ((changedFlags and 0x30) == 0) {
                // Bit 0x40 chooses instance comparison for adSize instead of equality.
                flags = flags or (if (if ((changedFlags and 0x40) == 0) composer.changed(adSize) else composer.changedInstance(adSize)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                flags = flags or (if (composer.changedBool(isInteractive)) 256 else 128)
            }
            val keyFlag = true
            val usedAdUnitId: String
            // A masked value of 146 means every parameter was reported unchanged and no forced
            // recomposition is pending, so the body may be skipped.
            if (composer.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
                val context = composer.consume(AndroidLocals.localContext) as Context
                // Collects the ad flow into state, so a newly emitted ad recomposes this function.
                val adState = androidx.compose.runtime.d.b(adSize.adFlow, composer)
                // The loader is rebuilt when isInteractive, adSize, the collected state, the
                // context or the first parameter changes.
                val stateChanged = ((flags and 0x380) == 256) or composer.changed(adState)
                val effectChanged = ((flags and 0x70) == 32 || (flags and 0x40) != 0 && composer.changedInstance(adSize)) or
                        stateChanged or composer.changedInstance(context) or
                        (if ((flags and 0xe) != 4) false else keyFlag)
                var effect = composer.rememberedValue()
                if (effectChanged || effect === ComposerEmpty.value) {
                    val loader = LoadAdEffect(isInteractive, adSize, context, adState, null)
                    composer.updateRememberedValue(loader)
                    effect = loader
                }
                // Runs the remembered loader as a launched effect keyed by the constant string
                // literal shown.
                Effects.launched(effect as SuspendBlock, composer, "ca-app-pub-0000000000000000/0000000000")
                val ad = adState.value as NativeAd?
                if (ad == null) {
                    // The two outcomes use different group keys, so switching between "no ad" and
                    // "ad" replaces the group instead of updating it in place.
                    composer.startReplaceGroup(1127144136)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(1127144137)
                    NativeAdContent(ad, composer, 0)
                    composer.end(false)
                }
                usedAdUnitId = "ca-app-pub-0000000000000000/0000000000"
            } else {
                composer.skipToGroupEnd()
                // When skipped, the restart scope keeps the caller's adUnitId; when executed, it
                // receives the literal used above.
                usedAdUnitId = adUnitId
            }
            val end = composer.endRestartGroup()
            if (end != null) {
                end.updateBlock = NativeAdSlotRestart(usedAdUnitId, adSize, isInteractive, changedFlags, 0)
            }
        }

        /** Back-fills the payload size into the header written by [beginVariableSizeField]. */
        @JvmStatic
        fun finishVariableSizeField(parcel: Parcel, start: Int) {
            // Size = current position - start. For example, with start 8 and the payload ending at
            // 20, 12 is written at position 4, and the position is then restored to 20.
            val dataPosition = parcel.dataPosition()
            parcel.setDataPosition(start - 4)
            parcel.writeInt(dataPosition - start)
            parcel.setDataPosition(dataPosition)
        }

        // Composable drawing a 2×2 grid of 36dp circles in dotColor, spaced 4dp apart. The grid is
        // offset by (-12, 20) and drawn at 8% opacity on top of the given modifier.
        @JvmStatic
        fun LoadingDots(dotColor: Long, lazyState: UiModifier, composer: UiComposer, changedFlags: Int) {
            composer.startRestartGroup(-1453004139)
            // Bit 4 or 2 records whether dotColor changed, and bit 32 or 16 whether the modifier
            // changed.
            val flags = (if (composer.changedLong(dotColor)) 4 else 2) or changedFlags or (if (composer.changed(lazyState)) 32 else 16)
            if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                // The offset and alpha wrap the caller's modifier, so the caller's own sizing
                // still applies to the column.
                val columnModifier = GraphicsModifiers.alpha(OffsetModifiers.offset(lazyState, -12.0f, 20.0f), 0.08f)
                val columnPolicy = ColumnNodes.measurePolicy(
                    Spacing(4.0f, true, AlignmentLambda(28)),
                    NodeSetters.startHorizontal, composer, 6
                )
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                composer.startReusableNode()
                val inserting = composer.inserting
                val nodeFactory = UiLayoutNode.factory
                if (inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeSetters.setMeasurePolicy
                NodeUpdater.set(setPolicy, composer, columnPolicy)
                val setLocals = NodeSetters.setLocals
                NodeUpdater.set(setLocals, composer, locals)
                val setKeyHash = NodeSetters.setKeyHash
                NodeUpdater.set(setKeyHash, composer, keyHash)
                NodeUpdater.reconcileKeyHash(composer)
                val setModifier = NodeSetters.setModifier
                NodeUpdater.set(setModifier, composer, materialized)
                // Each row builds its own spacing and policy, and each is a separate child node of
                // the column.
                val rowSpacing = Spacing(4.0f, true, AlignmentLambda(28))
                val verticalAlign = NodeSetters.centerVertical
                val firstRowPolicy = RowNodes.measurePolicy(rowSpacing, verticalAlign, composer, 6)
                val firstRowKeyHash = composer.compoundKeyHash.hashCode()
                val firstRowLocals = composer.currentLocalMap()
                val emptyModifier = BaseModifier.empty
                val firstRowModifier = ModifierMaterializer.materialize(composer, emptyModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(setPolicy, composer, firstRowPolicy)
                NodeUpdater.set(setLocals, composer, firstRowLocals)
                // Sets the key hash on the row node in a single call, standing in for the separate
                // set-and-reconcile pair used for the column.
                NodeUpdaterExtras.setKeyHash(firstRowKeyHash, composer, setKeyHash, composer)
                NodeUpdater.set(setModifier, composer, firstRowModifier)
                val dotSize = SizeModifiers.size(emptyModifier, 36.0f)
                val circle = ShapePresets.circle
                BoxNodes.emptyBox(BackgroundModifiers.background(dotSize, dotColor, circle), composer, 0)
                BoxNodes.emptyBox(BackgroundModifiers.background(SizeModifiers.size(emptyModifier, 36.0f), dotColor, circle), composer, 0)
                // Closes the first row node; the second row repeats the same structure.
                composer.end(true)
                val secondRowPolicy = RowNodes.measurePolicy(Spacing(4.0f, true, AlignmentLambda(28)), verticalAlign, composer, 6)
                val secondRowKeyHash = composer.compoundKeyHash.hashCode()
                val secondRowLocals = composer.currentLocalMap()
                val secondRowModifier = ModifierMaterializer.materialize(composer, emptyModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(setPolicy, composer, secondRowPolicy)
                NodeUpdater.set(setLocals, composer, secondRowLocals)
                NodeUpdaterExtras.setKeyHash(secondRowKeyHash, composer, setKeyHash, composer)
                NodeUpdater.set(setModifier, composer, secondRowModifier)
                BoxNodes.emptyBox(BackgroundModifiers.background(SizeModifiers.size(emptyModifier, 36.0f), dotColor, circle), composer, 0)
                BoxNodes.emptyBox(BackgroundModifiers.background(SizeModifiers.size(emptyModifier, 36.0f), dotColor, circle), composer, 0)
                composer.end(true)
                // Closes the column node after both rows.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val end = composer.endRestartGroup()
            if (end != null) {
                end.updateBlock = LoadingDotsRestart(dotColor, lazyState, changedFlags)
            }
        }

        // True unless the unmerged config carries the invisible marker property.
        @JvmStatic
        fun isNotHidden(node: A11yNode): Boolean {
            val config = node.unmergedConfig()
            return !config.properties.contains(A11yProperties.invisibleMarker)
        }

        // The high 32 bits of the packed key value are compared against keyCode.
        @JvmStatic
        fun matchesKeyCode(keyCode: Int, keyEvent: KeyEvent): Boolean {
            return (KeyEvents.keyOf(keyEvent) shr 32).toInt() == keyCode
        }

        // Delegates directly to hasNoLabel.
        @JvmStatic
        fun evaluateNoLabel(node: A11yNode, resources: Resources): Boolean {
            return hasNoLabel(node, resources)
        }

        // Accepts 0 <= index < size. For example, index 3 with size 3 fails with "index (3) is out
        // of bound of [0, 3)".
        @JvmStatic
        fun checkIndexInBounds(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            Failures.indexOutOfBounds(StringJoin.concat("index (", index, ") is out of bound of [0, ", size, ")"))
        }

        /** Positions the sticky items that have to stay pinned at the start of the viewport. */
        @JvmStatic
        fun placeStickyItems(
            source: LazyItemSource?,
            firstVisible: Int,
            lastVisible: Int,
            items: ArrayList<*>,
            stickyIndices: IndexList,
            startPadding: Int,
            layoutWidth: Int,
            layoutHeight: Int,
            composeItem: UnaryFunction
        ): List<*> {
            // Returns the shared empty list when there is no item source, no visible items or no
            // sticky indices. Otherwise it picks at most one header, places it, and removes it
            // from items if it was visible.
            if (source != null && !items.isEmpty()) {
                val stickyCount = stickyIndices.size
                if (stickyCount != 0) {
                    val headers: IndexList
                    // A negative visible span yields no header.
                    if (lastVisible - firstVisible >= 0 && stickyCount != 0) {
                        val range = NodeUpdater.untilRange(0, stickyCount)
                        var position = range.first
                        val last = range.last
                        var headerIndex = -1
                        if (position <= last) {
                            // Keeps the last sticky index that is <= firstVisible. The scan stops
                            // at the first larger entry, so it relies on stickyIndices being in
                            // ascending order. For example, [0, 5, 12] with firstVisible 7 picks
                            // 5.
                            while (stickyIndices.get(position) <= firstVisible) {
                                headerIndex = stickyIndices.get(position)
                                if (position == last) {
                                    break
                                }
                                position++
                            }
                        }
                        // -1 means no sticky index lies at or before the first visible item, so
                        // nothing is pinned.
                        if (headerIndex == -1) {
                            headers = IndexLists.empty
                        } else {
                            val unusedEmpty = IndexLists.empty
                            headers = IndexList(1)
                            headers.add(headerIndex)
                        }
                    } else {
                        headers = IndexLists.empty
                    }
                    val placed = ArrayList<Any?>()
                    // Collects the visible items whose index is sticky, in the same order as
                    // items. These are the candidates that can push the pinned header.
                    val visibleSticky = ArrayList<Any?>(items.size)
                    val itemCount = items.size
                    for (itemPosition in 0 until itemCount) {
                        val item = items.get(itemPosition)
                        val index = (item as LazyItem).getIndex()
                        val content = stickyIndices.content
                        val count = stickyIndices.size
                        for (stickyPosition in 0 until count) {
                            if (content[stickyPosition] == index) {
                                visibleSticky.add(item)
                                break
                            }
                        }
                    }
                    val headerContent = headers.content
                    val headerCount = headers.size
                    for (headerPosition in 0 until headerCount) {
                        val headerIndex = headerContent[headerPosition]
                        val itemsSize = items.size
                        var foundAt = 0
                        var scan = 0
                        // foundAt ends as the position of the header in items, or -1 when the
                        // header is not visible.
                        while (true) {
                            if (scan >= itemsSize) {
                                foundAt = -1
                                break
                            }
                            val candidate = items.get(scan)
                            scan++
                            if ((candidate as LazyItem).getIndex() == headerIndex) {
                                break
                            }
                            foundAt++
                        }
                        val header: LazyItem
                        // A header that is not visible is composed on demand. A visible one is
                        // taken out of items so it is not placed twice.
                        if (foundAt == -1) {
                            header = composeItem.invoke(headerIndex) as LazyItem
                        } else {
                            header = items.removeAt(foundAt) as LazyItem
                        }
                        val headerSize = LazyItemMetrics.mainAxisSize(header)
                        val headerOffset: Int
                        if (foundAt == -1) {
                            headerOffset = Int.MIN_VALUE
                        } else {
                            // The low 32 bits of the packed offset give the header's current
                            // main-axis position.
                            headerOffset = (header.offsetAt(0) and 0xffffffffL).toInt()
                        }
                        val stickySize = visibleSticky.size
                        var next = 0
                        var nextItem: Any?
                        while (true) {
                            if (next >= stickySize) {
                                nextItem = null
                                break
                            }
                            nextItem = visibleSticky.get(next)
                            if ((nextItem as LazyItem).getIndex() != headerIndex) {
                                break
                            }
                            next++
                        }
                        val nextHeader = nextItem as LazyItem?
                        val nextOffset: Int
                        if (nextHeader != null) {
                            nextOffset = (nextHeader.offsetAt(0) and 0xffffffffL).toInt()
                        } else {
                            nextOffset = Int.MIN_VALUE
                        }
                        var mainOffset: Int
                        // The header sits at its own offset, but never above -startPadding. A
                        // header composed on demand goes straight to -startPadding.
                        if (headerOffset == Int.MIN_VALUE) {
                            mainOffset = -startPadding
                        } else {
                            mainOffset = Math.max(-startPadding, headerOffset)
                        }
                        // The next sticky item pushes the header up. For example, startPadding 0,
                        // header offset -30, size 40 and next offset 25 give min(max(0, -30), 25 -
                        // 40) = -15.
                        if (nextOffset != Int.MIN_VALUE) {
                            mainOffset = Math.min(mainOffset, nextOffset - headerSize)
                        }
                        // The header is marked sticky before it is placed.
                        header.markSticky()
                        header.place(mainOffset, layoutWidth, layoutHeight)
                        placed.add(header)
                    }
                    return placed
                }
            }
            return EmptyLists.list
        }

        // Compare-and-set on the record under stateListLock. The new items are stored and the
        // counter is bumped only if no other write happened since expectedModification was read.
        // Structural writes also increment structuralChange.
        @JvmStatic
        fun tryWriteRecord(record: StateListRecord, expectedModification: Int, items: ImmutableItems, structural: Boolean): Boolean {
            val written: Boolean
            synchronized(stateListLock) {
                val modification = record.modification
                // A mismatch means another writer won, and false tells mutateStateList to retry.
                if (modification == expectedModification) {
                    record.items = items
                    written = true
                    if (structural) {
                        record.structuralChange++
                    }
                    record.modification = modification + 1
                } else {
                    written = false
                }
            }
            return written
        }

        /** Suspends until no pointer of the current event is pressed any more. */
        @JvmStatic
        suspend fun awaitAllPointersUp(scope: PointerScope, pass: PointerPass) {
            // Checks the event already being handled before waiting, so an event with no pressed
            // pointers, or an empty one, returns at once.
            var changes: List<*> = scope.owner.currentEvent.changes
            while (true) {
                val size = changes.size
                var index = 0
                while (true) {
                    if (index >= size) {
                        return
                    }
                    // One pressed pointer is enough to wait for another event on the same pass.
                    if ((changes.get(index) as PointerChange).pressed) {
                        break
                    }
                    index++
                }
                changes = scope.awaitPointerEvent(pass).changes
            }
        }

        // Runs block through the scope with the caller's coroutine context attached. If the call
        // suspends, the suspension marker is returned; any other result is discarded and Unit is
        // returned.
        @JvmStatic
        fun runWithContext(scope: ScopeHandle, block: SuspendBlock, continuation: ResumableCall): Any? {
            val context = continuation.context
            val bound = ContextBoundBlock(context, block, null, 1)
            val result = (scope as ScopeJob).runBlock(bound, continuation)
            if (result === CoroutineMarkers.COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        // First applies colors to whatever views the NativeAdView exposes. Then, only if the first
        // child's first child is a MediaView, it registers the ad and fills in the icon, headline,
        // body, advertiser, rating and call-to-action. Without that MediaView the view is only
        // recolored.
        @JvmStatic
        fun populateNativeAdView(view: NativeAdView, ad: NativeAd, colors: AdColors) {
            val visible = 0
            // The background is recolored only when the first child's drawable is a
            // GradientDrawable; other drawables are left untouched.
            val container = view.getChildAt(0)
            var ctaButton: Button? = null
            val background: Drawable?
            if (container != null) {
                background = container.background
            } else {
                background = null
            }
            val backgroundDrawable: GradientDrawable?
            if (background is GradientDrawable) {
                backgroundDrawable = background
            } else {
                backgroundDrawable = null
            }
            if (backgroundDrawable != null) {
                backgroundDrawable.setColor(colors.background)
            }
            val headlineView = view.headlineView
            val headlineText: TextView?
            if (headlineView is TextView) {
                headlineText = headlineView
            } else {
                headlineText = null
            }
            if (headlineText != null) {
                headlineText.setTextColor(colors.headline)
            }
            val bodyView = view.bodyView
            val bodyText: TextView?
            if (bodyView is TextView) {
                bodyText = bodyView
            } else {
                bodyText = null
            }
            if (bodyText != null) {
                bodyText.setTextColor(colors.secondaryText)
            }
            val advertiserView = view.advertiserView
            val advertiserText: TextView?
            if (advertiserView is TextView) {
                advertiserText = advertiserView
            } else {
                advertiserText = null
            }
            if (advertiserText != null) {
                advertiserText.setTextColor(colors.secondaryText)
            }
            val starRatingView = view.starRatingView
            val ratingText: TextView?
            if (starRatingView is TextView) {
                ratingText = starRatingView
            } else {
                ratingText = null
            }
            if (ratingText != null) {
                ratingText.setTextColor(colors.rating)
            }
            val callToActionView = view.callToActionView
            val styledButton: Button?
            if (callToActionView is Button) {
                styledButton = callToActionView
            } else {
                styledButton = null
            }
            // The call-to-action button gets a new rounded background with a 20dp radius in the
            // button color, replacing any background it had.
            if (styledButton != null) {
                styledButton.setTextColor(colors.buttonText)
                val buttonBackground = GradientDrawable()
                val context = styledButton.context
                buttonBackground.cornerRadius = dpToPx(context, 20).toFloat()
                buttonBackground.setColor(colors.button)
                styledButton.background = buttonBackground
            }
            // The MediaView is looked up at a fixed position, the first child of the first child.
            val firstChild = view.getChildAt(0)
            val group: ViewGroup?
            if (firstChild is ViewGroup) {
                group = firstChild
            } else {
                group = null
            }
            val mediaCandidate: View?
            if (group != null) {
                mediaCandidate = group.getChildAt(0)
            } else {
                mediaCandidate = null
            }
            val mediaView: MediaView?
            if (mediaCandidate is MediaView) {
                mediaView = mediaCandidate
            } else {
                mediaView = null
            }
            if (mediaView != null) {
                view.registerNativeAd(ad, mediaView)
                val iconView = view.iconView
                val iconImage: ImageView?
                if (iconView is ImageView) {
                    iconImage = iconView
                } else {
                    iconImage = null
                }
                if (iconImage != null) {
                    val icon: Image? = ad.icon
                    // Uses the ad's icon drawable when there is one, else the drawable of the ad's
                    // main image. If neither exists, the app launcher icon is shown.
                    var iconDrawable: Drawable? = if (icon != null) icon.drawable else null
                    if (icon == null || iconDrawable == null) {
                        val image: Image? = ad.image
                        if (image != null) {
                            iconDrawable = image.drawable
                        } else {
                            iconDrawable = null
                        }
                    }
                    if (iconDrawable != null) {
                        iconImage.setImageDrawable(iconDrawable)
                    } else {
                        iconImage.setImageResource(R.mipmap.ic_launcher)
                    }
                    // 0 is View.VISIBLE, so the icon is always shown once one of the three sources
                    // has been set.
                    iconImage.visibility = 0
                }
                val headlineView1 = view.headlineView
                val headlineLabel: TextView?
                if (headlineView1 is TextView) {
                    headlineLabel = headlineView1
                } else {
                    headlineLabel = null
                }
                val empty = ""
                if (headlineLabel != null) {
                    val headline = ad.headline
                    // A missing headline becomes an empty string, but the headline view stays
                    // visible.
                    headlineLabel.text = if (headline == null) "" else headline
                }
                val bodyView1 = view.bodyView
                val bodyLabel: TextView?
                if (bodyView1 is TextView) {
                    bodyLabel = bodyView1
                } else {
                    bodyLabel = null
                }
                if (bodyLabel != null) {
                    val body = ad.body
                    bodyLabel.text = if (body == null) "" else body
                    val text = bodyLabel.text
                    // Body, advertiser and rating views use 8 (View.GONE) when their text is
                    // empty, so they take no space.
                    bodyLabel.visibility = if (text != null && text.length != 0) 0 else 8
                }
                val advertiserView1 = view.advertiserView
                val advertiserLabel: TextView?
                if (advertiserView1 is TextView) {
                    advertiserLabel = advertiserView1
                } else {
                    advertiserLabel = null
                }
                if (advertiserLabel != null) {
                    val advertiser = ad.advertiser
                    advertiserLabel.text = if (advertiser == null) "" else advertiser
                    val text = advertiserLabel.text
                    advertiserLabel.visibility = if (text != null && text.length != 0) 0 else 8
                }
                val starRatingView1 = view.starRatingView
                val ratingLabel: TextView?
                if (starRatingView1 is TextView) {
                    ratingLabel = starRatingView1
                } else {
                    ratingLabel = null
                }
                if (ratingLabel != null) {
                    val starRating: Number? = ad.starRating
                    val ratingValue: String?
                    if (starRating != null) {
                        val args = arrayOfNulls<Any>(1)
                        val doubleValue = starRating.toDouble()
                        val locale = Locale.US
                        args[0] = doubleValue
                        // Locale.US keeps a dot as the decimal separator on every device. For
                        // example, 4.0 gives "Rating 4.0".
                        ratingValue = String.format(locale, "Rating %.1f", *Arrays.copyOf(args, 1))
                    } else {
                        ratingValue = null
                    }
                    ratingLabel.text = if (ratingValue != null) ratingValue else empty
                    val text = ratingLabel.text
                    ratingLabel.visibility = if (text != null && text.length != 0) 0 else 8
                }
                val callToActionView1 = view.callToActionView
                if (callToActionView1 is Button) {
                    ctaButton = callToActionView1
                }
                if (ctaButton != null) {
                    val callToAction = ad.callToAction
                    // "Install" is only a fallback text; when the ad has no call-to-action the
                    // button is hidden anyway.
                    ctaButton.text = if (callToAction == null) "Install" else callToAction
                    ctaButton.visibility = if (ad.callToAction == null) 8 else visible
                }
            }
        }

        // Both edges are inclusive. For example, bounds (0, 0, 10, 10) contain (10, 5). A NaN
        // coordinate fails every comparison, so it returns false.
        @JvmStatic
        fun containsPoint(bounds: Bounds, x: Float, y: Float): Boolean {
            val left = bounds.left
            if (x <= bounds.right && left <= x) {
                val top = bounds.top
                if (y <= bounds.bottom && top <= y) {
                    return true
                }
            }
            return false
        }

        // The product is truncated toward zero. For example, 20dp at density 2.625 gives 52.5,
        // which becomes 52.
        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            return (dp * context.resources.displayMetrics.density).toInt()
        }

        // Identity is checked first, so two nulls are equal. A null first argument is equal only
        // to null.
        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean {
            if (first !== second) {
                return first != null && first.equals(second)
            }
            return true
        }

        // Returns a cache whose direction and font resolver are the same instances, and whose
        // resolved style and density are equal. It tries previous first, then the globally stored
        // last instance. Only when neither matches does it create a new one, which becomes the
        // global last.
        @JvmStatic
        fun obtainConstraintCache(
            previous: LineConstraintCache?,
            direction: Direction,
            style: TextStyleSpec,
            density: DensityProvider,
            resolver: FontResolver
        ): LineConstraintCache {
            if (previous != null && direction === previous.direction &&
                StyleResolver.resolve(style, direction) == previous.style &&
                density.density() == previous.density.density && resolver === previous.fontResolver
            ) {
                return previous
            }
            // The shared last instance lets separate callers reuse one cache when their inputs
            // match.
            val last = LineConstraintCache.last
            if (last != null && direction === last.direction &&
                StyleResolver.resolve(style, direction) == last.style &&
                density.density() == last.density.density && resolver === last.fontResolver
            ) {
                return last
            }
            val resolved = StyleResolver.resolve(style, direction)
            val densityValue = density.density()
            val fontScale = density.fontScale()
            val scale = ScaleDensity(densityValue, fontScale)
            val created = LineConstraintCache(direction, resolved, scale, resolver)
            // Stored without a lock, so concurrent callers may replace each other's instance; each
            // caller still returns the one it created.
            LineConstraintCache.last = created
            return created
        }

        // Builds the 24×24 arrow vector on first use and caches it in arrowForwardIcon, with the
        // same unlocked check-then-store as speedIconVector.
        @JvmStatic
        fun arrowForwardIconVector(): VectorIcon {
            val cached = arrowForwardIcon
            if (cached != null) {
                return cached
            }
            // Unlike the speed icon, this builder gets true for the boolean argument after the
            // color and blend values, matching the "AutoMirrored" prefix in its name.
            val builder = VectorIconBuilder("AutoMirrored.Filled.ArrowForward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
            val fillType = VectorDefaults.defaultFillType
            val fill = SolidFill(ColorValues.black)
            val path = PathCommands(20)
            path.moveTo(12.0f, 4.0f)
            path.lineToRelative(-1.41f, 1.41f)
            path.lineTo(16.17f, 11.0f)
            path.horizontalLineTo(4.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(12.17f)
            path.lineToRelative(-5.58f, 5.59f)
            path.lineTo(12.0f, 20.0f)
            path.lineToRelative(8.0f, -8.0f)
            path.close()
            VectorIconBuilder.addPath(builder, path.nodes as ArrayList<Any?>, fill)
            val icon = builder.build()
            arrowForwardIcon = icon
            return icon
        }

        @JvmStatic
        fun compoundKeyHashCode(composer: UiComposer): Int {
            return composer.compoundKeyHash.hashCode()
        }

        // True when a toggleable state is present. Also true when a selected value is present,
        // unless the role code is 4.
        @JvmStatic
        fun isCheckable(node: A11yNode): Boolean {
            val toggle = node.config.properties.getOrNull(A11yProperties.toggleableState) as ToggleValue?
            val properties = node.config.properties
            val role = properties.getOrNull(A11yProperties.role) as RoleValue?
            val hasToggle = toggle != null
            val selected = properties.getOrNull(A11yProperties.selected)
            // The same role-code-4 exclusion appears in getStateDescriptionText's selected branch.
            if (selected as Boolean? != null && (role == null || role.code != 4)) {
                return true
            }
            return hasToggle
        }
    }
}
