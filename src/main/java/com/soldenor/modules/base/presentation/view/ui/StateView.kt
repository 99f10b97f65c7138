/*
 * Draws a screen's status inside one Box. The layers are a backed loading indicator, a centred
 * full error, an optional centred message and a tappable bottom error strip. Paired parameters are
 * merged first, and the first of each pair wins. Loading hides the full error, and a full error
 * hides the strip. The message is drawn in every state.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.soldenor.core.data.model.CustomException
import theme.LocalizedStrings

/**
 * The state of a list or screen drawn over it (errors of either CustomException class): a progress (or [loadingContent]) while loading; a
 * screen error in the middle (the empty message and icon when the error is EMPTY_DATA, else its
 * text and a retry); a message error as a strip at the bottom (tap to dismiss).
 */
@Composable
fun StateView(
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    isLoading: Boolean = false,
    screenError: Throwable? = null,
    fullScreenError: Throwable? = null,
    messageError: Throwable? = null,
    error: Throwable? = null,
    message: String? = null,
    emptyMessage: String? = null,
    emptyIcon: ImageVector? = null,
    emptyIconColor: Color = AppColors.Gray,
    backgroundColor: Color = Color.Transparent,
    loadingContent: (@Composable () -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
    onErrorDismiss: (() -> Unit)? = null,
) {
    // screenError is used whenever both are set.
    val fullError = screenError ?: fullScreenError
    val stripError = messageError ?: error
    Box(modifier = modifier) {
        if (loading || isLoading) {
            // matchParentSize makes backgroundColor cover the whole area behind the indicator.
            // With the default transparent colour, nothing visible is drawn.
            Box(modifier = Modifier.matchParentSize().background(backgroundColor))
            // A caller-supplied loadingContent replaces the spinner completely.
            if (loadingContent != null) loadingContent()
            else CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = AppColors.Primary)
        } else if (fullError != null) {
            Column(modifier = Modifier.align(Alignment.Center).padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // Empty data is treated as a normal empty state, so this branch offers no retry.
                if (fullError.isEmptyData()) {
                    if (emptyIcon != null) {
                        Image(imageVector = emptyIcon, contentDescription = null, modifier = Modifier.size(60.dp), colorFilter = ColorFilter.tint(emptyIconColor))
                    }
                    // Text falls back from emptyMessage to the error's own message, then to an
                    // empty string.
                    BodyText(text = emptyMessage ?: fullError.message ?: "")
                } else {
                    // Other errors show the raw exception message rather than an ErrorMessages
                    // mapping. A null message falls back to the generic localized text.
                    BodyText(text = fullError.message ?: LocalizedStrings.strings.somethingWentWrong)
                    if (onRetry != null) TextButton(onClick = onRetry) { Text(LocalizedStrings.strings.retry) }
                }
            }
        }
        // This is drawn after the loading and error layers and uses the same centre alignment, so
        // it can overlap them.
        if (!message.isNullOrEmpty()) {
            BodyText(text = message, modifier = Modifier.align(Alignment.Center).padding(20.dp))
        }
        // This is checked regardless of loading, so a strip can appear over the spinner. Only a
        // full error hides it.
        if (stripError != null && fullError == null) {
            // Without onErrorDismiss a tap does nothing, and the strip stays until the caller
            // clears the error.
            TextButton(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(AppColors.Error),
                onClick = { onErrorDismiss?.invoke() }
            ) {
                Text(text = stripError.message ?: LocalizedStrings.strings.somethingWentWrong, color = Color.White)
            }
        }
    }
}

/** True for an EMPTY_DATA error of either error class the states carry. */
private fun Throwable.isEmptyData(): Boolean = when (this) {
    is CustomException -> kind == CustomException.Kind.EMPTY_DATA
    is com.obberex.base.data.CustomException -> kind.name == "EMPTY_DATA"
    else -> false
}
