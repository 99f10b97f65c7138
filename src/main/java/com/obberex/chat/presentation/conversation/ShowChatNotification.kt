/*
 * Shows a CHAT-type notification for the given conversation by delegating to the presenter. It
 * adds no checks of its own.
 */
package com.obberex.chat.presentation.conversation

import com.obberex.base.data.NotificationType
import com.obberex.notifications.presentation.NotificationPresenter

internal suspend fun showChatNotification(
    notificationPresenter: NotificationPresenter,
    conversationId: String
) {
    notificationPresenter.show(NotificationType.CHAT, conversationId)
}
