/*
 * Fetches communities with a filter built without query or sort, maps each response to its data on
 * the IO dispatcher, and hands the flow to wrapLoading, which drives communitiesState with the
 * INITIAL loading type.
 */
package com.soldenor.modules.community.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.isFirstPage
import com.obberex.core.extensions.wrapLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal suspend fun requestCommunities(viewModel: CommunitiesViewModelEnhanced) {
    val flow = viewModel.repository.fetchCommunities(
        isRefresh = LoadingType.INITIAL.isFirstPage(),
        param = viewModel.buildFilterParam(null, null)
    ).map { it.data }.flowOn(Dispatchers.IO)

    flow.wrapLoading(
        viewModel.communitiesState,
        LoadingType.INITIAL,
        "Communities"
    )
}
