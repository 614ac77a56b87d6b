/*
 * Draws the home screen's start/stop button, and each tap performs exactly one step in the given
 * scope. On Android 13 and later, a missing notification permission is requested first. Otherwise
 * VPN consent is requested if the system still needs it. Only when neither prompt is needed does
 * the view model toggle the connection, so a tap that launches a prompt never toggles it.
 */
package com.priteza.tempovpn.screen.home.components

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.priteza.tempovpn.screen.home.HomeViewModel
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

    FloatingActionButton(
        onClick = remember(scope, context, notificationPermissionLauncher, vpnPermissionLauncher, viewModel) {
            {
                scope.launch {
                    // Notification permission first, then VPN consent, then toggle
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                            != PackageManager.PERMISSION_GRANTED
                    ) {
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        // prepare returns null once this app already holds VPN consent, and
                        // otherwise returns the intent for the system consent dialog.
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
        containerColor = if (connected) MaterialTheme.colorScheme.errorContainer else MaterialTheme.colorScheme.primaryContainer,
    ) {
        Icon(imageVector = if (connected) Icons.Filled.Stop else Icons.Filled.PlayArrow, contentDescription = null)
    }
}
