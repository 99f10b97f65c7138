/*
 * Immutable event record for display, serialized by EventItemUIModelSerializer; imageCover
 * defaults to the first entry of image (null if the list is empty), and only id, title, image,
 * startDate and endDate lack defaults.
 */
package app.model.content

import kotlinx.serialization.Serializable

@Serializable(with = EventItemUIModelSerializer::class)
data class EventItemUIModel(
    val id: String,
    val title: String,
    val image: List<String>,
    val imageCover: String? = image.firstOrNull(),
    val startDate: String,
    val endDate: String?,
    val minimumPrice: String? = null,
    val address: String? = null,
    val day: String = "",
    val month: String = "",
    val isExpired: Boolean = false,
    val subscribers: List<String> = emptyList(),
    val totalAttendees: Int? = null
)
