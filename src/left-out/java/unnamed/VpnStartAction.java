/*
 * Coroutine body that starts or stops the VPN only after a series of checks, and any of them can
 * end it early. Settings are checked first, then the notification permission on Android 13 and
 * later, then the activity. Finally VpnService.prepare decides between asking the user through
 * vpnLauncher and calling startOrStopVpn directly. create copies all captured values into a new
 * instance bound to the given completion, and invoke runs that copy with Unit.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.widget.Toast;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class VpnStartAction extends SuspendLambda2 implements g81 {
    public final HomeUiState settings;
    public final Application application;
    public final String errorMessage;
    public final ActivityLauncher permissionRequester;
    public final Activity activity;
    public final ActivityLauncher vpnLauncher;
    public final ProfileViewModel vpnController;

    public VpnStartAction(HomeUiState settings, Application application, String errorMessage, ActivityLauncher permissionRequester, Activity activity, ActivityLauncher vpnLauncher, ProfileViewModel vpnController, Continuation2 completion) {
        super(2, completion);
        this.settings = settings;
        this.application = application;
        this.errorMessage = errorMessage;
        this.permissionRequester = permissionRequester;
        this.activity = activity;
        this.vpnLauncher = vpnLauncher;
        this.vpnController = vpnController;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        ActivityLauncher vpnLauncher = this.vpnLauncher;
        ProfileViewModel vpnController = this.vpnController;
        return new VpnStartAction(settings, application, errorMessage, permissionRequester, activity, vpnLauncher, vpnController, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((VpnStartAction) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        fe5.C(result);
        HomeUiState settings = this.settings;
        boolean isUnlocked = settings.isUnlocked;
        Application application = this.application;
        // Unlocked settings skip the config check. Otherwise both configs must be non-empty, so an
        // empty primaryConfig shows the toast and stops here.
        if (!isUnlocked && (settings.primaryConfig.isEmpty() || settings.secondaryConfig.isEmpty())) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(application, errorMessage, 0).show();
            return Unit.INSTANCE;
        }
        // Any result other than 0 (PERMISSION_GRANTED) means notifications are not allowed, so the
        // permission request is launched and this run ends.
        if (Build.VERSION.SDK_INT >= 33 && ContextHelper.checkPermission(application, "android.permission.POST_NOTIFICATIONS") != 0) {
            permissionRequester.launch("android.permission.POST_NOTIFICATIONS");
            return Unit.INSTANCE;
        }
        Activity activity = this.activity;
        if (activity == null) {
            return Unit.INSTANCE;
        }
        // prepare returns an Intent when user consent is still needed and null when consent is
        // already given.
        Intent intent = VpnService.prepare(activity);
        if (intent != null) {
            vpnLauncher.launch(intent);
        } else {
            vpnController.startOrStopVpn();
        }
        return Unit.INSTANCE;
    }
}
