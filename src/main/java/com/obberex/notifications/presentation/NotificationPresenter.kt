package com.obberex.notifications.presentation

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.obberex.base.data.NotificationType

/**
 * The app's notifications in the system tray, one per (type, target) — a chat's messages, a
 * report, an event: [show] posts or replaces the one of a target, [clearNotifications] takes a
 * target's notifications away once the user opened it (the chat screen clears its conversation's),
 * and so clears the launcher badge they make.
 */
class NotificationPresenter(private val context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    /** Posts (or replaces) the notification of [targetId]; nothing while notifications are off. */
    fun show(type: NotificationType, targetId: String, title: String = "", body: String = "") {
        if (!manager.areNotificationsEnabled()) return
        ensureChannel()
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .build()
        try {
            manager.notify(tagOf(type, targetId), ID, notification)
        } catch (e: SecurityException) {
            // POST_NOTIFICATIONS not granted (Android 13+): nothing is shown.
        }
    }

    /** Removes the notifications posted for [targetId] of [notificationType]. */
    fun clearNotifications(notificationType: NotificationType, targetId: String) {
        manager.cancel(tagOf(notificationType, targetId), ID)
    }

    /** Removes every notification of the app (sign-out, badge reset). */
    fun clearAll() = manager.cancelAll()

    private fun ensureChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val system = context.getSystemService(NotificationManager::class.java) ?: return
            if (system.getNotificationChannel(CHANNEL_ID) == null) {
                system.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT))
            }
        }
    }

    companion object {
        const val CHANNEL_ID = "soldenor_notifications"
        private const val ID = 1

        /** The tag a target's notification is posted under: the type's wire name and the id. */
        fun tagOf(type: NotificationType, targetId: String): String = "${type.value}:$targetId"
    }
}
