/*
 * Packs many unrelated one-argument callbacks into one class, where the int given at construction
 * picks a branch of invoke and the stored object is what that branch casts and works on. A caller
 * builds an instance with a kind and an object of the type that kind expects, then calls invoke
 * with an argument of the matching type. A wrong pairing can fail at a cast inside invoke.
 * Branches format edit-command debug lines, pass values to library helpers, push scroll deltas
 * into shared pending-scroll state, remove finished requests from a store, and build disposable
 * actions.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.sessions.SessionData;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.HttpRequestLifecycleKt;
import io.ktor.client.plugins.HttpRequestRetryKt;
import io.ktor.client.plugins.HttpTimeoutKt;
import io.ktor.client.plugins.logging.LogLevel;
import io.ktor.client.plugins.logging.LoggingKt;
import io.ktor.client.plugins.observer.ResponseObserverConfig;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.ContentType;
import io.ktor.http.MimesKt;
import io.ktor.http.cio.MultipartEvent;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.concurrent.CompletableFuture;

import kotlin.Unit;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.future.FutureKt;
import kotlinx.coroutines.guava.ListenableFutureKt;
import kotlinx.coroutines.internal.ExceptionsConstructorKt;

// One-argument function whose behaviour is selected by $kind, with parent as the captured value.
public final class MultiFunction implements ActionSuspendFunction {
    /**
     * Fixed at construction and read on every invoke call to choose the branch.
     */
    public final int $kind;
    /**
     * Its expected runtime type depends entirely on $kind, because each branch casts it to a
     * different type.
     */
    public final Object parent;

    /**
     * Builds the kind 0 formatter, with parent as the command that gets marked as current.
     */
    public MultiFunction(EditCommand parent, EditSession session) {
        this.$kind = 0;
        this.parent = parent;
    }

    /**
     * Values from 0 to 28 select a named case, and any other value, including a negative one,
     * falls to the default branch.
     */
    public MultiFunction(int i, Object obj) {
        this.$kind = i;
        this.parent = obj;
    }

    /**
     * The result type varies with the kind: kind 0 returns a String, the scroll kinds 17 and 21
     * return a Float, and several kinds return Unit.
     */
    @Override // unnamed.ActionSuspendFunction
    public final Object invoke(Object obj) {
        // Each case casts parent and obj to its own types before using them.
        switch (this.$kind) {
            case 0: {
                EditCommand current = (EditCommand) this.parent;
                EditCommand command = (EditCommand) obj;
                // The comparison is by reference, so only the identical instance gets the " > "
                // marker. Every other command gets three spaces, which keeps the descriptions
                // aligned.
                String prefix = current == command ? " > " : "   ";
                String description;
                if (command instanceof CommitTextCommand) {
                    CommitTextCommand commit = (CommitTextCommand) command;
                    // Shows the text length rather than the text itself, together with the cursor
                    // position.
                    description = StringConcat.concat("CommitTextCommand(text.length=", commit.annotatedString.text.length(), ", newCursorPosition=", commit.newCursorPosition, ")");
                } else if (command instanceof SetComposingTextCommand) {
                    SetComposingTextCommand composing = (SetComposingTextCommand) command;
                    description = StringConcat.concat("SetComposingTextCommand(text.length=", composing.annotatedString.text.length(), ", newCursorPosition=", composing.newCursorPosition, ")");
                } else if (command instanceof SetComposingRegionCommand) {
                    // These command types are described by their own toString.
                    description = ((SetComposingRegionCommand) command).toString();
                } else if (command instanceof DeleteSurroundingTextCommand) {
                    description = ((DeleteSurroundingTextCommand) command).toString();
                } else if (command instanceof DeleteSurroundingTextInCodePointsCommand) {
                    description = ((DeleteSurroundingTextInCodePointsCommand) command).toString();
                } else if (command instanceof SetSelectionCommand) {
                    description = ((SetSelectionCommand) command).toString();
                } else if (command instanceof FinishComposingTextCommand) {
                    // These two are written as fixed strings with empty parentheses.
                    description = "FinishComposingTextCommand()";
                } else if (command instanceof DeleteAllCommand) {
                    description = "DeleteAllCommand()";
                } else {
                    // Falls back to the runtime class's simple name. When that name is null, a
                    // placeholder string is used in its place.
                    String simpleName = KotlinReflection.classOf(command.getClass()).simpleName();
                    description = "Unknown EditCommand: ".concat(simpleName == null ? "{anonymous EditCommand}" : simpleName);
                }
                return prefix.concat(description);
            }
            case 1:
                // Hands the stored method and the throwable to the coroutines helper and returns
                // whatever it returns.
                return ExceptionsConstructorKt.d((Method) this.parent, (Throwable) obj);
            case 2: {
                SessionFactory sessionFactory = (SessionFactory) this.parent;
                ((Invocation) obj).getClass();
                // The invocation is only null-checked through getClass, and the session data is
                // built from the factory's provider alone.
                return new SessionData(sessionFactory.provider.create(null), null, null, 6, null);
            }
            case 3: {
                FontResolver fontResolver = (FontResolver) this.parent;
                FontRequestWrapper request = (FontRequestWrapper) obj;
                FontSource font = request.font;
                int weight = request.weight;
                int style = request.style;
                Object data = request.data;
                // Rebuilds the request with a null first argument while keeping its font, weight,
                // style and data. The resolver sees that copy, and the value of its result is
                // returned.
                return fontResolver.resolve(new FontRequestWrapper(null, font, weight, style, data)).getValue();
            }
            case 4: {
                PathResultHandler pathResultHandler = (PathResultHandler) this.parent;
                PathRef pathRef = (PathRef) obj;
                // The getClass call throws on a null path before the handler runs, and the
                // operation label passed to the handler is fixed.
                pathRef.getClass();
                return pathResultHandler.onPathResult(pathRef, "listRecursively");
            }
            case 5:
                return FutureKt.a((CompletableFuture) this.parent, (Throwable) obj);
            case 6: {
                // The flag is a static shared by all instances. Its compareAndSet flips it from
                // false to true only once, so only the first call to reach it sends on the
                // channel, and later calls just return Unit.
                Channel<Unit> channel = (Channel) this.parent;
                if (Flags.flag.compareAndSet(false, true)) {
                    channel.trySend_JP2dKIU(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Renderer2 renderer2 = (Renderer2) this.parent;
                DrawHelper drawHelper = (DrawHelper) obj;
                DrawTarget context = drawHelper.getState().getContext();
                BiAction drawHandler = renderer2.drawHandler;
                // The draw handler is optional, and when none is set nothing is drawn.
                if (drawHandler != null) {
                    drawHandler.invoke(context, (RenderItem) drawHelper.getState().item);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                TreeNode treeNode = (TreeNode) this.parent;
                UiEvent uiEvent = (UiEvent) obj;
                // The node handles the event first, and then the optional callback receives the
                // same event.
                treeNode.handle(uiEvent);
                ActionSuspendFunction callback = treeNode.callback;
                if (callback != null) {
                    callback.invoke(uiEvent);
                }
                return Unit.INSTANCE;
            }
            case 9:
                // Kinds 9 to 13 each pass parent and obj straight to a Ktor helper and return its
                // result unchanged.
                return HttpClient.f((HttpClientEngine) this.parent, (Throwable) obj);
            case 10:
                return HttpClientConfig.e((HttpClientPlugin) this.parent, (HttpClient) obj);
            case 11:
                return HttpRequestLifecycleKt.a((DisposableHandle) this.parent, (Throwable) obj);
            case 12:
                return HttpRequestRetryKt.b((HttpRequestBuilder) this.parent, (Throwable) obj);
            case 13:
                return HttpTimeoutKt.b((Job) this.parent, (Throwable) obj);
            case 14: {
                // Runs when a request finishes, releasing its connection and removing it from the
                // stream's store.
                ChatStream chatStream = (ChatStream) this.parent;
                Request request = (Request) obj;
                // Closes and clears the connection before removal, so the removed request no
                // longer holds it.
                Connection connection = request.connection;
                if (connection != null) {
                    connection.closeConnection();
                    request.connection = null;
                }
                FieldInfoArray store = chatStream.items;
                Object[] items = store.items;
                int size = store.size;
                // Does a linear search comparing each entry with Equality.areEqual, and index ends
                // at -1 when nothing matches.
                int index = 0;
                while (true) {
                    if (index >= size) {
                        index = -1;
                        break;
                    }
                    if (Equality.areEqual((RequestWatcher) items[index], request)) {
                        break;
                    }
                    index++;
                }
                // A missing request is not an error, and only the first match is removed.
                if (index >= 0) {
                    store.removeAt(index);
                }
                // onEmpty also runs when the store was already empty before this call, because the
                // search then finds nothing and size is still 0.
                if (store.size == 0) {
                    chatStream.onEmpty.invoke();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                ContextConfig contextConfig = (ContextConfig) this.parent;
                Context context2 = (Context) obj;
                // Null-checks the context, and then the shared defaults set, before the task
                // captures that set.
                context2.getClass();
                String name = contextConfig.name;
                LinkedHashSet defaults = Defaults.defaults;
                defaults.getClass();
                AdsCoroutineTask task = new AdsCoroutineTask(defaults, null, 5);
                Initializer initializer = new Initializer(3, null);
                LinkedHashSet keys = DefaultKeys.keys;
                // Builds a flow from a checker bound to this context, the configured name and the
                // shared key set.
                return Flows.create(new PrefsKeyChecker(context2, name, keys, task, initializer));
            }
            case 16:
                return ((IntProcedure) this.parent).apply((Integer) obj);
            case 17: {
                DragState dragState = (DragState) this.parent;
                // The delta is negated on entry and the consumed amount is negated again on
                // return, so the caller's sign convention is the opposite of the one used inside.
                float delta = -(Float) obj;
                float consumed = 0.0f;
                // A delta toward an edge that cannot scroll further is refused, and zero is
                // returned.
                if ((!(delta < 0.0f) || dragState.canScrollBackward()) && (!(delta > 0.0f) || dragState.canScrollForward())) {
                    // pendingScroll must be within 0.5 of zero on entry, and otherwise
                    // illegalState is called.
                    if (!(Math.abs(dragState.pendingScroll) <= 0.5f)) {
                        Checks.illegalState("entered drag with non-zero pending scroll");
                    }
                    // Accumulates the delta into pendingScroll and attempts a whole-step shift
                    // only once the magnitude passes 0.5.
                    if (Math.abs(dragState.pendingScroll += delta) > 0.5f) {
                        float pending = dragState.pendingScroll;
                        int steps = Rounding.roundToInt(pending);
                        // Shifts the current layout info by the rounded step count, passing
                        // !isVertical as the flag.
                        PageInfo shifted = ((PageInfo) ((StateHolder) dragState.layoutInfoState).getValue()).shifted(steps, !dragState.isVertical);
                        PageInfo target = null;
                        if (shifted != null) {
                            PageInfo base = dragState.baseInfo;
                            // When a base info exists, both the layout and the base must shift for
                            // the result to be used. A null from either leaves target null.
                            if (base != null) {
                                PageInfo shiftedBase = base.shifted(steps, true);
                                if (shiftedBase != null) {
                                    dragState.baseInfo = shiftedBase;
                                    target = shifted;
                                }
                            } else {
                                target = shifted;
                            }
                        }
                        if (target != null) {
                            // Applies the shifted info and signals a change. dispatchScroll then
                            // gets the old pending value minus whatever pendingScroll holds after
                            // that update.
                            dragState.applyLayoutInfo(target, dragState.isVertical, true);
                            dragState.changeSignal.setValue(Unit.INSTANCE);
                            dragState.dispatchScroll(pending - dragState.pendingScroll, target);
                        } else {
                            // When no shift is possible, any pending task is cancelled and the
                            // scroll is dispatched against the current info.
                            PendingTask pendingTask = dragState.pendingTask;
                            if (pendingTask != null) {
                                pendingTask.cancel();
                            }
                            dragState.dispatchScroll(pending - dragState.pendingScroll, dragState.currentInfo());
                        }
                    }
                    // Any remainder above 0.5 is taken off the consumed amount and cleared. For
                    // example, a delta of 3.0 that leaves 0.8 pending reports 2.2 consumed before
                    // negation.
                    if (!(Math.abs(dragState.pendingScroll) <= 0.5f)) {
                        delta -= dragState.pendingScroll;
                        dragState.pendingScroll = 0.0f;
                    }
                    consumed = delta;
                }
                return -consumed;
            }
            case 18: {
                Tracker tracker = (Tracker) this.parent;
                Event event = (Event) obj;
                // Returns a disposable action of kind 7 bound to the tracker, whatever the event.
                return new DisposableAction(7, tracker);
            }
            case 19: {
                Tracker2 tracker2 = (Tracker2) this.parent;
                Event event = (Event) obj;
                return new DisposableAction(9, tracker2);
            }
            case 20: {
                LazyListItemMeasure lazyListItemMeasure = (LazyListItemMeasure) this.parent;
                // Measures the item at the given index using the measurer's own stored
                // constraints.
                return lazyListItemMeasure.measureItem((Integer) obj, lazyListItemMeasure.constraints);
            }
            case 21: {
                // Follows the same steps as kind 17 for a different state type, but also sets
                // wasDragged and rounds with Math.round.
                Scrollable2 scrollable2 = (Scrollable2) this.parent;
                float delta = -(Float) obj;
                float consumed = 0.0f;
                if ((!(delta < 0.0f) || scrollable2.canScrollBackward()) && (!(delta > 0.0f) || scrollable2.canScrollForward())) {
                    if (!(Math.abs(scrollable2.pendingScroll) <= 0.5f)) {
                        Checks.illegalState("entered drag with non-zero pending scroll");
                    }
                    scrollable2.wasDragged = true;
                    if (Math.abs(scrollable2.pendingScroll += delta) > 0.5f) {
                        float pending = scrollable2.pendingScroll;
                        // For example, a pending value of 0.3 plus a delta of 0.4 gives 0.7, which
                        // is above 0.5, and Math.round turns it into one step.
                        int round = Math.round(pending);
                        ScrollPageInfo shifted = ((ScrollPageInfo) ((StateHolder) scrollable2.layoutInfoState).getValue()).shifted(round, !scrollable2.isVertical);
                        ScrollPageInfo target = null;
                        if (shifted != null) {
                            ScrollPageInfo base = scrollable2.baseInfo;
                            if (base != null) {
                                ScrollPageInfo shiftedBase = base.shifted(round, true);
                                if (shiftedBase != null) {
                                    scrollable2.baseInfo = shiftedBase;
                                    target = shifted;
                                }
                            } else {
                                target = shifted;
                            }
                        }
                        if (target != null) {
                            scrollable2.applyLayoutInfo(target, scrollable2.isVertical, true);
                            scrollable2.changeSignal.setValue(Unit.INSTANCE);
                            scrollable2.dispatchScroll(pending - scrollable2.pendingScroll, target);
                        } else {
                            PendingTask pendingTask = scrollable2.pendingTask;
                            if (pendingTask != null) {
                                pendingTask.cancel();
                            }
                            scrollable2.dispatchScroll(pending - scrollable2.pendingScroll, scrollable2.currentInfo());
                        }
                    }
                    if (!(Math.abs(scrollable2.pendingScroll) <= 0.5f)) {
                        delta -= scrollable2.pendingScroll;
                        scrollable2.pendingScroll = 0.0f;
                    }
                    consumed = delta;
                }
                return -consumed;
            }
            case 22: {
                Filter filter = (Filter) this.parent;
                // A null filter accepts every argument.
                return filter != null ? filter.matches(obj) : true;
            }
            case 23:
                return ListenableFutureKt.b((ListenableFuture) this.parent, (Throwable) obj);
            case 24:
                return LoggingKt.c((LogLevel) this.parent, (ResponseObserverConfig) obj);
            case 25:
                return ((Predicate2) this.parent).test((Integer) obj);
            case 26:
                return MimesKt.a((ContentType) this.parent, (String) obj);
            case 27: {
                BannerSizeResolver bannerSizeResolver = (BannerSizeResolver) this.parent;
                LayerScope layout = (LayerScope) obj;
                // The scale is start over end for the current size, and an end of zero gives a
                // scale of 1 so there is no division by zero. For example, a start of 50 and an
                // end of 100 give 0.5.
                float floatValue = ((Number) bannerSizeResolver.getSize()).floatValue();
                float computeStart = Layout.computeStart(layout, floatValue);
                float computeEnd = Layout.computeEnd(layout, floatValue);
                layout.setScale(computeEnd == 0.0f ? 1.0f : computeStart / computeEnd);
                layout.setAlignment(Layout.defaultAlignment);
                return Unit.INSTANCE;
            }
            case 28: {
                Dialog dialog = (AppDialog) this.parent;
                Event event = (Event) obj;
                // Shows the dialog at once and returns a disposable action of kind 10 bound to it.
                dialog.show();
                return new DisposableAction(10, dialog);
            }
            default:
                // Reached by every kind not matched above, and passes the stored part and the
                // throwable to the multipart helper.
                return MultipartEvent.MultipartPart.a((MultipartEvent.MultipartPart) this.parent, (Throwable) obj);
        }
    }
}
