/*
 * A no-argument callback whose behaviour depends on which constructor built it, as recorded in
 * kind. Kind 0 launches a VpnStartAction in scope with the settings, application, message,
 * activity, launchers and controller it was given. Kind 1 reads the selected mode. Mode 0 launches
 * IdleStateAction. Mode 1 continues setup when notification permission is granted or not required,
 * and otherwise marks a request as pending and launches it. Other modes launch OnboardingAction.
 * The shared fields hold different types for each kind and are cast back in invoke.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.PowerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PermissionRequestTask : NoArgFunction {
    val kind: Int
    /**
     * launcher, callback, manager and flag hold different objects for each kind, and invoke casts
     * them according to kind, so their contents must match the constructor that set kind.
     */
    val launcher: Any
    val scope: CoroutineScope
    val context: Context
    val task: PermissionLauncher
    val callback: Any
    val manager: Any
    val request: PermissionLauncher
    val flag: Any

    constructor(
        scope: CoroutineScope,
        settings: AppSettings,
        application: Application,
        errorMessage: String,
        permissionRequester: PermissionLauncher,
        activity: Activity,
        vpnLauncher: PermissionLauncher,
        vpnController: VpnController,
    ) {
        kind = 0
        this.scope = scope
        launcher = settings
        context = application
        callback = errorMessage
        task = permissionRequester
        manager = activity
        request = vpnLauncher
        flag = vpnController
    }

    constructor(
        settings: ModeSettings,
        scope: CoroutineScope,
        context: Context,
        permissionRequester: PermissionLauncher,
        permissionPending: ObservableState<Boolean>,
        powerManager: PowerManager,
        vpnLauncher: PermissionLauncher,
        vpnController: SetupFlow,
    ) {
        kind = 1
        launcher = settings
        this.scope = scope
        this.context = context
        task = permissionRequester
        callback = permissionPending
        manager = powerManager
        request = vpnLauncher
        flag = vpnController
    }

    // kind 0 launches the start action; other kinds route by the selected mode.
    override fun invoke(): Any? {
        if (kind == 0) {
            val settings = launcher as AppSettings
            val application = context as Application
            val message = callback as String
            val activity = manager as Activity
            val controller = flag as VpnController
            val action = VpnStartAction(settings, application, message, task, activity, request, controller, null)
            scope.launch(block = action as (suspend CoroutineScope.() -> Unit))
            return Unit
        }
        val settings = launcher as ModeSettings
        val permissionPending = callback as ObservableState<Boolean>
        val powerManager = manager as PowerManager
        val setupFlow = flag as SetupFlow
        val mode = settings.mode()
        val scope = this.scope
        if (mode != 0) {
            if (mode != 1) {
                // Modes other than 0 and 1 launch OnboardingAction with the setup flow.
                scope.launch(block = OnboardingAction(setupFlow, null, 12) as (suspend CoroutineScope.() -> Unit))
            } else if (Build.VERSION.SDK_INT < 33 || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0) {
                // Mode 1 comes here when the API level is below 33, where POST_NOTIFICATIONS is
                // not a runtime permission, or when checkSelfPermission returns 0, which is
                // PackageManager.PERMISSION_GRANTED.
                OnboardingScreens.continueSetup(powerManager, context, scope, settings, request)
            } else {
                // The pending flag is set before the permission launcher fires, so observers see a
                // request in progress.
                permissionPending.value = true
                task.launch("android.permission.POST_NOTIFICATIONS")
            }
        } else {
            // Mode 0 launches IdleStateAction with the settings.
            scope.launch(block = IdleStateAction(settings, null, 0) as (suspend CoroutineScope.() -> Unit))
        }
        return Unit
    }
}
