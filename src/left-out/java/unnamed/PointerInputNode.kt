/*
 * Bridges pointer events from the node's input dispatch to suspended handler coroutines.
 * onPointerEvent lazily starts one node-scoped job. Each pass then resumes the handlers registered
 * by awaitPointerEventScope whose mode matches it, going forward for Initial and Final and
 * backward for Main. Handlers live in a lock-guarded list and are copied into a second list for
 * each dispatch, so they are resumed outside the lock. currentEvent keeps the last event with a
 * pointer still down, letting onCancelPointerInput send a synthetic release; reset, density change
 * and detach each cancel the job, so the next event starts a new one.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PointerInputNode(
    key1: Any?,
    key2: Any?,
    pointerInputHandler: PointerInputEventHandler
) : ModifierNodeBase(),
    PointerInputModifier,
    Density2,
    PointerInputTarget {
    var key1: Any? = key1
    var key2: Any? = key2
    var pointerInputHandler: PointerInputEventHandler = pointerInputHandler

    /**
     * Created on the first event after construction or after cancelPointerJob; null means no job
     * is running.
     */
    var pointerJob: Job? = null
    /**
     * Last event in which at least one pointer did not change to up. It is null once all pointers
     * are released or after a cancel.
     */
    var currentEvent: PointerEventBatch? = null
    /**
     * Batch seen in the latest Initial pass, starting as an empty batch.
     */
    var previousEvent: PointerEventBatch = PointerEventDefaults.empty

    // Handler coroutines registered through awaitPointerEventScope.
    val hitPointerInputs = FieldInfoArray<TimerScope>(arrayOfNulls(16))
    // Guards access to hitPointerInputs.
    val pointerInputsLock = hitPointerInputs
    // Copy of hitPointerInputs taken for a single dispatch.
    val pendingPointerInputs = FieldInfoArray<TimerScope>(arrayOfNulls(16))
    // Time of the last event.
    var lastEventTime: Long = 0

    @Suppress("UNCHECKED_CAST")
    override fun onPointerEvent(
        pointerEvent: PointerEventBatch,
        pass: LoadPhase,
        eventTime: Long
    ) {
        lastEventTime = eventTime
        if (pass == LoadPhase.Initial) previousEvent = pointerEvent
        if (pointerJob == null) {
            // UNDISPATCHED runs the lambda inside this call until its first suspension, so it
            // starts before the dispatch below rather than later.
            pointerJob = nodeCoroutineScope()
                .launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = SwitchedSuspendLambda(this, null, 16) as suspend CoroutineScope.() -> Unit
                )
        }
        dispatchToPointerInputs(pointerEvent, pass)
        // A batch with no changes counts as all up, since all on an empty list is true.
        val allPointersUp = pointerEvent.changes.all { LongArrays.changedToUp(it) }
        if (allPointersUp) {
            currentEvent = null
        } else {
            currentEvent = pointerEvent
        }
    }

    override fun onCancelPointerInput() {
        val pointerEvent = currentEvent
        // If no pointer is still pressed, there is no event to cancel
        if (pointerEvent?.changes?.any { it.pressed } != true) {
            return
        }
        // Copy every change as released, keeping its id, time, position and pressure.
        val changes = pointerEvent.changes.map {
            // The new pressed flag is false while the old pressed value fills the later flag
            // slots, so a handler sees each pointer go from pressed to released.
            Timestamped(
                it.id,
                it.uptimeMillis,
                it.position,
                false,
                it.pressure,
                it.uptimeMillis,
                it.position,
                it.pressed,
                it.pressed,
                it.type,
                0L,
                1f,
                0L,
            )
        }

        val pointerInputEvent =
            PointerEventBatch(
                changes,
                null
            )

        previousEvent = pointerInputEvent

        // All three passes are sent in order, so handlers waiting on any pass receive the release.
        dispatchToPointerInputs(
            pointerInputEvent,
            LoadPhase.Initial,
        )

        dispatchToPointerInputs(
            pointerInputEvent,
            LoadPhase.Main,
        )

        dispatchToPointerInputs(
            pointerInputEvent,
            LoadPhase.Final,
        )

        // Removes PointerEvent
        currentEvent = null
    }

    override fun onResetPointerInput() {
        cancelPointerJob()
    }

    override fun onDensityChange() {
        cancelPointerJob()
    }

    override fun onDetach() {
        cancelPointerJob()
    }

    /**
     * The caller's continuation goes to the new TimerScope, so the caller stays suspended until
     * that handler resumes it or the caller is cancelled. block is started as its own coroutine,
     * with the handler as both receiver and completion, while the lock is held, so adding and
     * starting happen together.
     */
    suspend fun awaitPointerEventScope(block: BinaryAction): Any? =
        suspendCancellableCoroutine<Any?> { continuation ->
            val handler = TimerScope(this, continuation)
            synchronized(pointerInputsLock) {
                hitPointerInputs.add(handler)
                // Start the handler coroutine with the handler as receiver and completion
                SafeContinuation(TextFieldImpl.intercepted(TextFieldImpl.createCoroutine(block, handler, handler)))
                    .resumeWith(Unit)
            }
            // Registers a callback built from the handler to run if the caller is cancelled.
            continuation.invokeOnCancellation(SwitchedCallback(4, handler))
        }

    fun dispatchToPointerInputs(
        pointerEvent: PointerEventBatch,
        pass: LoadPhase,
    ) {

        synchronized(pointerInputsLock) {
            // Snapshot the handlers so they are resumed outside the lock.
            pendingPointerInputs.addAll(pendingPointerInputs.size, hitPointerInputs)
        }
        try {
            when (pass) {
                LoadPhase.Initial,
                LoadPhase.Final -> {
                    val content = pendingPointerInputs.content
                    val size = pendingPointerInputs.size
                    for (index in 0 until size) {
                        val handler = content[index] as TimerScope
                        // A handler is resumed only if it waits on this pass and still holds a
                        // continuation. With handlers A, B and C registered in that order, Initial
                        // and Final resume A, B, C.
                        if (pass == handler.mode) {
                            val continuation = handler.continuation
                            if (continuation != null) {
                                // Protect from resuming twice
                                handler.continuation = null
                                continuation.resumeWith(pointerEvent)
                            }
                        }
                    }
                }
                LoadPhase.Main -> {
                    // Main pass goes through the handlers in reverse order.
                    val content = pendingPointerInputs.content
                    // Main resumes the same three handlers as C, B, A.
                    var index = pendingPointerInputs.size - 1
                    if (index < content.size) {
                        while (index >= 0) {
                            val handler = content[index] as TimerScope
                            if (pass == handler.mode) {
                                val continuation = handler.continuation
                                if (continuation != null) {
                                    // Protect from resuming twice
                                    handler.continuation = null
                                    continuation.resumeWith(pointerEvent)
                                }
                            }
                            index--
                        }
                    }
                }
            }
        } finally {
            // Clearing in finally stops the snapshot from holding handlers after a dispatch, even
            // when a resumed handler throws.
            pendingPointerInputs.clear()
        }
    }

    fun cancelPointerJob() {
        // Cancelling with PointerInputResetException and then nulling the field makes the next
        // onPointerEvent launch a new job.
        pointerJob?.cancel(PointerInputResetException("Pointer input was reset", 2))
        pointerJob = null
    }

    /**
     * Density and font scale are read from the layout node this node belongs to, which
     * requireLayoutNode requires to exist.
     */
    override val density: Float
        get() = NodeUtils.requireLayoutNode(this).density.density
    override val fontScale: Float
        get() = NodeUtils.requireLayoutNode(this).density.fontScale

}
