/*
 * Bundles thirty unrelated one-argument callbacks into a single class, with kind choosing the
 * callback. Each callback casts its two captured values, first and second, and its single argument
 * to the types that kind expects. The callbacks cover layout placement, serializer descriptors,
 * layer transforms for a draggable sheet, semantics, channel registration, file-change signalling,
 * navigation options, lifecycle observer wiring, pointer and scroll dispatch, back handling,
 * runner shutdown, size tracking, outline drawing and style merging. Kinds 7, 8, 16, 18 and 27
 * return a disposable object instead of Unit.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.MotionEvent

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch

class SwitchLambda(
    val kind: Int, val first: Any?,
    val second: Any?,
) : Func1 {

    /**
     * The first argument is dropped; only kind, first and second are kept.
     */
    constructor(ignored: Any?, first: Any?, second: Any?, kind: Int) : this(kind, first, second)

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val entries = first as List<*>
                val entry = second as LayoutEntry
                val scope = arg as PlaceScope
                // A null list places nothing. Each pair holds a placeable and an optional offset
                // provider; without a provider, the placeable is placed at the packed offset 0L.
                val list = PlacementLists.build(entries, entry.data)
                if (list != null) {
                    val size = list.size
                    for (index in 0 until size) {
                        val pair = list[index] as PairValue
                        val placeable = pair.first as PlaceableItem
                        val offset = pair.second as Func0?
                        PlaceScope.placeAt(scope, placeable, if (offset != null) (offset.invoke() as OffsetBox).value else 0L)
                    }
                }
                return Unit
            }
            1 -> {
                val keySerializer = first as ValueSerializer
                val valueSerializer = second as ValueSerializer
                val builder = arg as DescriptorBuilder
                // Adds exactly two elements, key then value, taking each descriptor from its
                // serializer.
                DescriptorBuilder.addElement(builder, "key", keySerializer.descriptor)
                DescriptorBuilder.addElement(builder, "value", valueSerializer.descriptor)
                return Unit
            }
            2 -> {
                val sheetState = first as DragSheetState
                val animated = second as AnimatedFloat
                val layer = arg as LayerScope
                val offset = sheetState.draggable.offset.currentValue()
                // low 32 bits of the packed size hold the height
                val height = Float.fromBits((layer.size and 0xffffffffL).toInt())
                // Skips the update while either offset or height is NaN, or while height is zero,
                // because the origin divides by height. Example: an offset of -50 and a height of
                // 200 give a vertical origin of (-50 + 200) / 200 = 0.75, with the horizontal
                // origin fixed at 0.5.
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val scale = (animated.targetValue() as Number).toFloat()
                    layer.updateScaleX(ScaleMath.scaleX(layer, scale))
                    layer.updateScaleY(ScaleMath.scaleY(layer, scale))
                    layer.updateTransformOrigin(TransformOrigins.of(0.5f, (offset + height) / height))
                }
                return Unit
            }
            3 -> {
                val text = first as String
                val action = second as Func0
                val receiver = arg as PropertyReceiver
                // Sets a numeric property to 1.0 and the text, then wraps the action so a click
                // runs it, with a null label.
                receiver.set(PropertyKeys.numericKey, 1.0f)
                SemanticsSetters.setText(receiver, text)
                val wrapper = ActionWrapper(1, action)
                receiver.set(ActionKeys.onClick, LabeledAction(null, wrapper))
                return Unit
            }
            4 -> {
                val registry = first as ChannelRegistry
                val channel = second as SendChannel<*>
                // Every call appends a new entry, so the same value sent twice is registered
                // twice.
                registry.entries.add(ChannelEntry(channel, arg))
                return Unit
            }
            5 -> {
                val file = first as File
                val producer = second as ProducerScope<Unit>
                // Signals only when the reported name equals the file's name. trySendBlocking
                // blocks the calling thread until the channel accepts the Unit or is closed.
                if ((arg as String?) == file.name) {
                    producer.trySendBlocking(Unit)
                }
                return Unit
            }
            6 -> {
                val destination = first as Destination
                val controller = (second as HostController).controller
                val builder = arg as OptionsBuilder
                val options = builder.options
                // The enter and exit ids are zeroed for every destination, not only for graphs.
                options.enterId = 0
                options.exitId = 0
                // Walks the destination's hierarchy looking for the parent of the controller's
                // current destination. A match ends the loop without touching popUpTo. If the walk
                // runs out, popUpTo becomes the id of the last destination that SelectorLambda(27)
                // generates from the graph, set non-inclusive.
                if (destination is DestinationGraph) {
                    val iterator = DestinationSequences.hierarchy(destination).iterator()
                    do {
                        if (!iterator.hasNext()) {
                            val graph = controller.graph
                            if (graph != null) {
                                builder.popUpToId = (SequenceUtils.last(SequenceUtils.generate(SelectorLambda(27), graph)) as Destination).identity.id
                                builder.inclusive = false
                                builder.inclusive = false
                                builder.popUpSet = true
                                break
                            }
                            // Reached only when no hierarchy entry matched and the controller has
                            // no graph.
                            Checks.fail("You must call setGraph() before calling getGraph()")
                            return null
                        }
                        val item = iterator.next() as Destination
                        val current = controller.currentDestination()
                    } while (item != current?.parent)
                }
                return Unit
            }
            // Returns DisposeAction kind 3 built from the captured values; nothing else runs now.
            7 -> return DisposeAction(3, first, second)
            8 -> {
                val host = first as HostController
                val owner = second as LifecycleHolder
                val controller = host.controller
                val observer = controller.lifecycleObserver
                // Nothing is re-registered when the owner is unchanged, so the observer is not
                // added twice. On a change, the observer is first removed from the previous
                // owner's lifecycle.
                if (owner != controller.lifecycleOwner) {
                    val previous = controller.lifecycleOwner
                    if (previous != null) {
                        val lifecycle = previous.lifecycle
                        if (lifecycle != null) {
                            lifecycle.unregister(observer)
                        }
                    }
                    controller.lifecycleOwner = owner
                    owner.lifecycle.register(observer)
                }
                return DisposeHandler(2)
            }
            9 -> {
                val node = first as OffsetModifier
                val placeable = second as PlaceableItem
                val scope = arg as PlaceScope
                val rtlAware = node.rtlAware
                val x = node.x
                // rtlAware picks placeRelative, which mirrors x in right-to-left layouts, over
                // plain place. Both x and y are converted to pixels by the scope.
                if (rtlAware) {
                    PlaceScope.placeRelative(scope, placeable, scope.toPx(x), scope.toPx(node.y))
                } else {
                    PlaceScope.place(scope, placeable, scope.toPx(x), scope.toPx(node.y))
                }
                return Unit
            }
            10 -> {
                val scope = first as CoroutineScope
                // Launches a ResultTask with second and does not wait for it; the argument is
                // ignored.
                scope.launch(block = ResultTask(second, null, 1))
                return Unit
            }
            11 -> {
                val context = first as Context
                val state = second as WritableState
                val value = arg as String
                // Stores the value and clears the state flag. Only an Activity context is
                // recreated afterwards.
                ContextPrefs.store(context, value)
                state.value = false
                if (context is Activity) {
                    context.recreate()
                }
                return Unit
            }
            12 -> {
                val node = first as OffsetElement
                val placeable = second as PlaceableItem
                val scope = arg as PlaceScope
                val rtlAware = node.rtlAware
                val x = node.x
                // Same placement logic as kind 9, applied to an OffsetElement.
                if (rtlAware) {
                    PlaceScope.placeRelative(scope, placeable, scope.toPx(x), scope.toPx(node.y))
                } else {
                    PlaceScope.place(scope, placeable, scope.toPx(x), scope.toPx(node.y))
                }
                return Unit
            }
            13 -> {
                val callback = first as Func2
                val source = second as StateSource
                // Passes the event's value together with the data of a freshly taken snapshot.
                callback.invoke((arg as ValueEvent).value, source.snapshot().data)
                return Unit
            }
            14 -> {
                val state = first as ReadableState
                val scope = arg as PlaceScope
                val listLambda = ListLambda(2, second)
                // active is true only while the list lambda runs and is reset immediately
                // afterwards.
                scope.active = true
                listLambda.invoke(scope)
                scope.active = false
                state.value
                return Unit
            }
            15 -> {
                val filter = first as TouchFilter
                val target = second as EventTarget
                val event = arg as MotionEvent
                // actionMasked 0 is ACTION_DOWN. Only the down event's handler result decides
                // whether the filter dispatches the rest of the gesture; later events call the
                // handler and ignore its result.
                if (event.actionMasked == 0) {
                    filter.mode = if ((target.handler() as EventCallback).invoke(event) as Boolean) DispatchMode.Dispatching
                    else DispatchMode.NotDispatching
                } else {
                    (target.handler() as EventCallback).invoke(event)
                }
                return Unit
            }
            16 -> {
                val state = first as BackHandlerState
                val pair = second as CallbackPair
                val dispatcher = state.dispatcher
                // With a dispatcher, the second callback is registered directly. Otherwise the
                // first callback is converted into a navigation-event handler and registered on
                // the owner's dispatcher. Having neither a dispatcher nor an owner is treated as
                // impossible.
                if (dispatcher != null) {
                    EventDispatcher.register(dispatcher, pair.second as BackCallback)
                } else {
                    val owner = state.owner
                    if (owner == null) {
                        Checks.fail("Unreachable")
                        return null
                    }
                    val callback: NavigationCallback = pair.first as BackPressCallback
                    val handler = callback.`createNavigationEventHandler$activity`(HandlerInput(null, callback))
                    EventDispatcher.register(owner.dispatcherHolder().dispatcher, handler)
                }
                // The returned DisposeAction kind 5 keeps both the state and the pair.
                return DisposeAction(5, state, pair)
            }
            17 -> {
                val callback = first as Func2
                val item = second as KeyedItem
                callback.invoke(item.key, arg as Boolean)
                return Unit
            }
            18 -> {
                val owner = first as LifecycleHolder
                // The watcher is registered now and returned with its owner inside DisposeAction
                // kind 6.
                val watcher = LifecycleWatcher(1, second)
                owner.lifecycle.register(watcher)
                return DisposeAction(6, owner, watcher)
            }
            19 -> {
                val sink = first as ValueSink
                val listener = second as ValueListener?
                sink.accept(arg)
                listener?.onValue(arg)
                return Unit
            }
            20 -> {
                val runner = first as ComposeRunner
                val cause = second as Throwable?
                val error = arg as Throwable?
                synchronized(runner.lock) {
                    // Whenever cause is non-null, closeCause ends up as cause, and a
                    // non-cancellation error is passed with it to OutlineShape.addSuppressed. With
                    // no cause, closeCause stays null whatever error holds. Example: cause
                    // IOException with error IllegalStateException gives closeCause IOException.
                    var closeCause: Throwable? = null
                    if (cause != null) {
                        if (error != null) {
                            if (error !is CancellationException) {
                                closeCause = error
                            }
                            if (closeCause != null) {
                                OutlineShape.addSuppressed(cause, closeCause)
                            }
                        }
                        closeCause = cause
                    }
                    runner.closeCause = closeCause
                    // Both fields are written under runner.lock, so a reader holding the lock sees
                    // the cause and the ShutDown state together.
                    runner.stateFlow.value = RunnerState.ShutDown
                }
                return Unit
            }
            21 -> {
                val box = first as ValueBox
                val previous = second as ItemState
                val current = arg as ItemState
                // Each call replaces the held value with a pair of the previous state and the new
                // one.
                val change = ChangePair(previous, current)
                (box.state as MutableValueHolder).value = change
                return Unit
            }
            22 -> {
                val target = first as ScrollTarget
                val config = second as ScrollConfig
                val event = arg as DeltaEvent
                // reversed flips the sign of the delta. The delta is copied with 0.0f using flag 1
                // for horizontal orientation and flag 2 otherwise, then scaled by the factor and
                // dispatched with 1.
                val factor = if (event.reversed) -1.0f else 1.0f
                val delta = event.delta
                target.dispatch(
                    1,
                    OffsetMath.times(
                        factor,
                        if (config.orientation == Axis.Horizontal) OffsetMath.copyWith(delta, 0.0f, 1)
                        else OffsetMath.copyWith(delta, 0.0f, 2)
                    )
                )
                return Unit
            }
            23 -> {
                val placeable = first as PlaceableItem
                val node = second as LayerNode
                PlaceScope.placeWithLayer(arg as PlaceScope, placeable, node.layerBlock)
                return Unit
            }
            24 -> {
                val scaleState = first as ReadableState
                val sizeState = second as WritableState
                val size = arg as PackedSize
                val scale = (scaleState.value as Number).toFloat()
                // high 32 bits hold the width, low 32 bits the height
                val width = Float.fromBits((size.packed shr 32).toInt()) * scale
                val height = Float.fromBits((size.packed and 0xffffffffL).toInt()) * scale
                // The state is written only when the width or the height differs from the stored
                // size.
                if (Float.fromBits(((sizeState.value as PackedSize).packed shr 32).toInt()) != width
                    || Float.fromBits(((sizeState.value as PackedSize).packed and 0xffffffffL).toInt()) != height) {
                    // Repacks the width into the high 32 bits and the height into the low 32 bits.
                    // The mask stops the height's sign extension from overwriting the width.
                    val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                    sizeState.value = PackedSize(packed)
                }
                return Unit
            }
            25 -> {
                val shapeSource = first as ShapeSource
                val scope = arg as DrawCacheScope
                // The outline is rebuilt from the current size and layout direction. Drawing is
                // deferred to a kind 26 SwitchLambda wrapped in DrawLambda 19.
                val outline = shapeSource.createOutline(scope.params.measuredSize(), scope.params.layoutDirection, scope)
                val drawBlock = SwitchLambda(26, outline, second)
                return scope.drawWith(DrawLambda(19, drawBlock))
            }
            26 -> {
                val outline = first as OutlineShape
                val paintProvider = second as PaintProvider
                OutlineDrawing.drawOutline(arg as DrawTarget, outline, paintProvider.paint())
                return Unit
            }
            27 -> return DisposeAction(7, first, second)
            28 -> {
                val action = first as Func0
                val condition = second as Func0?
                val scope = arg as ClosableScope
                action.invoke()
                // The action always runs. The scope closes when there is no condition or when the
                // condition returns true.
                if (if (condition != null) condition.invoke() as Boolean else true) {
                    scope.close()
                }
                return Unit
            }
            else -> {
                val holder = first as ProviderBox
                // Starts from the group's primary layer and merges in the secondary, tertiary and
                // extra layers whose flag bits 1, 2 and 4 are set; unset bits contribute null.
                // Example: flags 5 merges primary with secondary, then with a null tertiary, then
                // with extra.
                val flags = (second as FlagsHolder).flags
                val entry = arg as CacheEntry
                val source = holder.source as StyleSource
                val group = source.current()
                val base: StyleLayer? = if (group != null) group.primary else null
                var merged: StyleLayer? = if ((flags.bits() and 1) != 0) source.current()?.secondary else null
                if (base != null) {
                    merged = base.merge(merged)
                }
                var combined: StyleLayer? = if ((flags.bits() and 2) != 0) source.current()?.tertiary else null
                if (merged != null) {
                    combined = merged.merge(combined)
                }
                val extra: StyleLayer? = if ((flags.bits() and 4) != 0) source.current()?.extra else null
                val result: Any? = if (combined != null) combined.merge(extra) else extra
                // A fresh counter starting at 0 is made on each call. The builder's output
                // replaces the entry's value.
                val counter = StateCounter(0)
                entry.value = entry.builder.build(CacheLambda(counter, holder, result, 23))
                return Unit
            }
        }
    }
}
