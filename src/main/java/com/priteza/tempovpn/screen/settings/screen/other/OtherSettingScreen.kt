package com.priteza.tempovpn.screen.settings.screen.other

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Language
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.priteza.tempovpn.R
import com.priteza.tempovpn.data.LanguageDataStore
import unnamed.LocaleHolder

// The language codes the app offers here and in onboarding, with the string id of each name.
internal val languages = listOf(
    "en" to R.string.language_english,
    "ja" to R.string.language_japanese,
    "ko" to R.string.language_korean,
    "ru" to R.string.language_russian,
    "fr" to R.string.language_french,
    "zh-SG" to R.string.language_simplified_chinese,
    "zh-HK" to R.string.language_traditional_chinese_hk,
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OtherSettingScreen(navController: NavController) {
    val context = LocalContext.current
    val language = remember { LanguageDataStore.getLanguagePreference(context) }
    var showLanguageDialog by remember { mutableStateOf(false) }
    // Unknown codes, "system" among them, fall back to the English label.
    val languageLabel = stringResource(
        languages.firstOrNull { it.first == language }?.second ?: R.string.language_english
    )

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.other_setting_title),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.back),
                            modifier = Modifier.size(28.dp),
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(16.dp),
        ) {
            Card(modifier = Modifier.fillMaxWidth().clickable { showLanguageDialog = true }) {
                Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.Language, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                    Spacer(modifier = Modifier.width(16.dp))
                    Column {
                        Text(
                            text = stringResource(R.string.language_dialog_title),
                            fontWeight = FontWeight.Bold,
                        )
                        Text(text = languageLabel, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }

    if (showLanguageDialog) {
        LanguageDialog(
            language = language,
            onConfirm = { chosen ->
                // The language is applied only when it changed; the dialog closes in every case.
                if (chosen != language) {
                    LocaleHolder.setLanguage(context, chosen)
                }
                showLanguageDialog = false
            },
            onDismiss = { showLanguageDialog = false },
        )
    }
}

@Composable
private fun LanguageDialog(language: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    var selected by remember { mutableStateOf(language) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = stringResource(R.string.language_dialog_title), fontWeight = FontWeight.Bold) },
        text = {
            Column {
                languages.forEach { (code, nameId) ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { selected = code },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = selected == code, onClick = { selected = code })
                        Text(text = stringResource(nameId))
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(selected) }) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
    )
}
