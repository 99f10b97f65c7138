package mapper

import com.soldenor.base.data.NotificationType

/** The notification type a push names by its value ("basic", "chats", ...); NONE for any other. */
fun parseNotificationType(type: String?): NotificationType =
    NotificationType.values().firstOrNull { it.value == type } ?: NotificationType.NONE
