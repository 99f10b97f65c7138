package crashlytics.serial.session

import com.soldenor.base.data.NotificationType
import kotlinx.serialization.Serializable

/**
 * type is the only required field; every other field is null when absent.
 */
@Serializable
data class FCMEntity(
    val image: String? = null,
    val body: String? = null,
    val title: String? = null,
    val message: String? = null,
    val type: NotificationType,
    val entityId: String? = null,
    val id: String? = null
) {
    // The serialization plugin generates this class's serializer and deserialization constructor.
    companion object {
        /** No notification: type NONE and every other field null. */
        fun empty() = FCMEntity(type = NotificationType.NONE)
    }
}
