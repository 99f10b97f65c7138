package com.soldenor.modules.community.presentation.viewmodel

/**
 * Forwards a pagination flag emitted by the repository to [CommunitiesViewModelEnhanced.nextPage].
 */
internal suspend fun observeOnNextPageStateCollector(it: Boolean, viewModel: CommunitiesViewModelEnhanced) {
    viewModel.nextPage.value = it
}
