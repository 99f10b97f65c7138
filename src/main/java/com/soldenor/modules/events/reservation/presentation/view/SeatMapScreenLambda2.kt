/*
 * A suspend action that routes seat map UI events to a SeatMapScreenCollector, which receives the
 * navigator and both screen state holders.
 */
package com.soldenor.modules.events.reservation.presentation.view

import U0.W_2
import collectors.SeatMapScreenCollector
import com.soldenor.modules.events.reservation.presentation.viewmodel.SeatMapViewModel
import navigation.Navigator

class SeatMapScreenLambda2(private val viewModel: SeatMapViewModel, private val navigator: Navigator, private val seatsState: W_2, private val selection: W_2) {
    /**
     * This collect call suspends until the event flow ends or the coroutine is cancelled.
     */
    suspend operator fun invoke(): Unit { viewModel.uiEvents.flow.collect(SeatMapScreenCollector(navigator, seatsState, selection, 1)) }
}
