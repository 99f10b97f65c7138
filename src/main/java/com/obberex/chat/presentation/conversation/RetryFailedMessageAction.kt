/*
 * Retries a failed message while isRetrying is true. Media messages that pass the attachment check
 * go through the view model's re-upload path, and all others go through the repository's
 * retryMessage. IllegalArgumentException becomes a non-recoverable ErrorMessage, and other
 * exceptions become recoverable ones.
 */
package com.obberex.chat.presentation.conversation

import com.obberex.base.domain.entity.AssetMediaType
import message.ChatMessage
import state.ErrorMessage
import com.obberex.core.extensions.toCustomException
import com.obberex.core.extensions.toUserMessage
import logging.Logger
import parsing.parseOrNull

internal class RetryFailedMessageAction(
    private val viewModel: ConversationViewModel,
    private val message: ChatMessage
) {
    suspend fun run() {
        viewModel.isRetrying.value = true
        try {
            when {
                // Needs a media type other than NONE and at least one attachment whose uri parses
                // and is at most two characters long. A null attachment list falls through to the
                // else branch.
                message.mediaType != AssetMediaType.NONE && 
                message.attachments?.any { parseOrNull(it.uri) != null && it.uri.length <= 2 } == true -> {
                    viewModel.retryMediaMessageWithReUpload(message)
                }
                else -> {
                    viewModel.chatRepository.retryMessage(message)
                }
            }
            viewModel.setInputEnabled(false)
        } catch (e: IllegalArgumentException) {
            viewModel.errorEvents.emit(ErrorMessage(
                message = e.toCustomException().toUserMessage(),
                recoverable = false,
                action = null
            ))
        } catch (e: Exception) {
            Logger.log(4, "Failed message retry failed", e)
            viewModel.setInputEnabled(false)
            viewModel.errorEvents.emit(ErrorMessage(
                message = e.toCustomException().toUserMessage(),
                recoverable = true,
                action = null
            ))
        } finally {
            // Kept in finally so that every outcome releases the retry flag.
            viewModel.isRetrying.value = false
        }
    }
}
