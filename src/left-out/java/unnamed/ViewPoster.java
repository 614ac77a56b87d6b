/*
 * Runs one of many small deferred jobs, chosen by an action code fixed at construction, against a
 * single target object whose type must match what that branch casts to. The jobs include Compose
 * layout, semantics and content-capture checks, font loading with callbacks, lifecycle pause/stop
 * dispatch, keyboard command batching, draining a sequential queue, writing key-value snapshots,
 * network and app-ops registration, and delayed task scheduling. Action 22 can post a new
 * ViewPoster with action 24 so that its task runs after a delay.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Trace;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.webkit.WebViewCompat;

import com.google.android.libraries.ads.mobile.sdk.common.BaseAdAssetViewContainer;

import java.net.HttpURLConnection;
import java.nio.MappedByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

public final class ViewPoster implements Runnable {

    /**
     * Selects the branch in run(). Codes 0 to 24 have their own cases, and every other value takes
     * the default app-ops branch.
     */
    public final int action;
    /**
     * Object the chosen action works on. A type that does not match the branch's cast makes run()
     * throw ClassCastException.
     */
    public final Object target;

    public ViewPoster(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    /**
     * Runs queued runnables one at a time until the queue is empty. The running flag, guarded by
     * the queue's monitor, lets only one drain loop take items, and a call made while a drain is
     * active returns at once. Each runnable runs outside the lock.
     */
    private final void drainQueue() {
        SequentialExecutor identityTrackingExecutor = (SequentialExecutor) this.target;
        Runnable runnable;
        synchronized (identityTrackingExecutor.queue) {
            if (identityTrackingExecutor.running) {
                return;
            }
            runnable = (Runnable) identityTrackingExecutor.queue.pollFirst();
            // running is set only when an item was taken, so an empty queue leaves the flag false.
            identityTrackingExecutor.running = runnable != null;
        }
        while (runnable != null) {
            try {
                runnable.run();
            } catch (Throwable th) {
                // When a task throws, running is cleared and drainTask is resubmitted so the
                // remaining items still run, and then the error is rethrown. A rejected
                // resubmission is ignored.
                synchronized (identityTrackingExecutor.queue) {
                    identityTrackingExecutor.running = false;
                    try {
                        identityTrackingExecutor.executor.execute(identityTrackingExecutor.drainTask);
                    } catch (RejectedExecutionException unused) {
                    }
                }
                throw th;
            }
            // Polling and updating the flag in one critical section keeps running false exactly
            // when this loop has stopped taking items.
            synchronized (identityTrackingExecutor.queue) {
                runnable = (Runnable) identityTrackingExecutor.queue.pollFirst();
                identityTrackingExecutor.running = runnable != null;
            }
        }
    }

    /**
     * If the key-value map is marked as changed, takes an unmodifiable copy of it and clears the
     * mark under the target's monitor, then writes the copy outside that lock.
     */
    private final void deliverResults() {
        KeysMapSerializer resultsDeliveryHandler = (KeysMapSerializer) this.target;
        ((AtomicReference) resultsDeliveryHandler.pendingTask).set(null);
        Map snapshot = null;
        synchronized (resultsDeliveryHandler) {
            AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) resultsDeliveryHandler.mapReference;
            if (atomicMarkableReference.isMarked()) {
                KeyValueMap keyValueMap = (KeyValueMap) atomicMarkableReference.getReference();
                synchronized (keyValueMap) {
                    // The copy is made under the map's own monitor, so the writer gets a fixed
                    // snapshot that later changes to the map do not affect.
                    snapshot = Collections.unmodifiableMap(new HashMap(keyValueMap.entries));
                }
                AtomicMarkableReference atomicMarkableReference2 = (AtomicMarkableReference) resultsDeliveryHandler.mapReference;
                // Keeps the same map but clears the mark, so the next call writes nothing unless
                // the mark is set again.
                atomicMarkableReference2.set((KeyValueMap) atomicMarkableReference2.getReference(), false);
            }
        }
        // A null snapshot means no change was marked, and then nothing is written.
        if (snapshot != null) {
            MetadataWriter metadataWriter = (MetadataWriter) resultsDeliveryHandler.writer;
            ((MetadataStore) metadataWriter.store).writeKeyData((String) metadataWriter.sessionId, snapshot, resultsDeliveryHandler.scope);
        }
    }

    /**
     * Under the target's monitor, lazily creates a full-width, zero-height View and adds it to the
     * asset container when it is not already that container's child. It does nothing once the
     * atomic flag is set, or when there is no container or context.
     */
    private final void attachSpacerView() {
        ads_mobile_sdk.ew1 tabHostView = (ads_mobile_sdk.ew1) this.target;
        synchronized (tabHostView) {
            if (tabHostView.d.get()) {
                return;
            }
            BaseAdAssetViewContainer baseAdAssetViewContainer = tabHostView.b;
            if (baseAdAssetViewContainer != null) {
                Context context = baseAdAssetViewContainer.getContext();
                if (context != null) {
                    if (tabHostView.e == null) {
                        View view = new View(context);
                        // -1 is MATCH_PARENT for the width, and a height of 0 means the spacer
                        // takes no vertical space.
                        view.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                        tabHostView.e = view;
                    }
                    View spacer = tabHostView.e;
                    // Comparing the spacer's parent with the container keeps the view from being
                    // added to the same container twice, which addView rejects for a view that
                    // already has a parent.
                    if (!Checks.areEqual(tabHostView.b, spacer != null ? spacer.getParent() : null)) {
                        ViewGroup viewGroup = tabHostView.b;
                        if (viewGroup != null) {
                            viewGroup.addView(tabHostView.e);
                        }
                    }
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                AbstractComposeView composeView = (AbstractComposeView) this.target;
                int pendingInvalidationsCount = AbstractComposeView.j;
                composeView.b();
                return;
            case 1:
                SemanticsTracker wrappedComposition = (SemanticsTracker) this.target;
                // Layout is brought up to date before semantics are checked, and each step is
                // wrapped in its own trace section that is closed in finally.
                Trace.beginSection("Compose:semantics:measureAndLayout");
                try {
                    wrappedComposition.view.measureAndLayout(true);
                    Unit unit = Unit.INSTANCE;
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("Compose:semantics:checkForSemanticsChanges");
                try {
                    wrappedComposition.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // The flag is cleared only after both steps return. If either step throws, it
                // stays set.
                wrappedComposition.checkingForSemanticsChanges = false;
                return;
            case 2:
                ContentCaptureManager textualContentCaptureManager = (ContentCaptureManager) this.target;
                // Nothing happens unless content capture is enabled.
                boolean enabled = textualContentCaptureManager.isEnabled();
                OwnerView ownerView = textualContentCaptureManager.view;
                if (enabled) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        ownerView.measureAndLayout(true);
                        NodeIdSet appearedNodes = textualContentCaptureManager.appearedNodes;
                        long[] metadata = appearedNodes.metadata;
                        int[] elements = appearedNodes.elements;
                        int length = metadata.length - 2;
                        // Walk the set's metadata groups; a low byte below 0x80 marks an occupied slot.
                        if (length >= 0) {
                            int i = 0;
                            while (true) {
                                long j = metadata[i];
                                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // i2 is 8 for every group except the last. There i equals
                                    // length, so (~0) >>> 31 is 1 and only 7 slots are scanned.
                                    int i2 = 8 - ((~(i - length)) >>> 31);
                                    for (int i3 = 0; i3 < i2; i3++) {
                                        if ((255 & j) < 128) {
                                            // The element index is group * 8 + slot. For example,
                                            // group 2, slot 3 reads elements[19].
                                            int i4 = elements[(i << 3) + i3];
                                            // A node that appeared before and is missing from the
                                            // current nodes queues a VIEW_DISAPPEAR event and
                                            // signals the event channel.
                                            if (!textualContentCaptureManager.getCurrentNodes().contains(i4)) {
                                                textualContentCaptureManager.pendingEvents.add(new CaptureEvent(i4, textualContentCaptureManager.eventTime, CaptureEventType.VIEW_DISAPPEAR, null));
                                                textualContentCaptureManager.eventChannel.trySend_JP2dKIU(Unit.INSTANCE);
                                            }
                                        }
                                        j >>= 8;
                                    }
                                    if (i2 != 8) {
                                        break;
                                    }
                                }
                                if (i == length) {
                                    break;
                                } else {
                                    i++;
                                }
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            // Appear events are computed from the semantics root against
                            // previousNodes. previousNodes is then replaced with the current
                            // nodes, so the next run compares against this state.
                            textualContentCaptureManager.sendAppearEvents(ownerView.getSemanticsOwner().a(), textualContentCaptureManager.previousNodes);
                            Unit unit3 = Unit.INSTANCE;
                        } finally {
                            Trace.endSection();
                        }
                        textualContentCaptureManager.updatePreviousNodes(textualContentCaptureManager.getCurrentNodes());
                        textualContentCaptureManager.flushPendingEvents();
                        // The flag is cleared only on normal completion. An exception leaves it
                        // set, while the trace section still closes.
                        textualContentCaptureManager.checkingForChanges = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                return;
            case 3:
                ActionMode actionMode = ((TextActionModeHost) this.target).actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                return;
            case 4:
                PendingTask pendingTask = (PendingTask) this.target;
                Runnable runnable = pendingTask.runnable;
                if (runnable != null) {
                    runnable.run();
                    // The runnable is cleared only after it returns, so one that throws stays set.
                    pendingTask.runnable = null;
                    return;
                }
                return;
            case 5:
                DelayedAction delayedAction = (DelayedAction) this.target;
                DelayedAction.perform(delayedAction);
                return;
            case 6:
                FontLoader fontLoader = (FontLoader) this.target;
                // Loading is skipped when the callback is already null. Only this check holds the
                // lock, and fetching happens outside it.
                synchronized (fontLoader.lock) {
                    if (fontLoader.callback == null) {
                        return;
                    }
                }
                try {
                    FontResult fontResult = fontLoader.fetchFont();
                    int resultCode = fontResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (fontLoader.lock) {
                        }
                    }
                    // Any non-zero result code, including 2, becomes a RuntimeException that the
                    // outer catch reports through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    HookHolder metadataHolder;
                    try {
                        int traceLevel = TraceConfig.level;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = fontLoader.context;
                        FontResult[] fonts = new FontResult[]{fontResult};
                        TraceSections.begin("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceFactory.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = FileBuffers.map(fontLoader.context, fontResult.uri);
                        // Both a typeface and a mapped font buffer are required, and either one
                        // missing fails the load.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataHolder = new HookHolder(typeface, MetadataParser.parse(buffer));
                        } catch (Throwable th) {
                            int level = TraceConfig.level;
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock, so one cleared during loading
                    // receives nothing. release() runs after success and after failure.
                    synchronized (fontLoader.lock) {
                        Checks checks = fontLoader.callback;
                        if (checks != null) {
                            checks.onLoaded(metadataHolder);
                        }
                    }
                    fontLoader.release();
                    return;
                } catch (Throwable th3) {
                    synchronized (fontLoader.lock) {
                        Checks checks2 = fontLoader.callback;
                        if (checks2 != null) {
                            checks2.onFailed(th3);
                        }
                    }
                    fontLoader.release();
                    return;
                }
            case 7:
                ((ValueHolder) this.target).setValue(Boolean.TRUE);
                return;
            case 8:
                ContentNode contentNode = (ContentNode) this.target;
                contentNode.changeCount++;
                return;
            case 9:
                CallbackRunnable callbackRunnable = (CallbackRunnable) this.target;
                // The trace section is ended even when the callback throws. An error from ending
                // it is attached as suppressed, so the callback's own exception is the one
                // rethrown.
                TraceLog.beginSection("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback");
                try {
                    callbackRunnable.run();
                } catch (Throwable th5) {
                    try {
                        Trace.endSection();
                    } catch (Throwable th6) {
                        th5.addSuppressed(th6);
                    }
                    throw th5;
                }
                Trace.endSection();
                return;
            case 10:
                ResponseDispatch responseDispatch = (ResponseDispatch) this.target;
                try {
                    RequestCall requestCall = responseDispatch.call;
                    requestCall.observer.onResponse(requestCall.request, responseDispatch.response());
                    return;
                } catch (RuntimeException unused) {
                    return;
                }
            case 11:
                drainQueue();
                return;
            case 12:
                ProcessLifecycleTracker lifecycleTracker = (ProcessLifecycleTracker) this.target;
                EventRegistry lifecycle = lifecycleTracker.registry;
                // ON_PAUSE is sent only when resumedCount is zero. ON_STOP is sent only when
                // startedCount is zero and pauseSent is set, so a stop is never dispatched before
                // a pause.
                if (lifecycleTracker.resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                    lifecycle.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    lifecycle.handleEvent(LifecycleEvent.ON_STOP);
                    lifecycleTracker.stopSent = true;
                    return;
                }
                return;
            case 13:
                ScheduledAction scheduledAction = (ScheduledAction) this.target;
                ScheduledAction.perform(scheduledAction);
                return;
            case 14:
                View view = (View) this.target;
                // Asks the input method service to show the soft keyboard for this view, with no
                // flags.
                Object systemService = view.getContext().getSystemService("input_method");
                ((InputMethodManager) systemService).showSoftInput(view, 0);
                return;
            case 15:
                View view2 = ((DetachableView) this.target).view;
                ViewParent parent = view2.getParent();
                // The view is detached only when its parent is a ViewGroup, and is otherwise left
                // in place.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view2);
                    return;
                }
                return;
            case 16:
                KeyboardController keyboardController = (KeyboardController) this.target;
                InputMethodAccess inputMethodAccess = keyboardController.inputAccess;
                keyboardController.pendingRunnable = null;
                FieldInfoArray fieldInfoArray = keyboardController.pendingCommands;
                View hostView = keyboardController.view;
                // If this view is not focused and the focused view elsewhere is a text editor, the
                // queued commands are discarded without touching the keyboard.
                if (!hostView.isFocused()) {
                    View focusedView = hostView.getRootView().findFocus();
                    if (focusedView != null && focusedView.onCheckIsTextEditor()) {
                        fieldInfoArray.clear();
                        return;
                    }
                }
                Object[] commands = fieldInfoArray.items;
                int count = fieldInfoArray.size;
                Boolean showKeyboard = null;
                int commandIndex = 0;
                Boolean restartInput = null;
                // Folds the queued commands into two results. Ordinal 0 sets restart and show to
                // TRUE, and ordinal 1 sets both to FALSE. Ordinals 2 and 3 set show to whether the
                // command is ShowKeyboard, unless restart is already FALSE. For example, ordinal 0
                // then ShowKeyboard gives restart TRUE and show TRUE, while ordinal 1 then
                // ShowKeyboard leaves show FALSE.
                while (true) {
                    if (commandIndex < count) {
                        KeyboardCommand command = (KeyboardCommand) commands[commandIndex];
                        int ordinal = command.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2 && ordinal != 3) {
                                    Errors.noWhenBranchMatched();
                                    break;
                                } else if (!Checks.areEqual(restartInput, Boolean.FALSE)) {
                                    showKeyboard = Boolean.valueOf(command == KeyboardCommand.ShowKeyboard);
                                }
                            } else {
                                restartInput = Boolean.FALSE;
                                showKeyboard = restartInput;
                            }
                        } else {
                            restartInput = Boolean.TRUE;
                            showKeyboard = restartInput;
                        }
                        commandIndex++;
                    } else {
                        // The queue is cleared before acting, so each batch is applied once.
                        fieldInfoArray.clear();
                        // A TRUE restart happens before the keyboard is shown or hidden, and a
                        // FALSE one after it. A null restart means no restart, and a null show
                        // leaves the keyboard alone.
                        if (Checks.areEqual(restartInput, Boolean.TRUE)) {
                            ((InputMethodManager) ((LazyValue) inputMethodAccess.inputMethodManager).getValue()).restartInput((View) inputMethodAccess.view);
                        }
                        if (showKeyboard != null) {
                            if (showKeyboard.booleanValue()) {
                                ((SoftKeyboard) ((KeyboardHolder) inputMethodAccess.keyboard).keyboard).show();
                            } else {
                                ((SoftKeyboard) ((KeyboardHolder) inputMethodAccess.keyboard).keyboard).hide();
                            }
                        }
                        if (Checks.areEqual(restartInput, Boolean.FALSE)) {
                            ((InputMethodManager) ((LazyValue) inputMethodAccess.inputMethodManager).getValue()).restartInput((View) inputMethodAccess.view);
                            return;
                        }
                        return;
                    }
                }
                return;
            case 17:
                deliverResults();
                return;
            case 18:
                WebViewCompat.WebViewStartUpCallback startUpCallback = (WebViewCompat.WebViewStartUpCallback) this.target;
                Uri uri = WebViewCompat.a;
                startUpCallback.onSuccess(new StartUpResult(29));
                return;
            case 19:
                HookHolder hookHolder = (HookHolder) this.target;
                ((TaskQueue) hookHolder.executor).enqueue(new EditorHost(22, hookHolder));
                return;
            case 20:
                ads_mobile_sdk.e32 networkOwner = (ads_mobile_sdk.e32) this.target;
                NetworkListener networkStateCallback = new NetworkListener(1, networkOwner);
                // Any error during registration is swallowed, and then no callback is registered.
                try {
                    Object systemService2 = networkOwner.a.getSystemService("connectivity");
                    ((ConnectivityManager) systemService2).registerDefaultNetworkCallback(networkStateCallback);
                    return;
                } catch (Throwable unused2) {
                    return;
                }
            case 21:
                attachSpacerView();
                return;
            case 22:
                ads_mobile_sdk.mk2 scheduleRequest = (ads_mobile_sdk.mk2) this.target;
                ads_mobile_sdk.wl3 scheduledTask = (ads_mobile_sdk.wl3) scheduleRequest.a.get();
                long delay = scheduleRequest.e;
                // A positive delay wraps the task in a ViewPoster with action 24, which later
                // calls the same method on it. A zero or negative delay runs the task now.
                if (delay > 0) {
                    scheduledTask.e.a(delay, new ViewPoster(24, scheduledTask));
                    return;
                } else {
                    scheduledTask.a();
                    return;
                }
            case 23:
                ((HttpURLConnection) this.target).disconnect();
                return;
            case 24:
                ((ads_mobile_sdk.wl3) this.target).a();
                return;
            default:
                // Any action outside 0 to 24 lands here. The branch starts watching active app ops
                // for the target and swallows any error thrown while doing so.
                ads_mobile_sdk.yn3 appOpsOwner = (ads_mobile_sdk.yn3) this.target;
                ads_mobile_sdk.xn3 listener = new ads_mobile_sdk.xn3(appOpsOwner);
                try {
                    Object systemService3 = appOpsOwner.b.getSystemService("appops");
                    ((AppOpsManager) systemService3).startWatchingActive(ads_mobile_sdk.yn3.h, appOpsOwner.c, listener);
                    return;
                } catch (Throwable th4) {
                    return;
                }
        }
    }
}
