package com.obberex.classesusers.presentation

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.isRefresh
import com.obberex.core.extensions.loadWithState

internal suspend fun loadPostLikeUsers(loadingType: LoadingType, viewModel: UsersIndexViewModel, postId: String) {
    // The page moves before loading, so a failed non-refresh load still leaves it advanced.
    if (loadingType.isRefresh()) viewModel.page = 1 else viewModel.page++

    loadWithState({
        fetchPostLikeUsers(viewModel, postId)
    }, viewModel.listState, shouldSet = true, listLimit = null, lockOnError = false)
}
