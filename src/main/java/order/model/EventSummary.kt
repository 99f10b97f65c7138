/*
 * Holds an event's id and title, converted by EventSummarySerializer.
 */
package order.model

import kotlinx.serialization.Serializable

@Serializable(with = EventSummarySerializer::class)
data class EventSummary(val id: String, val title: String)
