/*
 * Connects an editor to the platform input method. startInput and startBlankInput launch a session
 * coroutine on the attached node's scope and keep its Job, and stopInput cancels that Job. The
 * update methods push the value, selection, composition, focus rectangle and layout data into the
 * current inputSession, and do nothing while it is null. Layout data sits in the session's
 * cursorState under its lock: it is cleared on every value update and refilled by
 * updateTextLayoutResult.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class TextInputBridge : PlatformTextInput() {

    // Coroutine for session
    @JvmField
    var job: Job? = null

    // Object to hold platform references and implementation for the session
    @JvmField
    var inputSession: ChatSession? = null

    /**
     * Cached by obtainSharedFlow, and stays null until it is requested while the flag is on.
     */
    @JvmField
    var sharedFlow: MutableSharedFlow<Unit>? = null

    /**
     * Cancelling ends the session coroutine, and resetting the replay cache stops the next
     * collector from receiving the old replayed Unit.
     */
    override fun stopInput() {
        job?.cancel()
        job = null

        // Clears the value replayed to the previous session
        val inputCommandFlow = obtainSharedFlow()
        inputCommandFlow?.resetReplayCache()
    }

    /**
     * Compares against the session's stored value, which is read before it is replaced below.
     */
    override fun updateState(oldValue: EditorValue?, newValue: EditorValue) {
        val session = inputSession ?: return
        val selectionChanged =
            !(TextSpan.equal(session.value.selection, newValue.selection) &&
                Checks.areEqual(session.value.composition, newValue.composition))

        session.value = newValue

        // Every live editor sees the new value
        for (index in 0 until session.editors.size) {
            val editor = (session.editors[index] as WeakReference<*>).get() as ConnectionState?
            if (editor != null) {
                editor.value = newValue
            }
        }

        // Drops the layout data of the previous value
        val state = session.cursorState
        // Cleared under the state's lock so that a concurrent reader never pairs stale layout data
        // with the new value.
        synchronized(state.lock) {
            state.value = null
            state.offsetMap = null
            state.layout = null
            state.innerBounds = null
            state.outerBounds = null
        }
        // When old and new values are equal, only a change in selection or composition is sent,
        // and -1 stands for no composition.
        if (Checks.areEqual(oldValue, newValue)) {
            // Same value: only the selection or composition may need to reach the IME.
            if (selectionChanged) {
                val input = session.inputMethod
                val composition = session.value.composition
                input.manager().updateSelection(
                    input.view as View,
                    TextSpan.start(newValue.selection),
                    TextSpan.end(newValue.selection),
                    if (composition != null) TextSpan.start(composition.packed) else -1,
                    if (composition != null) TextSpan.end(composition.packed) else -1
                )
            }
        } else {
            // A restart is needed when the text changed, or when the selection stayed the same but
            // the composition changed; a null oldValue never restarts. Because && binds first,
            // typing a character restarts, while moving only the cursor updates the editors in
            // place.
            val needsRestart = oldValue != null && (
                !Checks.areEqual(oldValue.annotated.text, newValue.annotated.text) ||
                    TextSpan.equal(oldValue.selection, newValue.selection) &&
                    !Checks.areEqual(oldValue.composition, newValue.composition)
                )
            if (needsRestart) {
                // The IME cannot follow this change; start its session over.
                val input = session.inputMethod
                input.manager().restartInput(input.view as View)
                return
            }
            // Inform IME of updated value.
            for (index in 0 until session.editors.size) {
                val editor = (session.editors[index] as WeakReference<*>).get() as ConnectionState?
                if (editor != null) {
                    val current = session.value
                    val input = session.inputMethod
                    // Only active editors are updated. Extracted text goes only to editors that
                    // monitor it, using each editor's own token.
                    if (editor.active) {
                        editor.value = current
                        if (editor.extractedTextMonitor) {
                            input.manager().updateExtractedText(
                                input.view as View,
                                editor.extractedTextToken,
                                ExtractedTexts.of(current)
                            )
                        }
                        val composition = current.composition
                        val selection = current.selection
                        input.manager().updateSelection(
                            input.view as View,
                            TextSpan.start(selection),
                            TextSpan.end(selection),
                            composition?.let { TextSpan.start(it.packed) } ?: -1,
                            composition?.let { TextSpan.end(it.packed) } ?: -1
                        )
                    }
                }
            }
        }
    }

    /**
     * Stores the rect rounded edge by edge, and uses it at once only when no editor is connected.
     */
    override fun notifyFocusedRect(rect: TextSource) {
        // Rounds the float bounds to a pixel Rect
        val session = inputSession ?: return
        session.focusedRect = Rect(
            Rounding.round(rect.left), Rounding.round(rect.top),
            Rounding.round(rect.right), Rounding.round(rect.bottom)
        )

        // Without a connected editor the view itself asks to bring the rect on screen.
        if (session.editors.isEmpty()) {
            session.focusedRect?.let { focused ->
                session.view.requestRectangleOnScreen(Rect(focused))
            }
        }
    }

    override fun startInput(
        value: EditorValue?,
        options: SessionOptions?,
        layoutTask: LayoutTask?,
        callback: ActionCallback?
    ) {
        launchSession(
            InputSessionRequest(value, this, options, layoutTask, callback, 1)
        )
    }

    override fun startBlankInput() {
        // A null request launches a session with no value, options or callbacks.
        launchSession(null)
    }

    /**
     * Does nothing when node is null, and sets job to null without launching when the node is
     * detached. UNDISPATCHED runs the wrapped launcher on the caller's thread until its first
     * suspension.
     */
    fun launchSession(request: InputSessionRequest?) {
        val currentAppContainer = node ?: return

        val sideEffect = SessionLauncher(request, this, currentAppContainer, null, 0)
        // Create new coroutine
        job = if (currentAppContainer.isAttached) {
            currentAppContainer.scope().launch(
                start = CoroutineStart.UNDISPATCHED,
                block = TimeoutWatchdog(currentAppContainer, sideEffect, null, 23) as suspend CoroutineScope.() -> Unit
            )
        } else null
    }

    /**
     * Created lazily while [PlatformFlags.flowEnabled] is set; replays the last value and drops new
     * ones while the buffer is full.
     */
    fun obtainSharedFlow(): MutableSharedFlow<Unit>? {
        sharedFlow?.let { return it }
        // With the flag off, no flow is created or cached, so stopInput has no replay cache to
        // reset.
        if (!PlatformFlags.flowEnabled) {
            return null
        }
        // With replay 1, a new collector gets the last Unit, and DROP_LATEST discards new
        // emissions while the buffer is full.
        return MutableSharedFlow<Unit>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_LATEST,
        ).also {
            sharedFlow = it
        }
    }

    override fun updateTextLayoutResult(
        value: EditorValue?,
        offsetMap: OffsetMap?,
        layout: LayoutSnapshot?,
        anchor: LayoutAnchor?,
        innerBounds: TextSource?,
        outerBounds: TextSource?
    ) {
        val session = inputSession ?: return

        val state = session.cursorState

        // Store the value, its layout and bounds, and publish them if anyone is waiting
        synchronized(state.lock) {
            state.value = value
            state.offsetMap = offsetMap
            state.layout = layout
            state.innerBounds = innerBounds
            state.outerBounds = outerBounds
            // The data is published only while the state is monitoring or has a pending update;
            // otherwise it is just kept for later.
            if (state.monitoring || state.pendingUpdate) {
                state.publish()
            }
        }
    }
}
