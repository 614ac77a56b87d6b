/*
 * Performs one of twelve cleanup actions on a stored target, with kind choosing the action when
 * dispose is called. The actions include unregistering a launcher from its registry, dismissing
 * dialogs and releasing their composition, removing a popup view, and clearing a text toolbar.
 * Others close or cancel held resources, stop a session, detach callbacks and observers, reset a
 * tracker, or finish a task handle. The target is cast to whatever type each kind expects, so a
 * mismatch between kind and target throws.
 */
package unnamed

import android.view.ActionMode

import com.priteza.tempovpn.R

class DisposableAction(val kind: Int, val target: Any?) : DisposableResult {

    override fun dispose() {
        val disposable = target
        when (kind) {
            0 -> {
                val launcher = (disposable as LauncherHolder).launcher
                // An uninitialised launcher is treated as an error rather than silently skipped.
                if (launcher != null) {
                    launcher.registry.unregister(launcher.key)
                } else {
                    Checks.fail("Launcher has not been initialized")
                }
            }
            1 -> {
                val dialog = disposable as DialogHost
                dialog.dismiss()
                dialog.composition.release()
            }
            2 -> {
                val popup = disposable as PopupView
                popup.disposeContent()
                // Clears the lifecycle-owner tag first, then removes the view synchronously from
                // its window manager.
                popup.setTag(R.id.view_tree_lifecycle_owner, null)
                popup.windowManager.removeViewImmediate(popup)
            }
            3 -> {
                val host = disposable as TextToolbarHost
                val state = host.toolbarState
                val menu = state.menu
                // The menu may be absent. The state is reset either way, and the action mode is
                // finished and set to null so a later call finds nothing to finish.
                menu?.clear()
                state.reset()
                val mode: ActionMode? = host.actionMode
                mode?.finish()
                host.actionMode = null
            }
            4 -> (((disposable as ResourceHolder).state as MutableValueHolder).value as CloseableResource?)?.close()
            5 -> (disposable as PendingRequest).continuation?.cancel()
            6 -> (disposable as SessionRunner).stop()
            7 -> (disposable as CallbackSlot).callback = null
            8 -> {
                val holder = disposable as ObserverHost
                val observer = holder.observer
                if (observer != null) {
                    // The observer is deactivated before the holder drops its reference, so any
                    // code still holding it sees it as inactive.
                    observer.active = false
                }
                holder.observer = null
            }
            9 -> {
                val tracker = disposable as Tracker
                // Marks the tracker finished and zeroes its count before calling reset.
                tracker.finished = true
                tracker.count = 0
                tracker.reset()
            }
            10 -> {
                val dialog = disposable as BottomDialog
                dialog.dismiss()
                dialog.composition.release()
            }
            else -> (disposable as TaskHandle).finishWith(null)
        }
    }
}
