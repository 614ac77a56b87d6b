package com.priteza.tempovpn.screen.home.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.priteza.tempovpn.R

/** The server's notice text (titleBean.titleText). */
@Composable
fun TitleDialog(isVisible: Boolean, text: String?, onDismiss: () -> Unit) {
    if (!isVisible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) }
        },
        title = { Text(stringResource(R.string.home_notice_title)) },
        text = { Text(text.orEmpty()) },
    )
}
