/*
 * Holds an event summary's id and title, serialized by EventSummaryEntitySerializer.
 */
package app.orders.domain

import kotlinx.serialization.Serializable

@Serializable(with = EventSummaryEntitySerializer::class)
data class EventSummaryEntity(
    val id: String,
    val title: String,
)
