/*
 * Runs one page load through runWithListState and advances the next page number to page + 1.
 */
package com.soldenor.modules.orders.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.runWithListState

/**
 * Loads the given page into the list state.
 */
internal suspend fun OrdersViewModel.load(
    loadingType: LoadingType,
    page: Int,
) = runWithListState(
    { loadPage(page) },
    listState,
    { items ->
        pageNumber = page + 1
        // An empty page stops paging. For example, an empty page 3 gives pageNumber 4 and hasMore
        // false.
        hasMore = items.isNotEmpty()
    },
    loadingType = loadingType,
)
