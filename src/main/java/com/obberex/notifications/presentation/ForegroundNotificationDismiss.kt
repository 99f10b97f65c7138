/*
 * Reports a user dismissal as NotificationDismissed on the manager's events stream, then has the
 * manager close the notification.
 */
package com.obberex.notifications.presentation

import foreground.ForegroundNotification
import foreground.NotificationDismissed

suspend fun dismissForegroundNotification(
    manager: ForegroundNotificationManager,
    notification: ForegroundNotification,
) {
    manager.events.emit(
        NotificationDismissed(
            notificationId = notification.id,
        ),
    )
    // Runs only after emit resumes, so the event goes out before the close.
    ForegroundNotificationManager.onNotificationClosed(manager)
}
