package com.soldenor.modules.community.presentation.viewmodel

/**
 * Exclusively selects [amenityId] in the tags state and writes it into
 * the filter param.
 */
internal suspend fun prepareForAmenitySearch(
    viewModel: CommunitiesViewModelEnhanced, amenityId: Int
) {
    val currentTags = viewModel.tagsState.data
    if (currentTags.isNotEmpty()) {
        val updated = currentTags.map {
            // Only amenityId stays selected; the stable sort moves it to the front and keeps the
            // others in their order.
            it.copy(isSelected = it.id == amenityId)
        }.sortedBy { !it.isSelected }
        viewModel.tagsState.showData(updated, true)
    }
    // Written even when no tags are loaded yet, so requestTags can mark the amenity selected
    // later.
    viewModel.filterParam.value = viewModel.filterParam.value.copy(amenityIds = listOf(amenityId))
}
