/*
 * Publishes the given communities as searchState data, like showSearchItems but with the
 * parameters in reverse order.
 */
package com.soldenor.modules.community.presentation.viewmodel

internal suspend fun showSearchResults(viewModel: CommunitiesViewModelEnhanced, data: List<Community>) {
    viewModel.searchState.showData(data, true)
}
