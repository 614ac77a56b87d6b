/*
 * Turns key presses and two input streams, press events and pointer changes, into click reports
 * for a gesture node. Each stream keeps its own down event, jobs and flags. resetState(true)
 * resets the press side and resetState(false) the pointer side. Each stream finishes through
 * finishPress or finishSwipe, which report the position and call invokeClick unless the press was
 * absorbed. A down that arrives under 40 ms after the previous release, while a wait job is still
 * active, is swallowed. Key releases click through onKeyUp unless the key's job already finished,
 * and cancelJobs cancels every job held in the two key maps.
 */
package unnamed

import android.view.KeyEvent
import kotlinx.coroutines.Job

class KeyPressGesture(
    onClick: EffectCallback,
    interactionSource: FlowHolder?,
) : GestureBase(
    interactionSource,
    null,
    false,
    true,
    null,
    null,
    onClick,
) {

    var pressEvent: PressEvent? = null // the event that started this press state
    var pressJob: Job? = null
    var pressWaitJob: Job? = null
    var pendingEvent: PointerData? = null
    var pendingSwipeJob: Job? = null
    var pendingJob: Job? = null
    /**
     * Set when a new pointer down cancels a still-active pendingSwipeJob; finishSwipe then reports
     * the position but skips invokeClick.
     */
    var swipeStarted = false
    /**
     * While true, the pointer side consumes every change until all pointers are up instead of
     * checking bounds. It is cleared on each new down, reset and finish.
     */
    var dragging = false
    /**
     * Uptime of the last pointer release recorded by finishSwipe, or -1 after a reset. The next
     * down is compared with it to apply the 40 ms window.
     */
    var swipeStartTime = -1L
    /**
     * Press-side counterpart of swipeStartTime, written by finishPress.
     */
    var pressStartTime = -1L
    /**
     * Set when a pointer down lands inside the 40 ms window; finishSwipe then neither reports nor
     * clicks.
     */
    var pendingSwipe = false
    /**
     * Press-side counterpart of swipeStarted.
     */
    var pressHandled = false
    /**
     * While true, onPressEvents consumes events until all of them are releases rather than testing
     * slop, the final-phase check is skipped, and finishPress never clicks.
     */
    var pressArmed = false
    /**
     * Press-side counterpart of pendingSwipe.
     */
    var pressCancelled = false

    /**
     * Jobs keyed by the value Helpers.keyOf gives for a KeyEvent. onKeyUp removes the entry for
     * its key, and cancelJobs cancels and clears them all.
     */
    val activeKeys = LongKeyMap<Job>(6)
    val pendingKeyEvents = LongKeyMap<PendingKey>(6)

    /**
     * Emits a cancel for the current press to the interaction source before dropping it, then
     * resets only the pointer side; the press-side fields are not touched.
     */
    override fun onReset() {
        interactionSource?.let { source ->
            currentPress?.let { press ->
                source.tryEmit(PressCancel(press))
            }
        }
        currentPress = null
        resetState(cancelPress = false)
    }

    override fun onCancelGesture() {
        cancelJobs()
    }

    override fun onTouchEventChanged(value: NodeLayout) {
        // intentionally blank
    }

    override fun onStop() {
        resetState(true)
    }

    override fun onDetach() {
        cancelJobs()
    }

    override fun onKeyDown(event: KeyEvent): Boolean {
        val k = Helpers.keyOf(event)

        val pendingKey = pendingKeyEvents.get(k)
        return false
    }

    /**
     * A key with no stored job, or with a job still active, produces a click; only a job that
     * already completed suppresses it. For example, a key mapped to an active job has that job
     * cancelled and its entry removed, and the click still fires.
     */
    override fun onKeyUp(event: KeyEvent) {
        val k = Helpers.keyOf(event)
        val activeKeys = activeKeys
        var jobFinished = false
        if (activeKeys.get(k) != null) {
            val job = activeKeys.get(k)
            if (job != null) {
                if (job.isActive) {
                    job.cancel()
                } else {
                    jobFinished = true
                }
            }
            activeKeys.remove(k)
        }
        if (!jobFinished) invokeClick()
    }

    override fun onPressEvents(
        batch: PressEventBatch,
        phase: LoadPhase,
    ) {
        val main = batch.events as ArrayList<PressEvent>
        ensureInitialized()
        // The input delegate is created once, on the first batch seen while enabled, and kept in
        // inputNode so later batches don't add another.
        if (enabled && inputNode == null) {
            val new = InputDelegate(this)
            delegate(new)
            inputNode = new
        }
        if (phase == LoadPhase.Main) {
            // ===== no event started =====
            if (pressEvent == null) {
                for (index in main.indices) {
                    val element = main[index]
                    if (PressUtils.isChangedToDown(element)) {
                        val downEvent = main[0]
                        downEvent.consumed = true // Consume before any logic
                        pressEvent = downEvent
                        if (enabled) {
                            // If grace window still open, swallow extra presses
                            if (pressWaitJob?.isActive == true) {
                                (Utils.currentValueOf(this, Locals.viewConfig) as TouchConfig).let {
                                    // pressStartTime holds the previous release's uptime. With a
                                    // release at 1000, a down at 1030 gives 30 and is swallowed
                                    // with pressCancelled set. A down at 1050 gives 50, cancels
                                    // the wait job and sets pressHandled, so finishPress reports
                                    // without clicking.
                                    val elapsed = (downEvent.uptime - pressStartTime)
                                    if (elapsed < 40L) {
                                        pressCancelled = true
                                        return
                                    }
                                }
                                pressHandled = true
                                pressWaitJob?.cancel()
                                pressWaitJob = null
                            }
                            // A new press starts disarmed; startPress receives the
                            // already-consumed down event.
                            pressArmed = false
                            startPress(downEvent)
                        }
                        // Only the first down found starts a press; the rest of the batch is
                        // ignored.
                        return
                    }
                }
            } else if (pressArmed) {
                for (index in main.indices) {
                    val element = main[index]
                    // Releases are skipped. Any event still pressed or newly pressed means the
                    // gesture isn't over, so the whole batch is consumed and the press stays open.
                    if (element.previousPressed && !element.pressed) continue
                    for (index2 in main.indices) {
                        val ev = main[index2]
                        ev.consumed = true
                    }
                    return
                }
                // Reached only when every event in the batch is a release; the first one's uptime
                // becomes the release time.
                val firstUp = main[0]
                firstUp.consumed = true
                finishPress(firstUp.uptime, pressEvent!!)
            } else {
                // ===== wait state =====
                for (index in main.indices) {
                    val element = main[index]
                    // Unconsumed releases are skipped. The first other event triggers the slop
                    // check over the whole batch, and the method then waits for a later batch.
                    if (!element.consumed && element.previousPressed && !element.pressed) continue
                    val slop = (Utils.currentValueOf(this, Locals.viewConfig) as TouchConfig).touchSlop()
                    for (index2 in main.indices) {
                        val ev = main[index2]

                        // A large move or a consumed event breaks the press.
                        val distantEnough = Math.abs(
                            PointOffset.distance(
                                PointOffset.minus(
                                    ev.position,
                                    pressEvent!!.position
                                )
                            )
                        ) > slop
                        // With a slop of 8, a move of (6, 8) from the down position has distance
                        // 10 and resets the press side, while (3, 4) gives 5 and keeps waiting.
                        if (ev.consumed ||
                            distantEnough
                        ) {
                            resetState(true)
                            return
                        }
                    }
                    return
                }
                // All events were unconsumed releases, so the press completes at the first one's
                // uptime.
                val firstUp = main[0]
                firstUp.consumed = true
                finishPress(firstUp.uptime, pressEvent!!)
            }
        } else if (phase == LoadPhase.Final &&
            pressEvent != null &&
            !pressArmed
        ) {
            // If another event was consumed elsewhere, reset.
            for (index in main.indices) {
                // Reference comparison: only a different event object, consumed elsewhere in the
                // final pass, cancels the press; the stored down event itself does not count.
                val element = main[index]
                if (element.consumed &&
                    element !== pressEvent
                ) {
                    resetState(true)
                    break
                }
            }
        }
    }

    override fun onPointerEvent(
        pointer: PointerEventBatch,
        phase: LoadPhase,
        frameTimeNanos: Long,
    ) {
        // The base class handles every phase of the batch before the pointer-side logic below
        // runs.
        super.onPointerEvent(pointer, phase, frameTimeNanos)
        if (phase == LoadPhase.Main) {
            if (pendingEvent != null) {
                val eventType = pointer.type
                val ptrs = pointer.changes
                // While dragging, any pointer not yet up, consumed or not, keeps the gesture open
                // and every change is consumed. Once all pointers are up, the first one ends the
                // swipe.
                if (dragging) {
                    for (index in ptrs.indices) {
                        val element = ptrs[index]
                        if (!Helpers.isUpIgnoringConsumed(element)) {
                            for (index2 in ptrs.indices) {
                                val other = ptrs[index2]
                                other.consume()
                            }
                            return
                        }
                    }
                    val finger = ptrs[0]
                    finger.consume()
                    finishSwipe(finger.uptime, pendingEvent!!)
                } else {
                    for (index in ptrs.indices) {
                        val ptr = ptrs[index]
                        if (Helpers.isUp(ptr)) continue

                        // Bounds are widened by extendedBounds for this frame. A consumed pointer,
                        // or one outside them, resets the pointer side; otherwise the node waits
                        // for later changes.
                        val slop = extendedBounds(frameTimeNanos)
                        for (index2 in ptrs.indices) {
                            val other = ptrs[index2]
                            if (other.isConsumed() || Helpers.isOutOfBounds(other, frameTimeNanos, slop)) {
                                resetState(false)
                                return
                            }
                        }
                        return
                    }
                    val finger = ptrs[0]
                    finger.consume()
                    finishSwipe(finger.uptime, pendingEvent!!)
                }
            } else if (PointerBatchUtils.isChangedToDown(pointer, true)) {
                // Reached only when no down is pending; the first change of the batch is consumed
                // and becomes the pending down.
                val data = pointer.changes[0]
                data.consume()
                pendingEvent = data

                if (enabled) {
                    when (val handler = pendingSwipeJob) {
                        null -> {}
                        else -> {
                            if (handler.isActive) {
                                (Utils.currentValueOf(this, Locals.viewConfig) as TouchConfig).let {
                                    // Applies the same 40 ms window as the press side, measured
                                    // from the last finishSwipe release. Inside it, pendingSwipe
                                    // is set and the down is stored but not started. Outside it,
                                    // the wait job is cancelled and swipeStarted suppresses the
                                    // click.
                                    val elapsed = data.uptime - swipeStartTime
                                    if (elapsed < 40L) {
                                        pendingSwipe = true
                                        return
                                    }
                                }
                                swipeStarted = true
                                pendingSwipeJob?.cancel()
                                pendingSwipeJob = null
                            }
                        }
                    }
                    dragging = false
                    startPointerPress(data)
                }
            }
        } else if (phase == LoadPhase.Final &&
            pendingEvent != null &&
            !dragging
        ) {
            val ptrs = pointer.changes

            // If another pointer was consumed elsewhere, reset.
            for (index in ptrs.indices) {
                val element = ptrs[index]
                // Mirrors the press-side final check; a dragging gesture is exempt from it.
                if (element.isConsumed() &&
                    element !== pendingEvent
                ) {
                    resetState(false)
                    break
                }
            }
        }
    }

    /**
     * true clears only press-side fields and jobs, and false clears only pointer-side ones;
     * afterReset is told which side was reset.
     */
    fun resetState(cancelPress: Boolean) {
        if (cancelPress) {
            pressEvent = null
            pressJob?.cancel()
            pressJob = null
            pressWaitJob?.cancel()
            pressWaitJob = null
            pressHandled = false
            pressArmed = false
            pressStartTime = -1L
            pressCancelled = false
        } else {
            pendingEvent = null
            pendingJob?.cancel()
            pendingJob = null
            pendingSwipeJob?.cancel()
            pendingSwipeJob = null
            swipeStarted = false
            dragging = false
            swipeStartTime = -1L
            pendingSwipe = false
        }
        afterReset(cancelPress)
    }

    /**
     * elapsed is the release uptime, and storing it in pressStartTime opens the 40 ms window for
     * the next down. All press fields except pressWaitJob are cleared whether or not a click was
     * reported, so that job is left as it is for the next down's check.
     */
    fun finishPress(
        elapsed: Long,
        downEvent: PressEvent
    ) {
        if (enabled && !pressCancelled) {
            reportPress(downEvent.position, true)
            pressStartTime = elapsed
            if (!pressArmed && !pressHandled) invokeClick()
        }
        pressEvent = null
        pressCancelled = false
        pressHandled = false
        pressJob?.cancel()
        pressJob = null
        pressArmed = false
    }

    /**
     * Pointer-side twin of finishPress with the same rules; reportPress gets false instead of
     * true, and pendingSwipeJob is left as it is.
     */
    fun finishSwipe(
        elapsed: Long,
        downEvent: PointerData
    ) {
        if (enabled && !pendingSwipe) {
            reportPress(downEvent.position, false)
            swipeStartTime = elapsed
            if (!dragging && !swipeStarted) invokeClick()
        }
        pendingEvent = null
        pendingSwipe = false
        swipeStarted = false
        pendingJob?.cancel()
        pendingJob = null
        dragging = false
    }

    /**
     * Cancels every job in both key maps, then empties them, so an onKeyUp after this finds no
     * entry and clicks.
     */
    fun cancelJobs() {
        // Walks each map's slot groups; a control byte below 0x80 marks a filled slot.
        val keys = activeKeys
        val values = keys.values
        val metadata = keys.metadata
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // Skips a group in which every control byte has its high bit set and its low bit
                // clear, since such a group has no filled slot to visit.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Scans 8 slots for each group before the last and 7 for the last, because
                    // (group - lastGroup).inv() ushr 31 is 0 while group is smaller and 1 when
                    // they are equal. With three groups, groups 0 and 1 scan 8 slots and group 2
                    // scans 7.
                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until count) {
                        // The lowest byte is the current slot's control byte; slot 3 of group 1
                        // maps to value index 11.
                        if ((slots and 0xffL) < 128L) {
                            (values[(group shl 3) + slot] as Job).cancel()
                        }
                        slots = slots shr 8
                    }
                    // A short count means the last group was just scanned.
                    if (count != 8) break
                }
                if (group == lastGroup) break
                group++
            }
        }
        keys.clear()

        val pendingKeys = pendingKeyEvents
        val pendingValues = pendingKeys.values
        val pendingMetadata = pendingKeys.metadata
        val lastPendingGroup = pendingMetadata.size - 2
        if (lastPendingGroup >= 0) {
            var group = 0
            while (true) {
                var slots = pendingMetadata[group]
                // Same walk as above for the pending map, cancelling each entry's job.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val count = 8 - ((group - lastPendingGroup).inv() ushr 31)
                    for (slot in 0 until count) {
                        if ((slots and 0xffL) < 128L) {
                            (pendingValues[(group shl 3) + slot] as PendingKey).job.cancel()
                        }
                        slots = slots shr 8
                    }
                    if (count != 8) break
                }
                if (group == lastPendingGroup) break
                group++
            }
        }
        pendingKeys.clear()
    }
}
