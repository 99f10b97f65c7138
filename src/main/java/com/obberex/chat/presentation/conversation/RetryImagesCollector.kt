/*
 * Launches retryImagesSender in viewModelScope on the IO dispatcher with the arguments unchanged;
 * the caller returns before the upload finishes.
 */
package com.obberex.chat.presentation.conversation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ChatMessage

/**
 * Erneut die Images senden.
 */

fun ConversationViewModel.retryImagesCollector(
    message: ChatMessage,
    imageUris: List<String>,
    messageId: String
) {
    viewModelScope.launch(Dispatchers.IO) {
        retryImagesSender(message, imageUris, messageId)
    }
}
