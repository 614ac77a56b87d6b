package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

// Receives one value from the channel while a side job runs in the scope;
// the job is cancelled once the receive completes or fails.
object ChannelReceiver {
    suspend fun CoroutineScope.receiveFirst(channel: Channel<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val job = launch(block = ReceiveSideTask(2, null, 1) as suspend CoroutineScope.() -> Unit)
        // The finally block cancels the side job on success, on a failed receive and on
        // cancellation alike, so it never outlives this call.
        return try {
            channel.receive()
        } finally {
            job.cancel()
        }
    }
}
