/*
 * Loads one event's details from the repository's data source and emits the response's data, which
 * may be null, to the collector.
 */
package com.soldenor.modules.events.list.data

import Vl.e_2
import eventdata.EventDetailsDto

class EventDetailsFetcher(
    private val repo: EventsRepoImp,
    private val eventId: String?
) {
    suspend fun fetchInto(collector: e_2<EventDetailsDto?>) {
        val response = repo.dataSource.getEventDetails(eventId)
        collector.emit(response.data)
    }
}
