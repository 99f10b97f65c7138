package com.soldenor.core.presentation.view.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.LocalizedStrings

/**
 * A one-button alert with a message (given as [alertMessage] or [message]); its button and
 * dismissing it run the close action (given as [onDismiss] or [APressed]).
 */
@Composable
fun InstaAlerts(
    alertMessage: String? = null,
    onDismiss: (() -> Unit)? = null,
    message: String? = null,
    APressed: (() -> Unit)? = null,
) {
    val close = onDismiss ?: APressed ?: {}
    AlertDialog(
        onDismissRequest = close,
        confirmButton = {
            TextButton(onClick = close) { Text(LocalizedStrings.strings.ok) }
        },
        text = { Text(alertMessage ?: message ?: "") }
    )
}
