package widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.SmallText
import components.ActionMessage
import java.time.Instant
import java.time.ZoneOffset
import theme.AppColors
import theme.LocalizedStrings

/*
 * Pieces of the registration form imported from `widgets` (no other copy in the sources): the
 * birth-date field and the message dialog.
 */

/**
 * The birth-date field of the registration form: shows [value] (yyyy-MM-dd) or [placeholder];
 * a tap opens a date picker, and the date chosen goes to [onDateSelected] as yyyy-MM-dd.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BirthDateField(
    modifier: Modifier = Modifier,
    value: String?,
    placeholder: String,
    isError: Boolean = false,
    error: String? = null,
    onDateSelected: (String) -> Unit,
) {
    var open by remember { mutableStateOf(false) }
    Column {
        MessageText(
            text = value?.takeIf { it.isNotEmpty() } ?: placeholder,
            modifier = modifier.clickable { open = true },
            color = if (isError) AppColors.error else if (value.isNullOrEmpty()) AppColors.placeholderColor else AppColors.textPrimary,
        )
        error?.let { SmallText(text = it, color = AppColors.error) }
    }
    if (open) {
        val state = rememberDatePickerState()
        DatePickerDialog(
            onDismissRequest = { open = false },
            confirmButton = {
                TextButton(onClick = {
                    open = false
                    state.selectedDateMillis?.let {
                        onDateSelected(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate().toString())
                    }
                }) { Text(LocalizedStrings.strings.ok) }
            },
            dismissButton = { TextButton(onClick = { open = false }) { Text(LocalizedStrings.strings.cancel) } },
        ) { DatePicker(state = state) }
    }
}

/** A message in a dialog: [onConfirm] from its button ([confirmText], or OK); [onDismiss] adds a cancel button. */
@Composable
fun ExceptionMessage(
    message: String,
    onConfirm: () -> Unit,
    confirmText: String? = null,
    onDismiss: (() -> Unit)? = null,
) = ActionMessage(message = message, onAction = onConfirm, actionLabel = confirmText, onDismiss = onDismiss)
