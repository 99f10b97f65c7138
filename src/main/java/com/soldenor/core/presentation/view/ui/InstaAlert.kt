package com.soldenor.core.presentation.view.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.LocalizedStrings

/** A message in an alert with one OK button; dismissing it or OK calls onDismiss. */
@Composable
fun InstaAlert(message: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(LocalizedStrings.strings.ok) } },
        text = { Text(message) },
    )
}
