/*
 * Mirrors the repository's loadNextPage flag into nextPage, cancelling an unfinished update when a
 * newer value arrives.
 */
package com.soldenor.modules.community.presentation.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeOnNextPage(viewModel: CommunitiesViewModelEnhanced) {
    viewModel.repository.loadNextPage.collectLatest {
        observeOnNextPageStateCollector(it, viewModel)
    }
}
