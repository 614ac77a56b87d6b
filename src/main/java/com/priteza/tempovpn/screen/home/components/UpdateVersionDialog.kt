package com.priteza.tempovpn.screen.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.priteza.tempovpn.R
import com.priteza.tempovpn.utils.AppUtils

/**
 * Shows an update prompt with store and website buttons; when mandatory, the "skip" button and
 * outside dismissal are both suppressed.
 */
@Composable
fun UpdateVersionDialog(
    isVisible: Boolean,
    isMandatory: Boolean = false,
    onDismiss: () -> Unit = {},
) {
    // Read here, outside the dialog content, so the button actions capture the current Context.
    val context = LocalContext.current
    if (!isVisible) return
    AlertDialog(
        // A mandatory update cannot be dismissed from outside the dialog
        onDismissRequest = if (isMandatory) ({}) else onDismiss,
        confirmButton = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Button(
                        onClick = { AppUtils.openGooglePlay(context) },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                    ) {
                        Text(stringResource(R.string.update_version_button_google_play), fontWeight = FontWeight.Medium)
                    }
                    OutlinedButton(
                        onClick = { AppUtils.openUrl(context, "https://app-site.example") },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.primary),
                    ) {
                        Text(stringResource(R.string.update_version_button_website), fontWeight = FontWeight.Medium)
                    }
                }
                // The "skip" button is omitted when the update is mandatory; the spacer is added
                // only together with it.
                if (!isMandatory) {
                    Spacer(modifier = Modifier.height(12.dp))
                    TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                        // The skip label uses the secondary text colour at 60% alpha, fainter than
                        // the other update buttons.
                        Text(
                            stringResource(R.string.update_version_button_skip),
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        },
        title = { Text(stringResource(R.string.update_dialog_title)) },
        text = { Text(stringResource(R.string.update_dialog_message)) },
        shape = RoundedCornerShape(20.dp),
        containerColor = MaterialTheme.colorScheme.surface,
    )
}
