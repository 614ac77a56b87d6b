/*
 * Suspend lambda that emits a SqliteTransaction to the handler. Type 0 wraps it in a
 * WrappedTransaction first; any other type emits it as given.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SuspendDispatchTask(
    val handler: ValueChecker21,
    val parent: SqliteTransaction,
    val type: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * This constructor takes its arguments in the other order and fixes the type at 0.
     */
    constructor(parent: SqliteTransaction, handler: ValueChecker21) : this(handler, parent, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        when (type) {
            0 -> handler.emit(WrappedTransaction(parent))
            1 -> handler.emit(parent)
            else -> handler.emit(parent)
        }
    }
}
