/*
 * Marks the retried message FAILED, emits a LoadingState for it carrying the current session's
 * accountId, and clears the upload flag, all inside a coroutine launched on the IO dispatcher.
 */
package com.obberex.chat.presentation.conversation

import androidx.lifecycle.viewModelScope
import com.obberex.chat.domain.entity.MessageStatus
import account.SessionHolder
import uistate.LoadingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Marks the retried media message as failed and publishes its state.
 */
class RetryMediaMessageWithReUpload9 internal constructor(private val viewModel: ConversationViewModel, private val messageId: String) {
    /**
     * The argument is ignored, and run returns without waiting for the update.
     */
    suspend fun run(@Suppress("UNUSED_PARAMETER") value: String) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.repository.updateMessageStatus(messageId, MessageStatus.FAILED)
            // isUploading is cleared only after emit returns.
            viewModel.loadingFlow.emit(
                LoadingState(messageId, SessionHolder.sessionManager.session.value.accountId, true)
            )
            viewModel.isUploading.value = false
        }
    }
}
