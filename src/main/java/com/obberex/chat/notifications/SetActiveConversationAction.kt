package com.obberex.chat.notifications

import com.obberex.base.data.NotificationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action for setting the active conversation.
 */
class SetActiveConversationAction(
    private val coordinator: ChatNotificationCoordinator
) {
    /**
     * Sets the active conversation for badge suppression.
     * 
     * @param scope Coroutine scope the update runs in
     * @param conversationId Conversation ID or null to clear
     */
    operator fun invoke(scope: CoroutineScope, conversationId: String?) {
        // The update runs in a launched coroutine, so it may not be applied when invoke returns.
        // Null clears the active chat target.
        scope.launch {
            coordinator.notificationStateManager.setActiveTarget(NotificationType.CHAT, conversationId)
        }
    }
}
