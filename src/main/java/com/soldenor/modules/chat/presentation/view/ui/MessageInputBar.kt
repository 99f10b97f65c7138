/*
 * Lays out one message entry row: the text field takes the remaining width, and at its end sits
 * either a 24 dp progress indicator while loading or a send button. The field shows [value] and
 * reports each edit through onValueChange, so the caller must pass the new text back in for it to
 * appear.
 */
package com.soldenor.modules.chat.presentation.view.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A text field with a send button; send passes the current text and is offered only when the
 * text isn't blank. While [loading] a progress replaces the button.
 */
@Composable
fun MessageInputBar(
    modifier: Modifier = Modifier,
    value: String,
    hint: String? = null,
    loading: Boolean = false,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit,
    onSend: (String) -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The weight lets the field fill whatever the button or spinner leaves; a null hint gives
        // an empty placeholder.
        TextField(
            modifier = Modifier.weight(1f),
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            placeholder = { Text(hint ?: "") }
        )
        // While loading no button is shown, so nothing can call onSend until loading ends.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        } else {
            // Disabled when the bar is disabled or the text is blank, e.g. "  "; the text is
            // passed on as typed, untrimmed.
            IconButton(enabled = enabled && value.isNotBlank(), onClick = { onSend(value) }) {
                Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null)
            }
        }
    }
}
