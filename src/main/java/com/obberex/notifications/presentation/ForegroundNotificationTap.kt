/*
 * Reports a tap as NotificationTapped carrying the whole notification rather than just its id,
 * then has the manager close it.
 */
package com.obberex.notifications.presentation

import foreground.ForegroundNotification
import foreground.NotificationTapped

suspend fun tapForegroundNotification(
    manager: ForegroundNotificationManager,
    notification: ForegroundNotification,
) {
    manager.events.emit(
        NotificationTapped(
            notification = notification,
        ),
    )
    // Follows the emit, so the tap event goes out before the close.
    ForegroundNotificationManager.onNotificationClosed(manager)
}
