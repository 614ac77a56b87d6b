/*
 * close() offers Unit on a rendezvous channel; the offer is dropped unless a receiver waits.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

class ChannelCloser(@JvmField val scope: ScopeHandle) : UnsafeCloseable {
    @JvmField
    val closeSignal = Channel<Unit>()

    override fun close() {
        closeSignal.trySend(Unit)
    }
}
