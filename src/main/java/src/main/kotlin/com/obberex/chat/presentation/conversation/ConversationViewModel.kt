/*
 * Drives sending in one conversation: image and video files are uploaded through the repository,
 * and the upload callbacks launch coroutines that send the message or mark it FAILED. The typing
 * indicator sends at most one "typing" update per burst of typing and clears it after three idle
 * seconds. All of this shares the loading flag, the event flow and the typing job and flag below.
 */
package com.obberex.chat.presentation.conversation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obberex.chat.data.repository.ChatRepository
import com.obberex.chat.domain.entity.MessageStatus
import event.ChatEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import media.MediaFile
import session.SessionHolder
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Opt-in is needed for Uuid.random, which builds the offline event id in sendVideoMessage.
 */
@OptIn(ExperimentalUuidApi::class)
class ConversationViewModel(
    private val chatRepository: ChatRepository,
    private val conversationId: String
) : ViewModel() {
    /**
     * The send paths reset this to false once a send completes or fails.
     */
    private val _isLoading = kotlinx.coroutines.flow.MutableStateFlow(false)
    private fun setLoading(value: Boolean) { _isLoading.value = value }

    /**
     * With the default settings this flow keeps no replay, so an event emitted while nothing
     * collects is dropped.
     */
    private val _events = MutableSharedFlow<ChatEvent>()

    /**
     * Pending job that clears the indicator; it is replaced on every keystroke.
     */
    private var typingJob: Job? = null
    /**
     * Prevents a repeated setTyping(true) while the user keeps typing.
     */
    private var isTypingSent = false

    /**
     * The pending message is created before the upload, so its id can be marked FAILED if the
     * upload or the send fails.
     */
    private suspend fun sendSingleImage(mediaFile: MediaFile, caption: String) {
        val messageId = chatRepository.createPendingMessage(conversationId, mediaFile, caption)

        chatRepository.uploadImage(
            mediaFile,
            onSuccess = { imageUrl ->
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        chatRepository.sendImageMessage(conversationId, imageUrl, messageId, caption)
                    } catch (e: Exception) {
                        Logger.log(4, "Error sending image message", e)
                        chatRepository.updateMessageStatus(messageId, MessageStatus.FAILED)
                        setLoading(false)
                    } finally {
                        // Runs on success as well, so the flag is cleared whatever the outcome.
                        _isLoading.value = false
                    }
                }
            },
            onFailure = { _ ->
                viewModelScope.launch(Dispatchers.IO) {
                    chatRepository.updateMessageStatus(messageId, MessageStatus.FAILED)
                    setLoading(false)
                    _isLoading.value = false
                    _events.emit(ChatEvent(messageId, SessionHolder.session.value.currentUserName, true))
                }
            }
        )
    }

    /**
     * Example: keystrokes at 0s, 1s and 2s send true once at 0s, and the clear job restarts each
     * time, sending false at 5s.
     */
    private fun sendTypingIndicator(userId: String, isTyping: Boolean) {
        if (isTyping) {
            if (!isTypingSent) {
                isTypingSent = true
                viewModelScope.launch {
                    chatRepository.setTyping(userId, conversationId, true)
                }
            }
            // Clear the indicator when no further typing happens within 3 seconds
            typingJob?.cancel()
            typingJob = viewModelScope.launch {
                delay(3000)
                // The flag is reset before false is sent, so the next keystroke sends true again.
                isTypingSent = false
                chatRepository.setTyping(userId, conversationId, false)
            }
        } else {
            // Cancelling first stops the pending job from sending a second false later.
            typingJob?.cancel()
            isTypingSent = false
            viewModelScope.launch {
                chatRepository.setTyping(userId, conversationId, false)
            }
        }
    }

    /**
     * The event uses a fresh offline_ id rather than messageId and is emitted without waiting for
     * the upload.
     */
    private fun sendVideoMessage(mediaFile: MediaFile, messageId: String, caption: String) {
        viewModelScope.launch {
            _events.emit(
                ChatEvent(
                    "offline_${Uuid.random().toHexString()}",
                    SessionHolder.session.value.currentUserId,
                    false
                )
            )
        }

        // These coroutines run on viewModelScope's main dispatcher, not on IO as in the image
        // path.
        chatRepository.uploadVideo(mediaFile) { videoUrl ->
            viewModelScope.launch {
                try {
                    chatRepository.sendVideoMessage(conversationId, videoUrl, messageId, caption)
                } catch (e: Exception) {
                    Logger.log(4, "Error sending video message", e)
                    chatRepository.updateMessageStatus(messageId, MessageStatus.FAILED)
                    setLoading(false)
                } finally {
                    _isLoading.value = false
                }
            }
        }
    }
}
