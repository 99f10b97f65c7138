package com.obberex.notifications.presentation

import foreground.ForegroundNotification
import foreground.NotificationTimedOut
import kotlinx.coroutines.delay

suspend fun displayForegroundNotification(
    notification: ForegroundNotification,
    manager: ForegroundNotificationManager,
) {
    // Cancelling the calling coroutine during this wait skips both the timeout event and the
    // close.
    delay(notification.duration)

    // Only time out the notification if it is still the one being shown.
    val current = manager.currentNotification.value
    // A null current notification never matches, so nothing is emitted.
    if (current?.id == notification.id) {
        manager.events.emit(
            NotificationTimedOut(
                notificationId = notification.id,
            ),
        )
        ForegroundNotificationManager.onNotificationClosed(manager)
    }
}
