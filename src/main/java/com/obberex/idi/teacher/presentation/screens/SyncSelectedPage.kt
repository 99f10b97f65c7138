/*
 * Keeps the view model's selection in step with the pager's current page, and loads the matching
 * pack when that page changes.
 */
package com.obberex.idi.teacher.presentation.screens

import androidx.compose.runtime.MutableState
import com.obberex.idi.teacher.presentation.viewmodel.PackExplorerViewModel
import paging.PageSource

private fun syncSelectedPage(
    scrollState: PageSource,
    viewModel: PackExplorerViewModel,
    selectedPageState: MutableState<Int>,
) {
    val currentPage = scrollState.scrollPosition.currentPage
    // Runs only on a page change, so repeated calls on the same page do nothing.
    if (currentPage != selectedPageState.value) {
        selectedPageState.value = currentPage
        // Reset the selection of the previous pack before switching
        viewModel.selectedDomain.value = null
        viewModel.loadJob?.cancel()

        viewModel.selectedPackIndex.value = currentPage
        viewModel.selectedMilestone.value = null
        val currentPack = viewModel.processedPacks.data
        // With three packs, page 3 fails this check, so no pack is loaded.
        if (currentPage >= 0 && currentPage < currentPack.size) {
            viewModel.loadPack(currentPack[currentPage].id)
        }
    }
}
