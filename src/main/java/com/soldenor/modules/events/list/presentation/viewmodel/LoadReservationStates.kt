/*
 * Builds a reservation state for each favorite or reserved event and publishes the whole map,
 * keyed by event id, to the view model's reservationStates in a single assignment that replaces
 * any earlier states.
 */
package com.soldenor.modules.events.list.presentation.viewmodel

import timerange.EventTimeRange
import reservation.ReservationStateMapper
import kotlin.time.Clock
import kotlin.time.Instant
import model.EventEntity

private fun loadReservationStates(
    events: List<EventEntity>,
    viewModel: EventsViewModel,
    stateMapper: ReservationStateMapper
) {
    // Events that are neither favorite nor reserved get no entry in the map.
    val activeEvents = events.filter { it.isFavorite || it.isReserved }

    // If two events share an id, associate keeps the later one.
    val states = activeEvents.associate { event ->
        val eventUId = event.id
        // Missing capacity or reserved counts become zero.
        val totalSeats = event.capacity ?: 0
        val occupiedSeats = event.reserved ?: 0
        val isReserved = event.isReserved

        // Without an end timestamp the time range is null, whatever the start.
        val timeRange = event.endTimestamp?.let { endMs ->
            // Current time truncated to millisecond precision
            val now = Instant.fromEpochMilliseconds(Clock.System.now().toEpochMilliseconds())
            // The start is read as epoch seconds and the end as milliseconds, so a start of
            // 1700000000 with an end of 1700003600000 spans one hour; a missing start falls back
            // to now.
            val startTime = event.startTimestamp?.let {
                Instant.fromEpochSeconds(it.toLong())
            } ?: now

            EventTimeRange(
                startTime = startTime,
                endTime = Instant.fromEpochMilliseconds(endMs),
                currentTime = now
            )
        }

        eventUId to stateMapper(
            eventId = eventUId,
            capacity = totalSeats,
            reserved = occupiedSeats,
            isReserved = isReserved,
            timeRange = timeRange,
            eventStatusText = event.statusText,
            eventTitle = event.title,
            eventSubtitle = event.subtitle,
            eventVenue = event.venue,
            eventPrice = event.price
        )
    }

    viewModel.reservationStates.value = states
}
