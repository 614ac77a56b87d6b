/*
 * Runs a pointer-input handler in one of two modes fixed by the constructor used. Mode 0 hands the
 * first touch to GestureDetection along with five gesture objects. Mode 1 follows a single press,
 * reporting reset, press, release or cancel to a PressTracker, and ends with a tap callback. Both
 * public constructors feed one private constructor, whose untyped fields invoke casts back
 * according to mode.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * The fields are untyped slots whose meaning depends on mode, so the casts in invoke succeed only
 * when mode matches the constructor that filled them.
 */
class CoroutineTask private constructor(
    private val mode: Int,
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : suspend (TouchScope) -> Unit {

    constructor(
        scope: GestureTarget,
        state: GestureState,
        callback: GestureCallback,
        listener: GestureListener,
        options: GestureOptions,
    ) : this(0, scope, state, callback, listener, options)

    /**
     * Passes null as target and puts the scope in first, which is why mode 1 reads its values from
     * first through fourth.
     */
    constructor(
        scope: CoroutineScope,
        onPress: PressHandler,
        onTap: TapHandler,
        pressTracker: PressTracker,
    ) : this(1, null, scope, onPress, onTap, pressTracker)

    override suspend fun invoke(touchScope: TouchScope) {
        when (mode) {
            0 -> {
                val down = TapGestures.awaitFirstTouch(touchScope, false, TouchPass.Initial)
                GestureDetection.handleDown(
                    touchScope,
                    down,
                    target as GestureTarget,
                    first as GestureState,
                    second as GestureCallback,
                    third as GestureListener,
                    fourth as GestureOptions,
                )
            }
            else -> {
                val scope = first as CoroutineScope
                val pressTracker = fourth as PressTracker
                // Started undispatched so the tracker reset begins at once, before the wait for
                // the first touch suspends. Each later tracker call is passed to launchAfter
                // together with this job.
                val resetJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    pressTracker.reset()
                }
                val down = TapGestures.awaitFirstTouch(touchScope)
                down.consume()
                val onPress = second as PressHandler
                // Skipped when the handler is the NO_PRESS_ACTION placeholder, so no press
                // coroutine is launched.
                if (onPress !== TapGestures.NO_PRESS_ACTION) {
                    TapGestures.launchAfter(scope, resetJob) {
                        onPress.invoke(pressTracker, down.position)
                    }
                }
                val up = TapGestures.waitForRelease(touchScope, TouchPass.Main)
                // A null result means the gesture ended without a release, so the tracker is
                // cancelled and onTap is never called.
                if (up == null) {
                    TapGestures.launchAfter(scope, resetJob) {
                        pressTracker.cancel()
                    }
                } else {
                    up.consume()
                    TapGestures.launchAfter(scope, resetJob) {
                        pressTracker.release()
                    }
                    val onTap = third as TapHandler
                    // Called directly in the gesture coroutine rather than launched, with the
                    // release position wrapped in a PackedOffset.
                    onTap.invoke(PackedOffset(up.position))
                }
            }
        }
    }
}
