/*
 * Implements many small callbacks in one class. The opcode, fixed at construction, chooses a
 * branch of invoke. That branch casts the two captured values and the single argument to the types
 * it expects, then acts on them. Branches cover cleanup when work completes (removing entries,
 * cancelling tasks, completing deferreds), effect setup that returns a disposer, drawing over
 * content, text and selection state, regex range tracking, grid line measurement, saveable
 * registries and typeface resolution. The typeface branch filters fonts through fontsWithWeight
 * and closestWeight, checks a two-tier cache under a lock, loads and caches on a miss, and falls
 * back to a platform typeface.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.util.BufferViewJvmKt
import io.ktor.util.ByteChannelsKt
import io.ktor.util.cio.FileChannelsKt
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteWriteChannel
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.launch
import okhttp3.internal.cache.DiskLruCache

// Single-argument lambdas with two captured values, dispatched by kind.
class CapturedLambda(
    @JvmField val opcode: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : UnaryFunction {

    /**
     * The cs argument is never stored. Only b and c are captured, with opcode 17, so that branch
     * expects the handler first and the axis second.
     */
    constructor(b: DragScrollHandler, cs: DragSettings, c: Axis) : this(17, b, c)

    /**
     * Every branch casts its argument even when it never reads it, so a null or wrong-typed
     * argument fails the cast before any side effect. Branches that only cause effects return
     * Unit. The else branch catches every opcode outside 0 to 28.
     */
    override operator fun invoke(arg1: Any?): Any? {
        return when(opcode) {
            0 -> {
                val f = first as CompletionRegistry
                val g = second as PendingTask
                val v = arg1 as Throwable
                // Runs on completion whatever the throwable is, so the pending task leaves the
                // registry on both success and failure.
                f.remove(g)
                Unit
            }
            1 -> {
                val f = first as LaunchOwner
                val g = second as ResultCallback
                val v = arg1 as CoroutineScope
                // The scope argument is ignored. The captured callback is wrapped as a kind-0
                // CallbackLambda and bound to the owner.
                LaunchBinding(f, CallbackLambda(0, g))
            }
            2 -> {
                val f = first as PopupWindowLayout
                val g = second as PositionProvider
                val v = arg1 as EffectScope
                // The provider is set before updatePosition so that the position is computed from
                // the new provider. The returned kind-0 disposer is what the effect scope keeps.
                f.setPositionProvider(g)
                f.updatePosition()
                SimpleDisposeLambda(0)
            }
            3 -> {
                val f = first as StyledNode
                val g = second as TextStyleSpec
                val v = arg1 as TextStyleSpec
                // Applies the argument's style merged with the captured spec, not the argument
                // alone.
                f.updateStyle(v.merge(g))
                Unit
            }
            4 -> {
                val f = first as JobOwner
                val g = second as CompletionSignal
                val v = arg1 as DisposeEvent
                // Cancels and clears the running task, then completes and clears the pending
                // deferred. Because both fields are nulled, a second dispose finds nothing to
                // cancel or complete.
                val task = f.activeTask
                if (task != null) {
                    task.cancel()
                }
                f.activeTask = null
                val deferred = g.deferred
                if (deferred != null) {
                    deferred.complete(Unit)
                }
                g.deferred = null
                Unit
            }
            5 -> {
                val f = first as CoroutineScope
                val g = second as EventSink
                val v = arg1 as FlowEvent
                // Launches one coroutine per event and returns without waiting for it. The event
                // and sink travel inside the suspend lambda.
                f.launch(block = CapturedSuspendLambda(v, g, null, 5) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            6 -> {
                val f = first as LayoutParamsSpec
                val g = second as ModifierConfig
                val v = arg1 as LayoutTarget
                LayoutTarget.applyParams(v, f, g.options)
                Unit
            }
            7 -> {
                val f = first as OutlinePath
                val g = second as FillBrush
                val v = arg1 as DrawContentScope
                // Content is drawn first so the path is painted on top of it.
                v.drawContent()
                DrawExtensions.drawPath(v, f, g, 0f, null, 60)
                Unit
            }
            8 -> {
                val f = first as PathOutlineHolder
                val g = second as FillBrush
                val v = arg1 as DrawContentScope
                // Unlike opcode 7, this reads the path from its holder each time it draws, so a
                // path replaced in the holder is picked up on the next draw.
                v.drawContent()
                DrawExtensions.drawPath(v, f.path, g, 0f, null, 60)
                Unit
            }
            9 -> {
                val f = first as RegistrationHandle
                val g = second as DetachableListener
                // Detaches the listener from its registry once the registration finishes, whatever
                // the cause.
                val v = arg1 as Throwable
                (f.registry as ListenerSet).detach(g)
                Unit
            }
            10 -> {
                val f = first as IntBox
                val g = second as WritableByteChannel
                val v = arg1 as ByteBuffer
                BufferViewJvmKt.a(f, g, v)
            }
            11 -> {
                val f = first as Int?
                val g = second as UnaryFunction
                val v = arg1 as HttpRequestBuilder
                io.ktor.client.plugins.websocket.BuildersKt.r(f, g, v)
            }
            12 -> {
                val f = first as ByteWriteChannel
                val g = second as ByteWriteChannel
                val v = arg1 as Throwable
                ByteChannelsKt.a(f, g, v)
            }
            13 -> {
                val f = first as ByteChannel
                val g = second as ByteChannel
                val v = arg1 as Throwable
                ByteChannelsKt.b(f, g, v)
            }
            14 -> {
                val f = first as ValueState
                val g = second as ValueState
                val v = arg1 as String
                // Stores the new text. A true flag in g is cleared once the text is non-blank:
                // with the flag true, "a" sets it to false, while "" or "  " leaves it true.
                f.setValue(v)
                val isMatching = g.getValue() as Boolean
                if (isMatching && !TextChecks.isBlank(v)) {
                    g.setValue(false)
                }
                Unit
            }
            15 -> {
                val f = first as SelectionHandleState
                val g = second as FillBrush
                val v = arg1 as DrawContentScope
                v.drawContent()
                // The rectangle is drawn over the content only while the start handle or the end
                // handle is visible.
                val dragStart = (f.startVisible as SnapshotValueState).getValue() as Boolean
                if (dragStart || (f.endVisible as SnapshotValueState).getValue() as Boolean) {
                    DrawExtensions.drawRect(v, g, 0L, 0L, 0f, null, 126)
                }
                Unit
            }
            16 -> {
                val f = first as DiskLruCache
                val g = second as DiskLruCache.Editor
                val v = arg1 as IOException
                DiskLruCache.Editor.a(f, g, v)
            }
            17 -> {
                val f = first as DragScrollHandler
                val g = second as Axis
                val v = arg1 as VelocityEvent
                // Scales the packed velocity by 1.0f, which leaves both components at their
                // values, and then keeps only the component for the captured axis.
                val scale = PackedVectors.scale(1.0f, v.packedValue)
                // The vertical axis is packed into the low 32 bits, the horizontal one into the high bits.
                val magnitude = java.lang.Float.intBitsToFloat(
                    (if (g == Axis.Vertical) scale and 0xffffffffL else scale shr 32).toInt()
                )
                // The single float is turned into a scroll event and offered to the controller's
                // event queue.
                val controller = f.controller
                QueueSender.offer(controller.eventQueue, controller.toScrollEvent(magnitude))
                Unit
            }
            18 -> {
                val f = first as ChannelJob
                val g = second as File
                val v = arg1 as Throwable
                FileChannelsKt.b(f, g, v)
            }
            19 -> {
                val f = first as CompletionRegistry
                val g = second as PendingJob
                val v = arg1 as Throwable
                // Same cleanup as opcode 0, for a PendingJob entry.
                f.remove(g)
                Unit
            }
            20 -> {
                val f = first as TypefaceResolver
                val g = second as TypefaceQuery
                val v = arg1 as UnaryFunction
                val adapter = f.fontListAdapter
                val loader = f.fontLoader
                val fallback = f.defaultTypeface
                // A family that is not a FontListFamily leaves result null, which sends control to
                // the platform lookup further down.
                val family = g.family
                var result: Any?
                if (family !is FontListFamily) {
                    result = null
                } else {
                    val fonts = family.fonts
                    val weight = g.weight
                    val style = g.style
                    var matches = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        // First pass: fonts whose weight equals the query weight, kept only when
                        // the query style is 0.
                        if (Comparisons.areEqual((font as FontResource).weight, weight) && style == 0) {
                            matches.add(font)
                        }
                    }
                    if (matches.isEmpty()) {
                        // If the first pass finds nothing, fonts are kept by style. When none are
                        // kept, every font becomes a candidate.
                        val styleMatches = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            font as FontResource
                            if (style == 0) {
                                styleMatches.add(font)
                            }
                        }
                        val candidates: List<*> = if (!styleMatches.isEmpty()) styleMatches else fonts
                        val belowLower = weight.compareWith(Weight.lowerBound)
                        val target = weight.value
                        if (belowLower < 0) {
                            // A weight below the lower bound searches for the nearest weight,
                            // preferring lighter. One above the upper bound prefers heavier. A
                            // weight in between first searches up to the upper bound, preferring
                            // heavier, and then from the upper bound upward if nothing fit.
                            matches = fontsWithWeight(candidates, closestWeight(candidates, target, null, null, false))
                        } else if (weight.compareWith(Weight.upperBound) > 0) {
                            matches = fontsWithWeight(candidates, closestWeight(candidates, target, null, null, true))
                        } else {
                            matches = fontsWithWeight(
                                candidates,
                                closestWeight(candidates, target, null, Weight.upperBound, true)
                            )
                            // closestWeight returns null when no font lies within the bounds.
                            // fontsWithWeight then yields an empty list, and that triggers this
                            // second search.
                            if (matches.isEmpty()) {
                                matches = fontsWithWeight(
                                    candidates,
                                    closestWeight(candidates, target, Weight.upperBound, null, true)
                                )
                            }
                        }
                    }
                    val cache = adapter.cache
                    val resolved: ValuePair
                    if (matches.size > 0) {
                        val font = matches[0] as FontResource
                        // The lookup tries the LRU cache first and then the permanent store, both
                        // under the cache lock. The font load itself happens outside the lock.
                        var loaded: Any?
                        val cached = synchronized(cache.lock as CacheLock) {
                            val key = TypefaceKey(font)
                            var entry = (cache.lruCache as LruMap).get(key) as CachedResult?
                            if (entry == null) {
                                entry = (cache.permanentCache as HashStore).get(key) as CachedResult?
                            }
                            entry
                        }
                        if (cached != null) {
                            // A cached entry may hold null, a load already recorded as failed.
                            // That skips loading and falls through to the fallback below.
                            loaded = cached.value
                        } else {
                            try {
                                // Variation settings are applied to the freshly loaded font. Any
                                // exception during the load is replaced by the fallback typeface
                                // for this query.
                                val context: Context = loader.context
                                if (font is FontResource) {
                                    loaded = FontVariationHelper.applySettings(
                                        FontResourceLoader.load(font, context),
                                        font.variationSettings,
                                        context
                                    )
                                } else {
                                    loaded = null
                                }
                            } catch (e: Exception) {
                                loaded = fallback.invoke(g)
                            }
                            val key = TypefaceKey(font)
                            synchronized(cache.lock as CacheLock) {
                                // A null result is stored in the permanent store so it is never
                                // retried, while a real typeface goes into the LRU cache, where it
                                // may be evicted.
                                if (loaded == null) {
                                    (cache.permanentCache as HashStore).put(key, CachedResult(null))
                                } else {
                                    (cache.lruCache as LruMap).put(key, CachedResult(loaded))
                                }
                            }
                        }
                        // Synthesis from the query's settings, weight and style is applied to
                        // whichever typeface was chosen, loaded or fallback.
                        val typeface = loaded ?: fallback.invoke(g)
                        val synthesized = SynthesisHelper.synthesize(g.synthesis, typeface, font, g.weight, g.style)
                        resolved = ValuePair(null, synthesized)
                    } else {
                        resolved = ValuePair(null, fallback.invoke(g))
                    }
                    val pendingFonts = resolved.first as List<*>?
                    val initial = resolved.second
                    // A null font list means nothing remains to load, so the typeface is wrapped
                    // directly as a ResolvedTypeface.
                    if (pendingFonts == null) {
                        result = ResolvedTypeface(initial, true)
                    } else {
                        val pending = PendingFontLoader(pendingFonts, initial, g, adapter.cache, v, loader)
                        adapter.scope.launch(
                            start = CoroutineStart.UNDISPATCHED,
                            block = FontLoadTask(pending, null, 2) as suspend CoroutineScope.() -> Unit
                        )
                        result = AsyncTypeface(pending)
                    }
                }
                if (result == null) {
                    val platformCache = f.platformAdapter.typefaceCache
                    val platformFamily = g.family
                    val platformStyle = g.style
                    val platformWeight = g.weight
                    // A null family or the default family becomes a platform typeface with no
                    // name. A NamedFamily is created by name. Any other family type yields null
                    // and reports "Could not load font".
                    val immutable: ResolvedTypeface?
                    if (platformFamily != null && platformFamily !is DefaultFamilyDescriptor) {
                        if (platformFamily !is NamedFamily) {
                            immutable = null
                        } else {
                            val typeface: Typeface =
                                TypefaceFactory.create(platformFamily.name, platformWeight, platformStyle)
                            immutable = ResolvedTypeface(typeface, true)
                        }
                    } else {
                        val typeface: Typeface = TypefaceFactory.create(null, platformWeight, platformStyle)
                        immutable = ResolvedTypeface(typeface, true)
                    }
                    if (immutable != null) {
                        result = immutable
                    } else {
                        Failures.illegalState("Could not load font")
                        result = null
                    }
                }
                result
            }
            21 -> {
                val f = first as CompletableFuture<Any?>
                val g = second as Deferred<Any?>
                val v = arg1 as Throwable
                FutureKt.d(f, g, v)
            }
            22 -> {
                val f = first as HandlerContext
                val g = second as PostedTask
                val v = arg1 as Throwable
                HandlerContext.g(f, g, v)
            }
            23 -> {
                val f = first as IntBox
                val g = second as IntBox
                val v = arg1 as RegexMatch
                // f starts at -1 and takes the start of the first match only. g is overwritten
                // with the exclusive end of each match. For matches at 2..4 and then 7..9, f ends
                // as 2 and g as 10. The branch returns "" for every match.
                if (f.value == -1) f.value = (v as RegexMatchImpl).range().first
                g.value = (v as RegexMatchImpl).range().last + 1
                ""
            }
            24 -> {
                val f = first as HttpAuthHeader.Parameterized
                val g = second as HeaderValueEncoding
                val v = arg1 as HeaderValueParam
                HttpAuthHeader.Parameterized.a(f, g, v)
            }
            25 -> {
                val f = first as ActiveItemTracker
                val g = second as TrackedItem
                val v = arg1 as EffectScope
                // Registers the item and marks the tracker active before returning a kind-1
                // disposer that captures both values.
                f.items.add(g)
                val state = f.active
                (state as SnapshotValueState).setValue(true)
                CapturedDisposeLambda(1, f, g)
            }
            26 -> {
                val f = first as GridSpans
                val g = second as LineMeasureHelper
                val index = (arg1 as Int)
                // Builds one pair per span on the line: the item index, counted up from
                // firstIndex, and constraints from the span's offset and width. For firstIndex 5
                // and spans 1 and 2, the result is (5, constraints(0, 1)) and (6, constraints(1,
                // 2)).
                val line = f.lineConfiguration(index)
                var itemIndex = line.firstIndex
                val spans = line.spans
                val result = ArrayList<Any?>(spans.size)
                val count = (spans as Collection<*>).size
                var offset = 0
                for (i in 0 until count) {
                    // Only the low 32 bits of the packed span are used as its width.
                    val span = (spans[i] as ItemSpan).packed.toInt()
                    val key: Int? = itemIndex
                    val constraints = ConstraintsValue(g.constraintsFor(offset, span))
                    result.add(ValuePair(key, constraints))
                    itemIndex++
                    offset += span
                }
                result
            }
            27 -> {
                val f = first as LineMeasureHelper
                val g = second as GridItemMeasurer
                val v = arg1 as Int
                val spans = f.spans
                val slotCount = spans.slotCount
                // The item is measured alone, starting at offset 0 and covering its own span.
                val span = spans.spanOf(v)
                g.measure(v, f.constraintsFor(0, span), 0, span, g.layoutConfig)
            }
            28 -> {
                val f = first as SaveableRegistryHolder
                val g = second
                val v = arg1 as EffectScope
                // Adds the captured key and returns a kind-2 disposer that captures the holder and
                // the key.
                f.keys.add(g)
                CapturedDisposeLambda(2, f, g)
            }
            else -> {
                val f = first as SaveableStore
                val g = second as SaveablePolicy
                val v = arg1 as Map<*, *>
                // Builds a fresh registry holder from the store, the argument map and the policy.
                SaveableRegistryHolder(f, v, g)
            }
        }
    }

    /**
     * Returns the fonts whose weight equals the given one. A null weight matches only fonts that
     * have a null weight.
     */
    private fun fontsWithWeight(fonts: List<*>, weight: Weight?): ArrayList<Any?> {
        val matches = ArrayList<Any?>(fonts.size)
        for (i in 0 until fonts.size) {
            val font = fonts[i]
            if (Comparisons.areEqual((font as FontResource).weight, weight)) {
                matches.add(font)
            }
        }
        return matches
    }

    // Closest weight to the target among the fonts inside the optional bounds; an exact match wins at once.
    private fun closestWeight(
        fonts: List<*>,
        target: Int,
        minWeight: Weight?,
        maxWeight: Weight?,
        preferHeavier: Boolean
    ): Weight? {
        // lighter holds the heaviest weight below the target, and heavier the lightest weight
        // above it. For weights 300, 500 and 700 with target 400, lighter is 300 and heavier 500,
        // so preferHeavier returns 500 and otherwise 300.
        var lighter: Weight? = null
        var heavier: Weight? = null
        for (i in 0 until fonts.size) {
            val weight = (fonts[i] as FontResource).weight
            if (maxWeight != null && Comparisons.compare(weight.value, maxWeight.value) > 0) continue
            if (minWeight != null && Comparisons.compare(weight.value, minWeight.value) < 0) continue
            val value = weight.value
            if (Comparisons.compare(value, target) < 0) {
                if (lighter == null || Comparisons.compare(value, lighter.value) > 0) {
                    lighter = weight
                }
            } else {
                // The value is at least the target here, so passing this test means an exact
                // match. Both sides are set to it and the scan stops.
                if (Comparisons.compare(value, target) <= 0) {
                    lighter = weight
                    heavier = weight
                    break
                }
                if (heavier == null || Comparisons.compare(value, heavier.value) < 0) {
                    heavier = weight
                }
            }
        }
        // When the preferred side has no candidate, the other side is returned. The result is null
        // only if every font was outside the bounds.
        return if (preferHeavier) heavier ?: lighter else lighter ?: heavier
    }
}
