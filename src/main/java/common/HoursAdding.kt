/*
 * Shows a tappable time label and, while a local open flag is set, a dialog holding a 24-hour time
 * picker. The tap sets the flag, and confirming or dismissing clears it. The caller keeps the
 * value: the picker starts from it and only confirming hands a new one back.
 */
package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.localization.LocalizedStrings
import com.soldenor.modules.base.presentation.view.ui.BodyText
import com.soldenor.modules.base.presentation.view.ui.SmallText

/**
 * A time field of the attendance form: [title] over the chosen [duration] ("HH:mm", "--:--" until
 * one is chosen). A tap opens a 24-hour time picker starting at [duration] (08:00 when none); its
 * confirm button passes the time as "HH:mm" to [onChange].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HoursAdding(
    modifier: Modifier = Modifier,
    duration: String?,
    title: String,
    onChange: (String) -> Unit,
) {
    var open by remember { mutableStateOf(false) }
    Column(modifier = modifier.clickable { open = true }) {
        SmallText(text = title)
        // Both a null and an empty duration show the dash placeholder.
        BodyText(text = duration.orEmpty().ifEmpty { "--:--" })
    }
    if (open) {
        // The start time is parsed each time the dialog opens. For example "9:5" starts at 9:05,
        // while "abc" falls back to 8:00 because neither part parses as a number.
        val parts = duration?.split(":")
        val state = rememberTimePickerState(
            initialHour = parts?.getOrNull(0)?.toIntOrNull() ?: 8,
            initialMinute = parts?.getOrNull(1)?.toIntOrNull() ?: 0,
            is24Hour = true,
        )
        // Dismissing closes without calling onChange. Confirming pads both parts to two digits, so
        // hour 7 and minute 5 become "07:05".
        AlertDialog(
            onDismissRequest = { open = false },
            confirmButton = {
                TextButton(onClick = {
                    open = false
                    onChange(state.hour.toString().padStart(2, '0') + ":" + state.minute.toString().padStart(2, '0'))
                }) { Text(LocalizedStrings.strings.ok) }
            },
            text = { TimePicker(state = state) },
        )
    }
}
