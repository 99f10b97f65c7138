package foreground

/**
 * A push that arrives while the app is open, shown as a banner at the top for [duration] ms
 * instead of in the system tray.
 */
data class ForegroundNotification(
    val id: String,
    val title: String,
    val body: String,
    val imageUrl: String? = null,
    val type: String? = null,
    val data: Map<String, String> = emptyMap(),
    val duration: Long = 4_000L,
)

/** What happened to a banner. */
sealed interface ForegroundNotificationEvent

data class NotificationTapped(val notification: ForegroundNotification) : ForegroundNotificationEvent

data class NotificationDismissed(val notificationId: String) : ForegroundNotificationEvent

data class NotificationTimedOut(val notificationId: String) : ForegroundNotificationEvent
