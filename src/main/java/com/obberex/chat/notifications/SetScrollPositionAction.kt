package com.obberex.chat.notifications

import com.obberex.base.data.NotificationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action for updating the active chat target when the scroll position changes.
 */
class SetScrollPositionAction(
    private val coordinator: ChatNotificationCoordinator
) {
    /**
     * Reports the conversation that is active for the current scroll position.
     * 
     * @param scope Coroutine scope the update runs in
     * @param conversationId Conversation ID or null to clear
     */
    operator fun invoke(scope: CoroutineScope, conversationId: String?) {
        // This writes the same CHAT target as SetActiveConversationAction, so scroll updates and
        // conversation selection overwrite each other's value.
        scope.launch {
            coordinator.notificationStateManager.setActiveTarget(NotificationType.CHAT, conversationId)
        }
    }
}
