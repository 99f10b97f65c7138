/*
 * Loads link requests into requestsState and tags the loading as a refresh or an initial load.
 */
package com.soldenor.modules.parentlinking.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.runWithState

internal suspend fun loadRequestsWithType(viewModel: LinkRequestsViewModel, refresh: Boolean) {
    // For example, refresh = true gives REFRESH, and runWithState receives that same type.
    val type = if (refresh) LoadingType.REFRESH else LoadingType.INITIAL
    viewModel.requestsState.setLoading(type)

    runWithState(
        block = { fetchLinkRequests(viewModel) },
        state = viewModel.requestsState,
        loadingType = type,
    )
}
