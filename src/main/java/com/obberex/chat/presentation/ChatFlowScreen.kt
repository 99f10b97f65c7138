/*
 * Keeps notification state in step with the chat id held in a Compose MutableState. When an id is
 * present, sendChatIdNotification marks that chat as the tracker's target and clears its
 * notifications. When the id is null, it clears the tracker's target instead.
 * setChatIdFromResponse fills that state from a chat creation response.
 */
package com.obberex.chat.presentation

import androidx.compose.runtime.MutableState
import chatmodel.ChatCreatedResponse
import chatmodel.ChatResponse
import com.obberex.base.data.NotificationType
import com.obberex.notifications.presentation.NotificationPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notificationtracking.NotificationTracker

private suspend fun sendChatIdNotification(
            analytics: NotificationTracker,
            notificationPresenter: NotificationPresenter,
            chatIdState: MutableState<String?>
        ) {
            if (chatIdState.value != null) {
                analytics.trackTarget(
                    NotificationType.CHAT,
                    chatIdState.value!!
                )
                // Only the notification clearing is switched to the main dispatcher; the tracking
                // call runs on the caller's context.
                withContext(Dispatchers.Main) {
                    notificationPresenter.clearNotifications(
                        notificationType = NotificationType.CHAT,
                        targetId = chatIdState.value!!
                    )
                }
            } else {
                analytics.clearTarget()
            }
        }

        private fun setChatIdFromResponse(
            response: ChatResponse,
            chatIdState: MutableState<String?>
        ) {
            // Callers must pass a ChatCreatedResponse, since any other ChatResponse makes this
            // cast throw ClassCastException.
            chatIdState.value = (response as ChatCreatedResponse).chatId

        }
