/*
 * Refills the home rail's cached events from a refreshed remote fetch, keeping at most eight
 * upcoming events mapped to domain models.
 */
package com.soldenor.modules.events.list.presentation.viewmodel

import mapper.EventDtoMapper
import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.loadList

private suspend fun reloadHomeEvents(viewModel: HomeEventsRailViewModel) {
    // Now is read once before fetching, so every event is compared to the same instant.
    val now = viewModel.clock.now().epochMillis
    // Events with no date range or no start are kept, and the limit of eight applies after
    // filtering.
    viewModel.cachedEvents.loadList(
        loadingType = LoadingType.INITIAL,
        remoteCall = {
            viewModel.eventsRepository.fetchEvents(isRefresh = true)
                // Drop events whose start lies in the past
                .filter { event -> event.dateRange?.start?.let { it >= now } ?: true }
                .take(8)
                .map { EventDtoMapper.toDomain(it) }
        },
    )
}
