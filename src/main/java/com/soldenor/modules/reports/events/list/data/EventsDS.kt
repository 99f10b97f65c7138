package com.soldenor.modules.reports.events.list.data

import com.soldenor.modules.base.data.model.SoldeNorNewListResponse
import com.soldenor.modules.reports.events.details.presentation.EventDetailsEntity
import com.soldenor.modules.reports.events.list.data.model.EventEntity
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class EventsDS constructor(
    private val client: HttpClient
) {
    suspend fun getIndoorEvents(

        schoolId: String,

        classIds: List<String>?

    ): SoldeNorNewListResponse<EventEntity> = client.get("api/V2/events") {
        parameter("school_id", schoolId)
        // A null list sends no class filter; each id is added as its own repeated classes_ids[]
        // query parameter.
        classIds?.forEach { classId -> parameter("classes_ids[]", classId) }
    }.body()

    suspend fun getEventDetails(
        eventId: String
    ): EventDetailsEntity {
        // The response body is deserialized directly into the details entity.
        return client.get("api/V2/events/${eventId}")
            .body()
    }
}
