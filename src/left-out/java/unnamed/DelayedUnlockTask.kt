/*
 * Runs one of two suspend jobs, picked by the tag that each constructor fixes. Tag 0 runs a scroll
 * animation through the node's mutex, resumes the queued requests on success and always ends by
 * resetting the node's flags and calling cancelAll, passing the cause only when the run was
 * cancelled. Tag 1 waits out a delay, reports through state.a only if it can switch state.e from
 * false to true, and then clears state.g under state.f.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlin.time.Duration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.withLock

import ads_mobile_sdk.fh2
import ads_mobile_sdk.fw0

class DelayedUnlockTask {
    private val tag: Int
    private val node: ScrollIntoViewNode?
    private val animationTarget: AnimationTarget?
    private val spec: ScrollSpec?
    private val packedValue: Long
    private val delayDuration: Duration
    private val state: fh2?

    constructor(
        node: ScrollIntoViewNode,
        animationTarget: AnimationTarget,
        spec: ScrollSpec,
        packedValue: Long
    ) {
        this.tag = 0
        this.node = node
        this.animationTarget = animationTarget
        this.spec = spec
        this.packedValue = packedValue
        this.delayDuration = Duration.ZERO
        this.state = null
    }

    constructor(
        delayDuration: Duration,
        state: fh2
    ) {
        this.tag = 1
        this.node = null
        this.animationTarget = null
        this.spec = null
        this.packedValue = 0L
        this.delayDuration = delayDuration
        this.state = state
    }

    suspend fun run(scope: CoroutineScope) {
        when (tag) {
            0 -> {
                val node = node!!
                val requests = node.requests
                val job = scope.coroutineContext.job
                // A cancellation is handed on to the pending requests
                var cause: CancellationException? = null
                try {
                    try {
                        // Set before the mutex is taken and cleared in the finally, so isAnimating
                        // is false again whether the animation completes, is cancelled or throws.
                        node.isAnimating = true
                        node.mutex.mutate(
                            MutationPriority.Default,
                            ScrollAnimationTask(animationTarget!!, node, spec!!, packedValue, job, null)
                        )
                        requests.resumeAll()
                    } catch (e: CancellationException) {
                        cause = e
                        // Rethrown after being recorded so cancellation still propagates; any
                        // other exception leaves cause null when cancelAll runs.
                        throw e
                    }
                } finally {
                    node.isAnimating = false
                    requests.cancelAll(cause)
                    node.keepFocusedVisible = false
                }
            }
            else -> {
                val state = state!!
                // If the coroutine is cancelled during this wait, delay throws, so neither the
                // report nor the clearing of g happens.
                delay(delayDuration)

                if (state.e.compareAndSet(false, true)) {
                    state.a.a(
                        fw0.CUI_NAME_PRELOAD_AD_CLOSE_TIMEOUT
                    )
                }

                state.f.withLock {
                    // Cleared only while g still holds this coroutine's own job, so a job stored
                    // there later by another caller is left in place.
                    if (state.g == scope.coroutineContext[Job]) {
                        state.g = null
                    }
                }
            }
        }
    }
}
