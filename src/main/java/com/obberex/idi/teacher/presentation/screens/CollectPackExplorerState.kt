package com.obberex.idi.teacher.presentation.screens

import com.obberex.idi.teacher.presentation.viewmodel.PackExplorerViewModel

/**
 * Events arrive untyped, so the callback must check each event's type itself.
 */
private suspend fun collectPackExplorerState(
    viewModel: PackExplorerViewModel,
    onEvent: (Any?) -> Unit,
) {
    // Forwards every event of the view model to the screen's callback; never returns.
    viewModel.eventBus.events.collect { event ->
        onEvent(event)
    }
}
