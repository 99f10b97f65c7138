package com.obberex.notifications.presentation

import payload.NotificationPayload

/**
 * Notification Controller for handling notification intents
 *
 * This class handles:
 * - Notification tap
 * - Deleting notifications
 * - Updating application badge
 * - Legacy nursery switching
 */
class NotificationController {

    /**
     * Handle notification tap
     */
    suspend fun handleNotificationTap(payload: NotificationPayload) {
    }

    /**
     * Handle delete notification
     */
    suspend fun handleDeleteNotification(notificationId: String) {
    }

    /**
     * Update application badge
     */
    suspend fun updateBadge() {
    }

    /**
     * Handle legacy nursery switching
     */
    suspend fun handleLegacyNurserySwitching(notificationId: String) {
    }
}
