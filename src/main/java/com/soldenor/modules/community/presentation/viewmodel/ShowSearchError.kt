/*
 * Publishes a search failure as the error state of searchState.
 */
package com.soldenor.modules.community.presentation.viewmodel

internal suspend fun showSearchError(it: Throwable, viewModel: CommunitiesViewModelEnhanced) {
    viewModel.searchState.showError(it)
}
