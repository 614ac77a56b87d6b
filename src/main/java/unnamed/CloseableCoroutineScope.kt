/*
 * A coroutine scope over a fixed context; close cancels the Job in that context, and with it every
 * coroutine launched in this scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

internal class CloseableCoroutineScope(private val context: CoroutineContext) : AutoCloseable,
    CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() {
        context.cancel()
    }
}
