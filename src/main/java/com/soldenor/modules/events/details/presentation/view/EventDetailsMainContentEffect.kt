/*
 * Calling run() clears the reservation selection, but only while the view model's state flow holds
 * a non-null value.
 */
package com.soldenor.modules.events.details.presentation.view

import com.soldenor.modules.events.reservation.presentation.viewmodel.ReservationViewModel

class EventDetailsMainContentEffect(
    private val viewModel: ReservationViewModel
) {
    fun run() {
        if (viewModel.state.flow.value != null) {
            viewModel.clearSelection()
        }
    }
}
