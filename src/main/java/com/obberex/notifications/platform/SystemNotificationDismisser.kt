/*
 * Cancels posted system notifications whose tag matches a given grouped tag. The
 * NotificationManager calls run on the IO dispatcher, and any failure is logged instead of thrown.
 */
package com.obberex.notifications.platform

import android.app.NotificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class SystemNotificationDismisser(
    private val notificationManager: NotificationManager
) {
    suspend fun dismissByTag(groupedTag: String) {
        withContext(Dispatchers.IO) {
            try {
                // First try to cancel by exact tag
                notificationManager.cancel(groupedTag, 0)

                // Also get all active notifications and cancel any with matching tag
                val activeNotifications = notificationManager.activeNotifications
                // This is a substring match: for groupedTag 'chat-42', a notification tagged
                // 'chat-42-summary' is also cancelled, using its own id, so ids other than 0 are
                // covered too. Notifications with null tags are skipped.
                activeNotifications.filter { statusBarNotification ->
                    statusBarNotification.tag?.contains(groupedTag) == true
                }.forEach { statusBarNotification ->
                    notificationManager.cancel(statusBarNotification.tag, statusBarNotification.id)
                }
            } catch (e: Exception) {
                Logger.error("NOTIF_SYSTEM: Error dismissing notification by tag: '$groupedTag'", e)
            }
        }
    }
}
