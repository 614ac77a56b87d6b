/*
 * Routes a command map by the key it holds: "start" and "stop" move the counter l of the object
 * from cy.b() up or down, "cancel" sets k and launches gy0 in c, and each then calls d(); any
 * other map does nothing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LifecycleCommandHandler : CommandHandler {
    override fun type(): Int = 8

    override fun isEnabled(): Boolean = true

    override suspend fun handle(cy: ads_mobile_sdk.cy0, map: Map<*, *>): Any? {
        // Keys are tested in this order, so a map with both "start" and "stop" is handled only as
        // a start.
        if (map.keys.contains("start")) {
            val ry = cy.b()
            ry.l.incrementAndGet()
            ry.d()
            return Unit
        } else if (map.keys.contains("stop")) {
            val ry = cy.b()
            ry.l.decrementAndGet()
            ry.d()
            return Unit
        } else if (map.keys.contains("cancel")) {
            val ry = cy.b()
            ry.k.set(true)
            // The block is an already compiled suspend lambda.
            @Suppress("UNCHECKED_CAST")
            ry.c.launch(block = ads_mobile_sdk.gy0(ry, null, 1) as suspend CoroutineScope.() -> Unit)
            ry.d()
            return Unit
        } else {
            return Unit
        }
    }
}
