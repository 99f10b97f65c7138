/*
 * Screen subtype carrying one eventID string, encoded by EventDetailsSerializer.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable(with = EventDetailsSerializer::class)
data class EventDetailsRoute(
    val eventID:String
) : Screen()
