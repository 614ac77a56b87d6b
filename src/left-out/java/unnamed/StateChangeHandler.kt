/*
 * Applies an Update to a ToggleModel only when the update's on state differs from the model's. It
 * writes the new state, then attaches icon resources when the model is on, enabled and not muted,
 * and detaches them otherwise. Turning on with a target launches a cursor reveal, and turning off
 * clears the listener's pending target.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StateChangeHandler(
    val holder: ToggleModel,
    val enabled: Boolean,
    val muted: Boolean,
    val config: PagerNavigator,
    val request: TextValue?,
    val cache: CacheStore?,
    val callbacks: CallbackRegistry?,
    val listener: SessionController,
    val scope: CoroutineScope,
    val tracker: Tracker?,
) : SuspendSelector {

    override fun invoke(o: Any?): Any? {
        val update = o as Update
        val model = holder
        // An update that matches the current state changes nothing, so repeated updates are
        // ignored.
        if (model.isOn() == update.isOn()) {
            return Unit
        }
        val isOn = update.isOn()
        val onState = model.onState
        (onState as StateHolder<Boolean>).value = isOn
        val nowOn = model.isOn()
        val value = request
        val registry = callbacks
        if (nowOn && enabled && !muted) {
            // The check reads the model after the write above, so it uses the new state.
            IconResources.attach(config, model, value, cache, registry)
        } else {
            IconResources.detach(model)
        }
        if (update.isOn()) {
            val target = model.target()
            if (target != null) {
                val action = CursorRevealAction(tracker, value, model, target, registry, null, 2)
                scope.launch(block = action as (suspend CoroutineScope.() -> Unit))
            }
        }
        if (!update.isOn()) {
            listener.setPendingTarget(null)
        }
        return Unit
    }
}
