/*
 * Updates the amenity tag list shown in tagsState, then refetches communities with the given query
 * and sort, and lets wrapLoading drive searchState in REFRESH mode.
 */
package com.soldenor.modules.community.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.wrapLoading
import com.soldenor.modules.community.data.param.FilterTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Toggles the selection of [amenity] in the tags state and re-runs the
 * search as a refresh.
 */
internal suspend fun toggleAmenityAndSearch(
    viewModel: CommunitiesViewModelEnhanced, queryText: String?,
    sortOption: String?,
    amenity: FilterTag
) {
    val currentTags = viewModel.tagsState.data
    // Tags are matched by id, so an id that is not in the list leaves it unchanged. The stable
    // sort puts selected tags first: toggling C in [A, B*, C] gives [B*, C*, A].
    val updated: List<FilterTag> = currentTags.map {
        if (it.id == amenity.id) {
            val flipped = !it.isSelected
            it.copy(
                isSelected = flipped,
            )
        } else it
    }.sortedBy { !it.isSelected }
    viewModel.tagsState.showData(updated, true)

    viewModel.repository.fetchCommunities(
        isRefresh = true,
        param = viewModel.buildFilterParam(
            queryText,
            sortOption
        )
    ).map { it.data }
        .flowOn(Dispatchers.IO)
        .wrapLoading(
            viewModel.searchState,
            LoadingType.REFRESH,
            "AmenityFilterSearch"
        )
}
