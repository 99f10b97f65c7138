/*
 * Builds the pack screen's spotlight tour from the UI texts and hands it to the controller. It
 * then starts the tour after a short pause, unless the tour is empty or already running.
 */
package com.obberex.idi.teacher.presentation.screens

import com.obberex.core.ui.components.spotlight.SpotlightController
import kotlinx.coroutines.delay
import spotlight.SpotlightStep
import uistate.PackUiState

private suspend fun updateSpotlightSteps(
    spotlightState: SpotlightController,
    packUiState: PackUiState,
    packs: List<*>,
    packExplorerUiState: Boolean,
) {
    // The order is fixed, from header first to search button last: one pack with
    // packExplorerUiState false gives only header and search, while two packs with true gives all
    // five steps.
    val steps =
        buildList {
            add(SpotlightStep("pack_header", packUiState.headerTitle, packUiState.headerDescription))
            if (packs.size > 1) {
                add(SpotlightStep("pack_pager", packUiState.pagerTitle, packUiState.pagerDescription))
            }
            if (packExplorerUiState) {
                add(SpotlightStep("domain_selector", packUiState.domainSelectorTitle, packUiState.domainSelectorDescription))
                add(SpotlightStep("milestone_content", packUiState.milestoneContentTitle, packUiState.milestoneContentDescription))
            }
            add(SpotlightStep("search_button", packUiState.searchButtonTitle, packUiState.searchButtonDescription))
        }
    spotlightState.setSteps(steps)
    // Reads back the controller's steps and skips start while a tour is already active.
    if (spotlightState.steps.isNotEmpty() && !spotlightState.isActive()) {
        delay(800L)
        spotlightState.start()
    }
}
