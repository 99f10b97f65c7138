/*
 * A view model that sends text and image messages for one chat through the repository and reports
 * failures on the shared flows it is given. Text written while the connection state is
 * disconnected goes into an in-memory queue whose size is mirrored in queueSize.
 * sendQueuedMessages sends that queue later and puts back any request that fails again. An image
 * message is sent only when it has at least as many uploaded URLs as images; otherwise the local
 * message is marked FAILED and a FailedMessageEvent is emitted.
 */
package com.obberex.chat.presentation.conversation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chatmodel.ErrorMessage
import chatmodel.FailedMessageEvent
import chatmodel.RetryRequest
import com.obberex.chat.data.repository.ChatRepository
import com.obberex.chat.domain.entity.MessageStatus
import com.obberex.core.extensions.toCustomException
import com.obberex.core.extensions.toErrorMessage
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.ConnectionState
import network.DisconnectedStatus
import session.SessionStore
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

public class ConversationViewModel(
    private val chatId: String,
    private val chatRepository: ChatRepository,
    private val messages: MutableSharedFlow<ErrorMessage>,
    private val events: MutableSharedFlow<FailedMessageEvent>,
    private val connectionState: StateFlow<ConnectionState>,
) : ViewModel() {
    /**
     * Holds queued requests in arrival order; queueMessage appends to it, and sendQueuedMessages
     * empties it and puts back only the requests that fail.
     */
    private val pendingQueue: ArrayList<RetryRequest> = ArrayList()

    /**
     * Set to pendingQueue.size after every change, so three queued messages give 3 and a full
     * drain gives 0.
     */
    private val queueSize: MutableStateFlow<Int> = MutableStateFlow(0)

    private val isSending: MutableStateFlow<Boolean> = MutableStateFlow(false)

    @OptIn(ExperimentalTime::class)
    fun sendMessage(
        messageText: String,
    ): Unit {
        viewModelScope.launch {
            isSending.value = true
            try {
                // While disconnected the message is kept for a later resend
                if (connectionState.value is DisconnectedStatus) {
                    // The text is queued untrimmed, and sendQueuedMessages sends it as stored;
                    // only the direct send path trims.
                    queueMessage(messageText)
                    // Leaving the coroutine here still runs the finally block, so isSending
                    // returns to false.
                    return@launch
                }
                chatRepository.sendMessage(chatId, messageText.trim())
                setLoading(true)
                // This is a separate coroutine in viewModelScope, so the outer coroutine reaches
                // its finally block without waiting for markMessageSent.
                viewModelScope.launch {
                    markMessageSent()
                }
            } catch (e: Exception) {
                Napier.e("Error sending message", e)
                val errorMessage = e.toCustomException().toErrorMessage()
                // The retry id is "failed_" plus the current epoch milliseconds, for example
                // failed_1234. It and the timestamp come from two separate Clock reads, so they
                // can differ slightly.
                messages.emit(
                    ErrorMessage(
                        errorMessage,
                        isVisible = true,
                        RetryRequest(
                            "failed_" + Clock.System.now().toEpochMilliseconds(),
                            messageText.trim(),
                            chatId,
                            Clock.System.now(),
                        ),
                    )
                )
                setLoading(false)
            } finally {
                isSending.value = false
            }
        }
    }

    private fun setLoading(
        isLoading: Boolean,
    ): Unit {
    }

    private fun queueMessage(
        messageText: String,
    ): Unit {
        pendingQueue.add(RetryRequest(text = messageText, chatId = chatId))
        queueSize.value = pendingQueue.size
    }

    private suspend fun markMessageSent(): Unit {
    }

    fun sendQueuedMessages(): Unit {
        viewModelScope.launch {
            // The snapshot is taken before clearing, so requests put back by the catch block are
            // not sent again in this pass.
            val requests = pendingQueue.toList()
            pendingQueue.clear()
            queueSize.value = 0
            requests.forEach {
                try {
                    chatRepository.sendMessage(it.chatId, it.text)
                } catch (e: Exception) {
                    // Failed messages go back into the queue
                    Napier.e("Failed to send queued message", e)
                    // A request that fails goes to the end of the queue; if the second of three
                    // fails, the queue ends with only that request and queueSize becomes 1.
                    pendingQueue.add(it)
                    queueSize.value = pendingQueue.size
                }
            }
            setLoading(true)
        }
    }

    private fun handleUploadResults(
        localMessageId: String,
        uploadedUrls: List<String>,
        text: String,
        images: List<*>,
    ): Unit {
        // The upload result is handled on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            finishImageUpload(uploadedUrls, localMessageId, text, images)
        }
    }

    private suspend fun finishImageUpload(
        uploaded: List<String>,
        localMessageId: String,
        text: String,
        images: List<*>,
    ): Unit {
        // Only the counts are compared: 3 URLs for 3 images sends the message, while 2 of 3 takes
        // the failure path below.
        if (uploaded.size >= images.size) {
            try {
                chatRepository.sendImagesMessage(chatId, localMessageId, text, uploaded)
            } catch (e: Exception) {
                Napier.e("Error sending images message", e)
                chatRepository.updateMessageStatus(localMessageId, MessageStatus.FAILED)
                setLoading(false)
            } finally {
                isSending.value = false
            }
            return
        }
        // Some images did not upload, so the message is not sent at all
        Napier.w("Partial image upload (${uploaded.size}/${images.size}) \u2014 refusing send, marking FAILED")
        chatRepository.updateMessageStatus(localMessageId, MessageStatus.FAILED)
        setLoading(false)
        isSending.value = false
        // The event carries the local message id and the current session's userId.
        events.emit(FailedMessageEvent(localMessageId, SessionStore.session.value.userId, true))
    }

    private fun handleImagesFailure(
        localMessageId: String,
    ): Unit {
        viewModelScope.launch(Dispatchers.IO) {
            markImagesFailed(localMessageId)
        }
    }

    /**
     * Performs the same failure steps as the partial-upload path in finishImageUpload: mark the
     * message FAILED, clear the sending flag and emit the event.
     */
    private suspend fun markImagesFailed(
        localMessageId: String,
    ): Unit {
        chatRepository.updateMessageStatus(localMessageId, MessageStatus.FAILED)
        setLoading(false)
        isSending.value = false
        events.emit(FailedMessageEvent(localMessageId, SessionStore.session.value.userId, true))
    }
}
