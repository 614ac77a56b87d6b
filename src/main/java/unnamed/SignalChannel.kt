package unnamed

import kotlinx.coroutines.channels.Channel

class SignalChannel : Disposable {

    @JvmField
    val channel: Channel<Unit> = Channel()

    /**
     * Wakes whoever is currently waiting on [channel]. The channel has no buffer, so nothing is
     * kept when no one is receiving.
     */
    override fun close() {
        // trySend never waits for a receiver, so closing never blocks.
        channel.trySend(Unit)
    }
}
