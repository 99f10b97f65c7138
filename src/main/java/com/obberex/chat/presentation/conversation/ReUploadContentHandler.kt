/*
 * Starts a message re-upload in the background: run launches ReUploadMessageAction on the IO
 * dispatcher and returns at once.
 */
package com.obberex.chat.presentation.conversation

import androidx.lifecycle.viewModelScope
import message.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ReUploadContentHandler(
    private val viewModel: ConversationViewModel,
    private val message: ChatMessage,
    private val messageId: String
) {
    fun run(content: String) {
        // Launched in viewModelScope, so the upload is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            ReUploadMessageAction(viewModel, message, content, messageId).run()
        }
    }
}
