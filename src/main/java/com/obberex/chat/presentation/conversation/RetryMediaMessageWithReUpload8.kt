/*
 * Stores the uploaded URL for the retried message and then sends it, inside a coroutine launched
 * on the IO dispatcher in the view model's scope. If either step throws, the error is logged and
 * the message is marked FAILED.
 */
package com.obberex.chat.presentation.conversation

import androidx.lifecycle.viewModelScope
import com.obberex.chat.domain.entity.MessageStatus
import logging.Logger
import messages.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends the retried media message once its upload has finished.
 */
class RetryMediaMessageWithReUpload8 internal constructor(private val viewModel: ConversationViewModel, private val messageId: ChatMessage, private val mediaMessage: String) {
    suspend fun run(uploadedUrl: String) {
        // run returns once the coroutine is launched, so callers do not wait for the send to
        // finish.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val repository = viewModel.repository
            try {
                repository.updateMediaUrl(messageId.id, uploadedUrl)
                repository.messageSender.send(mediaMessage)
            } catch (e: Exception) {
                Logger.log(4, "Error sending retried voice message", e)
                repository.updateMessageStatus(messageId.id, MessageStatus.FAILED)
            } finally {
                // Runs after both success and failure, so the upload flag is reset either way.
                viewModel.isUploading.value = false
            }
        }
    }
}
