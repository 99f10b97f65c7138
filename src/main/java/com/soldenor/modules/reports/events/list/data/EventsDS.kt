/*
 * Wraps a Ktor HttpClient around the api/V2/events endpoints: the school's event list, one event's
 * details, and a child's attend, cancel and status requests. The list call returns the whole list
 * response, details are decoded straight into EventDetailsEntity, and the three per-child calls
 * unwrap the data field of a SoldeNorResponse envelope.
 */
package com.soldenor.modules.reports.events.list.data

import app.model.serial.SoldeNorNewListResponse
import com.soldenor.modules.base.data.model.SoldeNorResponse
import com.soldenor.modules.reports.events.details.presentation.EventDetailsEntity
import com.soldenor.modules.reports.events.list.data.model.EventDetailsStatus
import com.soldenor.modules.reports.events.list.data.model.EventEntity
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class EventsDS constructor(
    private val client: HttpClient
) {
    suspend fun getIndoorEvents(

        schoolId: String,

        classIds: List<String>?

    ): SoldeNorNewListResponse<EventEntity> = client.get("api/V2/events") {
        parameter("school_id", schoolId)
        // Each id becomes its own classes_ids[] query parameter, so ["a","b"] sends
        // classes_ids[]=a&classes_ids[]=b. A null or empty list sends none.
        classIds?.forEach { classId -> parameter("classes_ids[]", classId) }
    }.body()

    suspend fun getEventDetails(
        eventId: String
    ): EventDetailsEntity {
        // The body is decoded directly, with no SoldeNorResponse envelope around it.
        return client.get("api/V2/events/${eventId}")
            .body()
    }

    /** Asks for a place at the event for the child; the nursery then accepts or rejects it. */
    suspend fun attendEvent(eventId: String, childId: String): EventDetailsStatus =
        client.post("api/V2/events/$eventId/attend") {
            // The body is the JSON object {"child_id": childId}, the same shape the cancel call
            // sends.
            setBody(buildJsonObject { put("child_id", childId) })
        }.body<SoldeNorResponse<EventDetailsStatus>>().data

    /** Withdraws the child's request for the event. */
    suspend fun cancelAttendEvent(eventId: String, childId: String): EventDetailsStatus =
        client.post("api/V2/events/$eventId/cancel") {
            setBody(buildJsonObject { put("child_id", childId) })
        }.body<SoldeNorResponse<EventDetailsStatus>>().data

    /** The child's request status for the event (pending, accepted, rejected, or none). */
    suspend fun getChildStatusForEvent(eventId: String, childId: String): EventDetailsStatus =
        client.get("api/V2/events/$eventId/status") {
            // The child id goes in the query string here, not in a body.
            parameter("child_id", childId)
        }.body<SoldeNorResponse<EventDetailsStatus>>().data
}
