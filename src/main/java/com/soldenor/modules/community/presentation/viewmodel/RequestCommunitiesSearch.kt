/*
 * Runs a community fetch filtered by the given query text and sort option and feeds searchState
 * through wrapLoading. The doErrorToast loading type sets both the refresh flag, through
 * isFirstPage, and the mode that wrapLoading uses.
 */
package com.soldenor.modules.community.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.isFirstPage
import com.obberex.core.extensions.wrapLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal suspend fun requestCommunitiesSearch(
    viewModel: CommunitiesViewModelEnhanced, queryText: String?, sortOption: String?,
    doErrorToast: LoadingType
) {
    val flow = viewModel.repository.fetchCommunities(
        isRefresh = doErrorToast.isFirstPage(),
        param = viewModel.buildFilterParam(
            queryText,
            sortOption
        )
    ).map { it.data }.flowOn(Dispatchers.IO)

    flow.wrapLoading(
        viewModel.searchState,
        doErrorToast,
        "CommunitiesSearch"
    )
    // Only a LOAD_MORE call clears searchLoading, and only after wrapLoading returns.
    if (doErrorToast == LoadingType.LOAD_MORE) {
        viewModel.searchLoading.value = false
    }
}
