/*
 * Fetches details for the view model's eventId and converts each emitted value into screen state.
 */
package com.soldenor.modules.events.reservation.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.withLoading
import kotlinx.coroutines.flow.map

private suspend fun EventDetailsViewModel.loadEventDetails(loadingType: LoadingType) {
    // Each emitted details value is mapped before the flow reaches withLoading.
    reservationRepo.eventListRepo.getEventDetails(eventId)
        .map { details -> toEventDetailsState(details) }
        .withLoading(state, loadingType)
}
