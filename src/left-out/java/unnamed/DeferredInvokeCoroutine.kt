package unnamed

import ads_mobile_sdk.hh3

/**
 * Invokes the suspend [block] according to [mode]:
 *
 *   mode == 0  -> invokes `block`, then returns Unit
 *   mode == 2  -> calls `hh3.a(hh3.b(), null)` first, then returns `block()`
 *   otherwise  -> returns `block()`
 */

class DeferredInvokeCoroutine(
    private val block: ActionSuspendFunction,
    private val mode: Int,
) {

    /**
     * Mode 1 and unknown modes behave alike; only mode 0 discards the block's result and returns
     * Unit.
     */
    suspend fun run(): Any? {
        return when (mode) {
            0 -> {
                block()
                Unit
            }
            1 -> block()
            2 -> {
                // This call runs to completion before block starts.
                hh3.a(hh3.b(), null)
                block()
            }
            else -> block()
        }
    }
}
