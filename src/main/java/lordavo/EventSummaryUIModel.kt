/*
 * Holds an event's id and title, encoded through EventSummarySerializer.
 */
package lordavo

import kotlinx.serialization.Serializable

@Serializable(with = EventSummarySerializer::class)
data class EventSummaryUIModel(
    val id: String,
    val title: String,
)
