/*
 * Clears the selection on every tag in tagsState; an empty list is left as it is and not
 * republished.
 */
package com.soldenor.modules.community.presentation.viewmodel

internal suspend fun resetAll(viewModel: CommunitiesViewModelEnhanced) {
    val currentTags = viewModel.tagsState.data
    if (currentTags.isNotEmpty()) {
        val updated = currentTags.map { it.copy(isSelected = false) }
        viewModel.tagsState.showData(updated, true)
    }
}
