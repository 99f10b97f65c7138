/*
 * Alert dialogs for messages, plus a green success strip. MessageDialog holds the logic: a tap
 * outside or back goes to onDismiss, or to onConfirm when there is no cancel button, and
 * cancelable switches off that call and the platform's dismissal together. ConfirmationDialog only
 * decides whether to compose it.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import colors.AppColors
import theme.LocalizedStrings

/**
 * A message with a confirm button and, when [onDismiss] is given, a cancel button. With
 * [cancelable] false a tap outside or back doesn't close it.
 */
@Composable
fun MessageDialog(
    message: String,
    title: String? = null,
    confirmText: String? = null,
    cancelText: String? = null,
    confirmColor: Color? = null,
    cancelable: Boolean = true,
    onConfirm: () -> Unit = {},
    onDismiss: (() -> Unit)? = null
) {
    // Both the guard and DialogProperties follow cancelable. For example, cancelable false with
    // onDismiss set still shows a cancel button; only back and outside taps are ignored.
    AlertDialog(
        onDismissRequest = { if (cancelable) (onDismiss ?: onConfirm)() },
        title = title?.let { { Text(it) } },
        text = { Text(message) },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // The confirm label falls back to the localized OK and its colour to the primary
                // colour. The cancel label keeps the button's default colour.
                Text(confirmText ?: LocalizedStrings.strings.ok, color = confirmColor ?: AppColors.Primary)
            }
        },
        dismissButton = onDismiss?.let {
            { TextButton(onClick = it) { Text(cancelText ?: LocalizedStrings.strings.cancel) } }
        },
        properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable)
    )
}

/** [MessageDialog] shown only while [show] is true. */
@Composable
fun ConfirmationDialog(
    show: Boolean = true,
    message: String,
    title: String? = null,
    confirmText: String? = null,
    cancelText: String? = null,
    confirmColor: Color? = null,
    onConfirm: () -> Unit = {},
    onDismiss: (() -> Unit)? = null
) {
    // ConfirmationDialog always passes cancelable as true, so its dialog can always be closed from
    // outside.
    if (show) MessageDialog(message, title, confirmText, cancelText, confirmColor, true, onConfirm, onDismiss)
}

/** A green strip with a success message. */
@Composable
fun SuccessBanner(modifier: Modifier = Modifier, text: String) {
    // The background is applied before the padding, so the green also fills the 12.dp padded area
    // around the text.
    Text(text = text, color = Color.White, modifier = modifier.background(AppColors.success).padding(12.dp))
}
