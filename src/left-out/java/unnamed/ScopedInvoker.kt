/*
 * Turns one argument into an action by kind. Kind 0 wraps a File in FileStorage using the scope's
 * coroutine context and returns it. Kind 1 launches UserMuteCoroutine and any other kind launches
 * FlagUpdateCoroutine, both with a Boolean and both returning Unit.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScopedInvoker : Function1<Any?, Any?> {
    val kind: Int
    val scope: CoroutineScope

    constructor(scope: CoroutineScope, kind: Int) {
        this.kind = kind
        this.scope = scope
    }

    override fun invoke(obj: Any?): Any? {
        when (this.kind) {
            0 -> {
                return FileStorage(obj as File, this.scope.coroutineContext)
            }
            1 -> {
                this.scope.launch(block = UserMuteCoroutine((obj as Boolean)))
                return Unit
            }
            else -> {
                this.scope.launch(block = FlagUpdateCoroutine((obj as Boolean)))
                return Unit
            }
        }
    }
}
