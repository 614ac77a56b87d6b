/*
 * Shows one radio row per entry of languages, with the row whose code equals current checked. The
 * dialog never closes or saves anything by itself: rows report through onSelect, the only button
 * through onCancel, and a tap outside or back through onDismiss.
 */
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
import com.priteza.tempovpn.screen.settings.screen.other.languages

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
                // Each entry splits into a language code and the string resource of its name.
                languages.forEach { (code, nameId) ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onSelect(code) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The row and its radio button both call onSelect, so a tap anywhere on
                        // the line picks that code.
                        RadioButton(selected = current == code, onClick = { onSelect(code) })
                        Text(stringResource(nameId))
                    }
                }
            }
        },
    )
}
