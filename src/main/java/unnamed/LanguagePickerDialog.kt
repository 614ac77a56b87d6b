package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.priteza.tempovpn.R

// The language codes the onboarding's language row knows, with the string id of each name.
private val languages = listOf(
    "en" to R.string.language_english,
    "ja" to R.string.language_japanese,
    "ko" to R.string.language_korean,
    "ru" to R.string.language_russian,
    "fr" to R.string.language_french,
    "zh-SG" to R.string.language_simplified_chinese,
    "zh-HK" to R.string.language_traditional_chinese_hk,
)

/** Lists the languages; tapping one hands its code to onSelect at once. */
@Composable
fun LanguagePickerDialog(
    current: String,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
        },
        title = { Text(stringResource(R.string.language_title)) },
        text = {
            Column {
                languages.forEach { (code, nameId) ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onSelect(code) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = current == code, onClick = { onSelect(code) })
                        Text(stringResource(nameId))
                    }
                }
            }
        },
    )
}
