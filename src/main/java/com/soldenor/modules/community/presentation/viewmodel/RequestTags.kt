/*
 * Fills tagsState from the repository only while it holds no tags; otherwise it rebuilds the
 * selection from the current filter without a fetch.
 */
package com.soldenor.modules.community.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.wrapLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal suspend fun requestTags(viewModel: CommunitiesViewModelEnhanced) {
    val original = viewModel.tagsState.data
    if (original.isEmpty()) {
        viewModel.repository.fetchTags()
            .flowOn(Dispatchers.IO)
            .wrapLoading(
                viewModel.tagsState,
                LoadingType.INITIAL,
                "Tags"
            )
    } else {
        // A tag is selected only if amenityIds is non-null and contains its id, so a null list
        // deselects every tag.
        val toShow = original.map {
            it.copy(
                isSelected = viewModel.filterParam.value.amenityIds?.contains(it.id) == true
            )
        }
        viewModel.tagsState.showData(toShow, true)
    }
}
