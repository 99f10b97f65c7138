/*
 * Shows a list of search results as searchState's data.
 */
package com.soldenor.modules.community.presentation.viewmodel

internal suspend fun showSearchItems(
    flow: List<Community>,
    viewModel: CommunitiesViewModelEnhanced
) {
    viewModel.searchState.showData(flow, true)
}
