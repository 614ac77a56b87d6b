/*
 * Pairs a pointer-input node with a continuation: density and unit conversions forward to
 * delegate, while start, withTimeout and resumeWith manage a suspended caller. start parks the
 * caller in continuation with the chosen mode. withTimeout runs a block while a timer job launched
 * on the parent's scope runs alongside, and cancels that job when the block ends. resumeWith
 * removes this scope from the parent's pending list under its lock before passing the result on to
 * resultContinuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.launch

class TimerScope(
    val delegate: PointerInputNode,
    val resultContinuation: CancellableContinuationImpl<Any?>
) : PixelScope, Continuation<Any?> {
    /**
     * Same object as delegate.
     */
    val parent: PointerInputNode = delegate
    override val context: CoroutineContext = EmptyCoroutineContext
    /**
     * Set by start; withTimeout resumes it with a failure when given a non-positive timeout.
     */
    var continuation: CancellableContinuationImpl<Any?>? = null
    var mode: LoadPhase = LoadPhase.Main

    override fun toPx(value: Long): Float = delegate.toPx(value)

    override fun toSp(value: Float): Long = delegate.toSp(value)

    override fun toDp(value: Int): Float = delegate.toDp(value)

    /**
     * Divides by the delegate's density, the inverse of toPxFromDp: 30 at density 3 gives 10.
     */
    override fun toDp(value: Float): Float = value / delegate.density

    override val fontScale: Float
        get() = delegate.fontScale

    override val density: Float
        get() = delegate.density

    suspend fun start(mode: LoadPhase): Any? = suspendCoroutineUninterceptedOrReturn { completion ->
        val cancellable = CancellableContinuationImpl(completion.intercepted(), 1)
        cancellable.initCancellability()
        this.mode = mode
        continuation = cancellable
        // Returns the result at once if the continuation was already resumed, otherwise the
        // suspended marker.
        cancellable.getResult()
    }

    // Half of the amount by which the minimum layout size exceeds the node size on each axis,
    // packed as two floats.
    fun getCenterOffset(): Long {
        val p = parent
        val layoutNode = requireNode(p).layoutNode
        val layoutBounds = layoutNode.measureBounds()
        val sizeInPx = p.toPxSize(layoutBounds)
        val size = p.size
        // The high 32 bits of sizeInPx hold the width as float bits and those of size the integer
        // width; for a 100x60 minimum and an 80x60 node the differences are 20 and 0, giving an
        // offset of 10 and 0.
        val centerLeft = java.lang.Float.intBitsToFloat((sizeInPx shr 32).toInt()) - (size shr 32).toInt()
        val centerTop = java.lang.Float.intBitsToFloat((sizeInPx and 4294967295L).toInt()) - (size and 4294967295L).toInt()
        val dx = maxOf(0f, centerLeft) / 2.0f
        val dy = maxOf(0f, centerTop) / 2.0f
        return (java.lang.Float.floatToRawIntBits(dx).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(dy).toLong() and 4294967295L)
    }

    fun getLayoutBounds(): LayoutMetrics {
        return requireNode(parent).layoutNode
    }

    override fun toPxFromDp(value: Float): Float {
        return delegate.density * value
    }

    suspend fun withTimeout(timeoutMillis: Long, block: suspend TimerScope.() -> Any?): Any? {
        // A zero or negative timeout resumes the parked continuation with ScopeTimeoutException
        // straight away, yet the timer job is still launched and block still runs.
        if (timeoutMillis <= 0L) {
            continuation?.resumeWith(Result.failure(ScopeTimeoutException(timeoutMillis)))
        }

        val timer = parent.coroutineScope().launch(block = TimerScopeJob(timeoutMillis, this, null, 2))
        try {
            return block.invoke(this)
        } finally {
            // Cancelled in finally so the timer job does not outlive the block, whether the block
            // returns or throws.
            timer.cancel(TimerCancellation.DEFAULT)
        }
    }

    suspend fun withTimeoutOrNull(timeoutMillis: Long, block: suspend TimerScope.() -> Any?): Any? {
        try {
            return withTimeout(timeoutMillis, block)
        } catch (e: ScopeTimeoutException) {
            return null
        }
    }

    override fun roundToPx(value: Long): Int = delegate.roundToPx(value)

    override fun toLongPx(value: Float): Long = delegate.toLongPx(value)

    override fun toDpFromSp(value: Long): Long = delegate.toDpFromSp(value)

    override fun roundToPxFromDp(value: Float): Int = delegate.roundToPxFromDp(value)

    override fun resumeWith(result: Result<Any?>) {
        // Removal happens under the parent's lock and before resuming, so this scope has left the
        // pending list by the time the result is delivered.
        synchronized(parent.pointerInputsLock) {
            parent.pendingPointerInputs.remove(this)
        }
        resultContinuation.resumeWith(result)
    }

    override fun toDpFromPx(value: Long): Float = delegate.toDpFromPx(value)

    override fun toPxSize(value: Long): Long = delegate.toPxSize(value)
}
