package com.priteza.tempovpn.screen.home.components

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.internal.measurement.s4_2
import com.priteza.tempovpn.screen.home.HomeViewModel
import d8.b_2
import f8.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun HomeFloatingActionButton(
    connected: Boolean,
    viewModel: HomeViewModel,
    scope: CoroutineScope,
    vpnPermissionLauncher: ActivityResultLauncher<Intent>,
    notificationPermissionLauncher: ActivityResultLauncher<String>,
) {
    val context = LocalContext.current

    // Each tap performs at most one step: ask for notifications, ask for VPN consent, or toggle,
    // so a user may need several taps to connect.
    FloatingActionButton(
        onClick = remember(scope, context, notificationPermissionLauncher, vpnPermissionLauncher, viewModel) {
            {
                scope.launch {
                    // Notification permission first, then VPN consent, then toggle
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        s4_2.e(context, Manifest.permission.POST_NOTIFICATIONS)
                            != PackageManager.PERMISSION_GRANTED
                    ) {
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        // A non-null intent means the user has not yet granted VPN consent; null
                        // means the service may be started now.
                        val intent = VpnService.prepare(context)
                        if (intent != null) {
                            vpnPermissionLauncher.launch(intent)
                        } else {
                            viewModel.toggleConnection()
                        }
                    }
                }
            }
        },
        containerColor = if (connected) MaterialTheme.colorScheme.y else MaterialTheme.colorScheme.c,
    ) {
        // No content description, so screen readers get no label for this button.
        Icon(imageVector = if (connected) e_2.y() else b_2.v(), contentDescription = null)
    }
}
