/*
 * Renders a centred status column for list loading and uploads. While either flag is set it shows
 * a spinner with an optional label; otherwise it shows the error text that ErrorMessages maps for
 * the chosen exception. Loading outranks any error, and the list error outranks the upload error.
 * Only a list error can offer a retry.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.errors.ErrorMessages
import com.soldenor.core.data.model.CustomException
import theme.AppColors
import theme.LocalizedStrings

/**
 * Overlay for a loading list or an upload: while [loading] (with [text]) or [uploading] (with
 * [uploadingText]) a progress; otherwise the [error] with a retry when [onRetry] is given, or the
 * [uploadError]. Nothing is drawn when there is neither.
 */
@Composable
fun LoadingIndicatorBar(
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    error: CustomException? = null,
    text: String? = null,
    onRetry: (() -> Unit)? = null,
    uploading: Boolean = false,
    uploadingText: String? = null,
    uploadError: CustomException? = null,
) {
    // The list error wins. With both error and uploadError set, only the message for error is
    // shown.
    val shownError = error ?: uploadError
    // Returning early emits no Box, so the caller's modifier takes up no space and draws nothing
    // while idle.
    if (!loading && !uploading && shownError == null) return
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.padding(16.dp)
        ) {
            if (loading || uploading) {
                CircularProgressIndicator(color = AppColors.progress)
                // With both flags true, the loading label is shown and uploadingText is ignored.
                val label = if (loading) text else uploadingText
                // A null or empty label leaves the spinner without text.
                if (!label.isNullOrEmpty()) MessageText(text = label, textAlign = TextAlign.Center)
            } else if (shownError != null) {
                MessageTextWithColor(
                    text = ErrorMessages.userMessage(shownError),
                    color = AppColors.error,
                    textAlign = TextAlign.Center
                )
                // The button also needs error itself. An uploadError alone shows no retry, even
                // when onRetry is given.
                if (onRetry != null && error != null) {
                    TextButton(onClick = onRetry) { MessageText(text = LocalizedStrings.strings.retry) }
                }
            }
        }
    }
}
