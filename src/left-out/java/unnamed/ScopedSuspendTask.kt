/*
 * Runs one of three suspend blocks chosen by kind, all built around callback. Kind 0 runs
 * PointerScopeBlock inside a fresh coroutineScope, which returns only after the block and its
 * children finish. Kind 1 hands CallbackBlock to owner.runInCoroutineScope. Other kinds wrap
 * callback in delegates and lambdas, then pass them as one GestureBlock to that same owner method.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ScopedSuspendTask(
    @JvmField val owner: PointerInputModifier,
    @JvmField val callback: CallbackTarget,
    @JvmField val kind: Int
) {
    suspend fun run() {
        when (kind) {
            // The block is a generated suspend lambda class, hence the function-type cast
            0 -> coroutineScope(
                PointerScopeBlock(owner, callback, null, 1) as suspend CoroutineScope.() -> Unit
            )
            1 -> owner.runInCoroutineScope(CallbackBlock(callback, null, 2))

            else -> {
                // All three delegates wrap the same callback and differ only in the index passed.
                val intersectedDelegate = IntersectionDelegate(callback, 0)
                val sourceDelegate = CallbackDelegate(callback, 0)
                val clientDelegate = CallbackDelegate(callback, 1)
                val callbackLambda = CallbackLambda(17, callback)
                val delegateLambda = DelegateLambda(3, intersectedDelegate)
                val wrappedLambda = WrappedDelegateLambda(28, sourceDelegate)
                val constantLambda = ConstantLambda(25)

                owner.runInCoroutineScope(
                    GestureBlock(
                        constantLambda,
                        delegateLambda,
                        callbackLambda,
                        clientDelegate,
                        wrappedLambda,
                        null
                    )
                )
            }
        }
    }
}
