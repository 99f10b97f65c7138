/*
 * Asks the repository to retry one message and reloads the conversation if the retry succeeds. Any
 * exception is logged and emitted on errorFlow as a retriable error.
 */
package com.obberex.chat.presentation.conversation

import com.obberex.core.extensions.toCustomException
import com.obberex.core.extensions.toMessage
import logging.Logger
import uistate.ErrorMessage
import uistate.RetryRequest

/**
 * Retries sending a message and reports a failure as a retriable error.
 */
class RetryMessageFlow(private val viewModel: ConversationViewModel, private val retryRequest: RetryRequest) {
    suspend operator fun invoke() {
        try {
            viewModel.repository.retryMessage(retryRequest.chatId, retryRequest.messageId)
            // Reached only when retryMessage did not throw.
            viewModel.reloadMessages(true)
        } catch (e: Exception) {
            Logger.log(4, "Message retry failed", e)
            // The original retryRequest travels with the error, so the same chat and message can
            // be retried again.
            viewModel.errorFlow.emit(ErrorMessage(e.toCustomException().toMessage(), isRetriable = true, retryRequest))
        }
    }
}
