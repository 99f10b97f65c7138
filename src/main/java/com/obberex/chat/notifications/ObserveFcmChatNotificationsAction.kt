package com.obberex.chat.notifications

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Action for observing FCM chat notifications.
 */
class ObserveFcmChatNotificationsAction(
    private val coordinator: ChatNotificationCoordinator
) {
    /**
     * Starts observing FCM chat notifications in a background coroutine.
     * 
     * @param scope Coroutine scope for observation
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // launch returns at once, so invoke ends before any event arrives. Each call adds another
        // collector, and each collector handles every event.
        scope.launch {
            // Collects for as long as the scope is active; the flow never completes
            coordinator.pushNotificationManager.notificationEvents
                .collect(FcmChatNotificationCollector(coordinator))
        }
    }
}
