package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [onAccepted] right away when [confirmed]; when [canPrompt], first launches a
 * [SwitchCoroutine] in [scope] and then runs it; otherwise sets [visible] to true.
 */
class ConditionalAction(
    val confirmed: Boolean,
    val onAccepted: Action,
    val canPrompt: Boolean,
    val scope: CoroutineScope,
    val store: ViewModelBase,
    val preferences: SettingsBase,
    val dialogs: DialogBase,
    val visible: VisibilityState
) : Action {
    override fun invoke(): Any? {
        when {
            confirmed -> onAccepted.invoke()
            canPrompt -> {
                val task = SwitchCoroutine(store, preferences, dialogs, null, 1)
                scope.launch(block = task)
                // This runs right after launching, without waiting for the task to finish.
                onAccepted.invoke()
            }
            else -> visible.value = true
        }
        return Unit
    }
}
