/*
 * Picks the request for a search query. A non-empty query goes to searchCommunities with no sort,
 * while an empty one refetches the list as a refresh using the filter's current sortBy.
 */
package com.soldenor.modules.community.presentation.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal suspend fun searchQueryFlatMap(
    query: String,
    viewModel: CommunitiesViewModelEnhanced
): Flow<List<Community>> {
    return if (query.isNotEmpty()) {
        viewModel.repository.searchCommunities(
            viewModel.buildFilterParam(query, null)
        ).map { it.data }.flowOn(Dispatchers.IO)
    } else {
        viewModel.repository.fetchCommunities(
            true, viewModel.buildFilterParam(
                null, viewModel.filterParam.value.sortBy
            )
        ).map { it.data }.flowOn(Dispatchers.IO)
    }
}
