/*
 * Drives back-event handling: each run cancels any earlier channel and job, then opens a buffered
 * channel and launches a FetchTask in scope to consume it. Channel and job are always created and
 * cleared together, active is true only for a run started by onEnable, and setListening switches
 * both installed callbacks on or off together.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class BackHandler(
    scope: CoroutineScope,
    source: BackSource
) : BaseCryptoReceiver(
    0
) {

    /**
     * Runs before the property initializers below, so both callbacks receive this while scope and
     * callback are still unassigned.
     */
    init {
        super.primary = BackPressCallback(0, this)
        super.secondary = BackEventCallback(this, source)
    }

    val scope: CoroutineScope = scope
    var active = false
    var channel: Channel<Any>? = null
    var job: Job? = null
    var callback: TwoArgFunction =
        BackProgressTask(2, null, 1)

    override fun onEnable() {
        onAttach()
        if (!isReady) {
            return
        }
        active = true
        channel = Channel(
            Channel.BUFFERED,
            BufferOverflow.SUSPEND
        )
        job = scope.launch(
            block = FetchTask(
                this,
                null,
                8
            )
        )
    }

    fun setListening(enabled: Boolean) {
        if (!enabled && isReady) {
            val job = job
            if (job != null && !job.isActive) {
                onAttach()
            }
        }
        (super.primary as BackPressCallback).isEnabled = enabled
        (super.secondary as BackEventCallback).setActive(enabled)
    }

    /**
     * Returns to idle: cancelling the channel with a CancellationException also ends any receive
     * suspended on it, then the job is cancelled and both references are dropped.
     */
    override fun onAttach() {
        val channel = channel
        channel?.cancel(
            CancellationException(
                "onBack cancelled"
            )
        )
        val job = job
        job?.cancel()
        this.channel = null
        this.job = null
        active = false
    }

    /**
     * Closes the current channel, first discarding one left over from an inactive run, and creates
     * a fresh channel and consumer when none exists, so there is always a channel to close.
     */
    override fun onDetach() {
        if (channel != null && !active) {
            onAttach()
        }
        if (channel == null) {
            active = false
            channel = Channel(
                Channel.BUFFERED,
                BufferOverflow.SUSPEND
            )
            job = scope.launch(
                block = FetchTask(
                    this,
                    null,
                    8
                )
            )
        }
        channel?.close()
        active = false
    }
}
