/*
 * Starts retryFailedImageSender in viewModelScope on the IO dispatcher and returns at once,
 * without waiting for the status update.
 */
package com.obberex.chat.presentation.conversation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Markiert die Image-Nachricht als fehlgeschlagen.
 */

fun ConversationViewModel.retryFailedImageCollector(
    originalMessageId: String
) {
    viewModelScope.launch(Dispatchers.IO) {
        retryFailedImageSender(originalMessageId)
    }
}
