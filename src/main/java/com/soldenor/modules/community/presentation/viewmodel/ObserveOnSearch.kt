/*
 * Feeds trimmed search queries through searchQueryFlatMap into searchState, with flatMapLatest
 * cancelling an older request once a newer query arrives.
 */
package com.soldenor.modules.community.presentation.viewmodel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.i
import kotlinx.coroutines.flow.j
import kotlinx.coroutines.flow.map

internal suspend fun observeOnSearch(
    viewModel: CommunitiesViewModelEnhanced
) {
    // A failed request is caught per query, which keeps the stream alive; an error that reaches
    // the outer catch is shown and ends collection.
    viewModel.searchQuery
        .i()
        .map { it.trim() }
        .j()
        .flatMapLatest { query ->
            searchQueryFlatMap(query, viewModel)
                .catch { cause -> showSearchError(cause, viewModel) }
        }
        .catch { cause -> showSearchError(cause, viewModel) }
        .collectLatest { flow -> showSearchItems(flow, viewModel) }
}
