package payload

/** The data of a push notification the user tapped: its id, its type (see NotificationType) and its fields. */
data class NotificationPayload(
    val id: String,
    val type: String? = null,
    val data: Map<String, String> = emptyMap(),
)
