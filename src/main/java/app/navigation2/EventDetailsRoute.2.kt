/*
 * Declares the serializable navigation destination for one event, identified by its ID.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable
data class EventDetails(
    val eventID: String
) : Screen()
