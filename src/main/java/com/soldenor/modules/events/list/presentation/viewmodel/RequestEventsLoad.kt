/*
 * Loads the events list with the given loading type, forcing a remote refresh when that type
 * counts as one, maps results to domain models, and on success passes them on to compute
 * reservation states.
 */
package com.soldenor.modules.events.list.presentation.viewmodel

import mapper.EventDtoMapper
import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.isRefresh
import com.obberex.core.extensions.loadList

private suspend fun requestEventsLoad(viewModel: EventsViewModel, loadingType: LoadingType) {
    viewModel.listState.loadList(
        loadingType = loadingType,
        remoteCall = {
            viewModel.eventsRepository.fetchEvents(isRefresh = loadingType.isRefresh).map {
                EventDtoMapper.toDomain(it)
            }
        },
        onSuccess = { viewModel.loadReservationStates(it) },
    )
}
