/*
 * A suspend action that starts loading the seat map: it passes the view model the reservation
 * state's connection flow, the seat selector and the request labels.
 */
package com.soldenor.modules.events.reservation.presentation.view

import callbacks.ReservationCallback
import com.soldenor.modules.events.reservation.presentation.viewmodel.ReservationViewModel
import com.soldenor.modules.events.reservation.presentation.viewmodel.SeatMapViewModel
import labels.ChildMemoriesLabels
import seats.SeatSelector

class SeatMapScreenContainerLambda4(private val viewModel: SeatMapViewModel, private val state: ReservationViewModel, private val seatSelector: SeatSelector, private val request: ChildMemoriesLabels) {
    /**
     * A blank secondary label is sent as null rather than as an empty or whitespace string, and
     * the callback wraps the same ReservationViewModel.
     */
    suspend operator fun invoke(): Unit { viewModel.loadSeatMap(state.connectionFlow, seatSelector, request.primary, request.secondary.let { if (it.isBlank()) null else it }, ReservationCallback(state, 1)) }
}
