/*
 * Queues the pack explorer spotlight, but only when the spotlight preferences report that it
 * should still be shown for the "pack_explorer" key.
 */
package com.obberex.idi.teacher.presentation.screens

import com.obberex.idi.teacher.presentation.viewmodel.PackExplorerViewModel
import shared.SpotlightQueue

private suspend fun checkPackExplorerSpotlight(viewModel: PackExplorerViewModel) {
    val isFirstRun = viewModel.spotlightRepository.preferences.shouldShowSpotlight("pack_explorer")
    if (isFirstRun) {
        SpotlightQueue.enqueue("pack_explorer")
    }
}
