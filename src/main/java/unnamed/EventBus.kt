/*
 * Broadcasts AnimationSpec values to collectors through a shared flow that buffers up to 16 items
 * for slow collectors.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventBus {
    /**
     * With DROP_OLDEST, emit never suspends and tryEmit never fails. On overflow the oldest
     * buffered spec is dropped.
     */
    private val flow = MutableSharedFlow<AnimationSpec<*>>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    suspend fun emit(spec: AnimationSpec<*>) { flow.emit(spec) }
    fun tryEmit(spec: AnimationSpec<*>) { flow.tryEmit(spec) }
}
