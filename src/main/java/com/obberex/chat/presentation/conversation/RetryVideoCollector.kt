/*
 * Launches retryVideoSender in viewModelScope on the IO dispatcher with the arguments unchanged;
 * the caller returns before the upload finishes.
 */
package com.obberex.chat.presentation.conversation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ChatMessage

/**
 * Erneut ein Video senden.
 */

fun ConversationViewModel.retryVideoCollector(
    message: ChatMessage,
    videoUri: String,
    messageId: String
) {
    viewModelScope.launch(Dispatchers.IO) {
        retryVideoSender(message, videoUri, messageId)
    }
}
