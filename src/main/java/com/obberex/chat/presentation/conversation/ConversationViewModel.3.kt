/*
 * Extension functions on ConversationViewModel send video and audio messages by uploading the
 * media first and then passing on the returned URL. Each function launches in viewModelScope and
 * gives the uploader a success callback and a failure callback. Each callback starts its own IO
 * coroutine, which updates the repository, the sending flags and the UI.
 */
package com.obberex.chat.presentation.conversation

import androidx.lifecycle.viewModelScope
import com.obberex.chat.domain.entity.MessageStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import media.MediaFile
import session.SessionHolder
import state.LoadingState

fun ConversationViewModel.sendVideoMessage(messageId: String, video: MediaFile, caption: String) {
        viewModelScope.launch {
            // The repository is called with the local video path and the messageId before the
            // upload starts, so the failure path below can mark that same messageId.
            repository.uploadVideoMessage(conversationId, messageId, video.path, caption)
            setSending(true)
            mediaUploader.uploadVideo(
                video,
                messageId,
                { uploadedUrl ->
                    viewModelScope.launch(Dispatchers.IO) {
                        sendUploadedVideo(uploadedUrl, messageId, caption)
                    }
                },
                { _ ->
                    viewModelScope.launch(Dispatchers.IO) {
                        // When the upload fails, the stored message is marked FAILED and both
                        // sending flags are cleared. A LoadingState for this message and the
                        // current session user is then emitted.
                        repository.updateMessageStatus(messageId, MessageStatus.FAILED)
                        setSending(false)
                        sendingState.value = false
                        messageEvents.emit(
                            LoadingState(messageId, SessionHolder.manager.state.value.userId, true)
                        )
                    }
                }
            )
        }
    }

fun ConversationViewModel.sendVoiceMessageFromAudioFile(audioFile: MediaFile, fileName: String) {
        viewModelScope.launch {
            mediaUploader.uploadAudio(
                audioFile,
                fileName,
                { uploadedUrl ->
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            repository.sendAudioMessage(conversationId, uploadedUrl)
                            setSending(false)
                        } catch (e: Exception) {
                            Logger.log(4, "Error sending audio message", e)
                            setSending(false)
                        } finally {
                            // The finally block clears sendingState whether sending succeeded or
                            // threw.
                            sendingState.value = false
                        }
                    }
                },
                { errorMessage ->
                    viewModelScope.launch(Dispatchers.IO) {
                        sendingState.value = false
                        // The uploader's error text is wrapped in an Exception so that listState
                        // can show it.
                        listState.showError(Exception(errorMessage))
                    }
                }
            )
        }
    }
