/*
 * Helpers for the group message screen that work on Compose state holders shared with it. One
 * clears a shown message two seconds after it is set, and the other turns the UI model's error
 * into user-facing text.
 */
package com.soldenor.modules.chat.presentation.view

import androidx.compose.runtime.MutableState
import com.soldenor.core.presentation.BaseUIModel
import app.errors.ErrorMessages
import kotlinx.coroutines.delay

suspend fun clearMessageAfterDelay(messageState: MutableState<String?>) {
    val message = messageState.value
    // A null or empty message returns at once, with no delay and no write.
    if (message != null) {
        if (message.isNotEmpty()) {
            // delay suspends without blocking; if the calling coroutine is cancelled during the
            // wait, the message is not cleared.
            delay(2000)
            messageState.value = null
        }
    }
}

fun showGroupMessageError(uiState: MutableState<BaseUIModel<*>>, errorMessage: MutableState<String?>) {
    val error = uiState.value.error
    // When there is no error, the existing errorMessage value is left unchanged.
    if (error != null) {
        errorMessage.value = ErrorMessages.userMessage(error, null)
    }
}
