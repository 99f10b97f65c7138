/*
 * A suspend action that subscribes to the seat map view model's UI events and passes each one to a
 * SeatMapScreenContainerCollector, together with the screen state and handlers.
 */
package com.soldenor.modules.events.reservation.presentation.view

import U0.W_2
import androidx.compose.material3.E_2
import com.soldenor.modules.events.reservation.presentation.viewmodel.ReservationViewModel
import com.soldenor.modules.events.reservation.presentation.viewmodel.SeatMapViewModel
import labels.ChildMemoriesLabels

class SeatMapScreenContainerLambda5(private val viewModel: SeatMapViewModel, private val state: ReservationViewModel, private val onEvent: (Any?, () -> Unit) -> Any?, private val emitter: () -> Unit, private val request: ChildMemoriesLabels, private val stateHolder: E_2, private val sink: (() -> Unit) -> Unit, private val handle: W_2) {
    /**
     * The collect call suspends until the flow ends or the coroutine is cancelled, so events are
     * handled for as long as the launching scope lives.
     */
    suspend operator fun invoke(): Unit { viewModel.uiEvents.flow.collect(SeatMapScreenContainerCollector(state, onEvent, emitter, request, stateHolder, sink, handle)) }
}
