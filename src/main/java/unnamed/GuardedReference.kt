/*
 * Pairs an atomic reference that starts null with a mutex that starts unlocked.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicReference

class GuardedReference {
    val reference: AtomicReference<Any> = AtomicReference(null)
    val lock: Mutex = Mutex(false)
}
